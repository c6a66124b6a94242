/*
 * Turns numeric strings and values into display text: fixed two or four decimals,
 * thousands-separated amounts, a pattern the caller supplies, and amounts in units of 10,000 with
 * a 万 suffix. formatTwoDecimals, formatFourDecimals and formatThousands return zeros for empty or
 * unparsable input instead of throwing.
 */
package com.dorrefen.investment.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberFormatUtils {

    /**
     * 格式化为两位小数点的数字
     */
    public static String formatTwoDecimals(String number) {
        // Empty or non-numeric input gives "0.00". "0.00" keeps the leading zero, so "0.5" gives
        // "0.50" and "3.14159" gives "3.14".
        if (!TextUtils.isEmpty(number)) {
            try {
                double num = Double.parseDouble(number);
                DecimalFormat format = new DecimalFormat("0.00");
                number = format.format(num);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                number = "0.00";
            }
        } else {
            number = "0.00";
        }
        return number;
    }


    /**
     * 格式化为四位小数点的数字
     */
    public static String formatFourDecimals(String number) {
        // Follows the same rules as the two-decimal version with four places, e.g. "1.5" gives
        // "1.5000" and empty input gives "0.0000".
        if (!TextUtils.isEmpty(number)) {
            try {
                double num = Double.parseDouble(number);
                DecimalFormat format = new DecimalFormat("0.0000");
                number = format.format(num);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                number = "0.0000";
            }
        } else {
            number = "0.0000";
        }
        return number;
    }

    public static String formatWithPattern(String number, String pattern) {
        DecimalFormat format = new DecimalFormat(pattern);
        // Float.valueOf parses the text, so an empty or non-numeric string throws
        // NumberFormatException here, and the value passes through float precision before
        // formatting.
        number = format.format(Float.valueOf(number));
        return number;
    }


    /**
     * 格式化为带千分位小数点的数字
     */
    public static String formatThousands(String number) {
        if (!TextUtils.isEmpty(number)) {
            try {
                double num = Double.parseDouble(number);
                // The grouping comma adds a separator every three digits, e.g. "1234567.891" gives
                // "1,234,567.89".
                DecimalFormat format = new DecimalFormat(",##0.00");
                number = format.format(num);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                number = "0.00";
            }
        } else {
            number = "0.00";
        }
        return number;
    }

    /**
     * 格式化为带千分位小数点的数字
     */
    public static String formatLong(long number) {
        // A long is shown with two zero decimals, e.g. 1234567 gives "1,234,567.00".
        DecimalFormat format = new DecimalFormat(",##0.00");
        return format.format(number);
    }


    /**
     * 格式化为带千分位小数点的数字
     */
    public static String formatDouble(double number) {
        DecimalFormat format = new DecimalFormat(",##0.00");
        return format.format(number);
    }

    /**
     * 用于格式化为小数点的数字和万元单位
     */
    public static String formatWanYuan(String money) {
        if (!TextUtils.isEmpty(money)) {
            BigDecimal unit = new BigDecimal("10000");
            // Non-numeric text makes this constructor throw NumberFormatException, which is not
            // caught here.
            BigDecimal num = new BigDecimal(money);
            //除以10000
            String result = "" + num.divide(unit);
            // Results with a fractional part get two decimals, e.g. 12345 becomes "1.23万", while
            // whole results get none, e.g. 150000 becomes "15万".
            if (result.contains(".")) {
                double number = Double.parseDouble(result);
                DecimalFormat format = new DecimalFormat(",##0.00");
                result = format.format(number);
            } else {
                int number = Integer.parseInt(result);
                DecimalFormat format = new DecimalFormat(",##0");
                result = format.format(number);
            }
            result += "万";
            return result;
        } else {
            return "";
        }
    }
}
