/*
 * Parses JSON into a given class with one shared static Gson instance, returning null after
 * printing the stack trace if parsing throws.
 */
package com.dorrefen.investment.widget.location_picker.util;

import com.google.gson.Gson;

/**
 * 功能：地址选择器的省份资源文件解析器
 */
public class JsonParser {
    private static Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        T object = null;
        try {
            object = gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
