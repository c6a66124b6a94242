/*
 * Carries a non-success server result code as its message.
 */
package com.dorrefen.investment.net;

/**
 * 业务异常
 */

public class BusinessException extends RuntimeException {

    public BusinessException(String resultCode) {
        super(resultCode);
    }
}
