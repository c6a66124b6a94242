/*
 * Lets a failed request be abandoned; ApiSubscriber implements it by unsubscribing.
 */
package com.dorrefen.investment.net;

/**
 * 失败重试的接口
 */

public interface Retryable {

    void retry();
}
