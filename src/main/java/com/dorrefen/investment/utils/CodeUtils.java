package com.dorrefen.investment.utils;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 识别码（客户认领码）的整理与校验。
 */
public class CodeUtils {

    private static final Pattern CODE_PATTERN = Pattern.compile("^[0-9A-Z]{6,20}$");

    /**
     * 去掉所有空白并转为大写。
     */
    public static String formatCode(String code) {
        return code == null ? "" : code.replaceAll("\\s", "").toUpperCase(Locale.ROOT);
    }

    /**
     * 6 到 20 位大写字母或数字。
     */
    public static boolean isValidCode(String code) {
        return code != null && CODE_PATTERN.matcher(code).matches();
    }
}
