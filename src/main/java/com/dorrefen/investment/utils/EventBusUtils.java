/*
 * Thin wrappers over the default EventBus that check registration state first, so registering or
 * unregistering the same subscriber twice is harmless.
 */
package com.dorrefen.investment.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 事件工具类
 */
public class EventBusUtils {

    /**
     * 注册 EventBus
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            // EventBus throws when a subscriber is registered a second time, hence the check.
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * 取消注册 EventBus
     */
    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * 发送 EventBus 事件
     */
    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
