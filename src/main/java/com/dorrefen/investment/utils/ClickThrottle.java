/*
 * Reports a click as too fast when it comes within 500 ms after the last accepted one, using one
 * static timestamp shared by every caller.
 */
package com.dorrefen.investment.utils;

/**
 * 节流阀，用于限制频繁点击
 */
public class ClickThrottle {

    private static long lastClickTime = 0;

    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean flag;

        // Rejected clicks leave lastClickTime unchanged: accepted at 1000, rejected at 1300,
        // accepted again at 1600 because 600 ms have passed since 1000.
        if (0 < currentTime - lastClickTime && currentTime - lastClickTime < 500) {
            flag = true;
        } else {
            lastClickTime = currentTime;
            flag = false;
        }
        return flag;

    }
}
