/*
 * Supplies the fixed portal index page address as a string.
 */
package com.dorrefen.investment.utils;

public class UrlConfig {

    public static String getIndexUrl() {
        return "https://portal.example//2.23.0/index.html";
    }
}
