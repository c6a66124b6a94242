package com.dorrefen.investment.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class BankUtils {

    private static final Pattern EMAIL_PATTERN =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * 银行名加卡号后四位，如 "X银行（2222）"；卡号不足四位时只显示银行名。
     */
    public static String formatBankAccount(String bankName, String bankAccount) {
        String name = bankName == null ? "" : bankName;
        if (bankAccount == null || bankAccount.length() < 4) {
            return name;
        }
        return name + "（" + bankAccount.substring(bankAccount.length() - 4) + "）";
    }

    /**
     * 同 formatBankAccount。
     */
    public static String formatBankCard(String bankName, String cardNo) {
        return formatBankAccount(bankName, cardNo);
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL_PATTERN.matcher(email.trim()).matches();
    }
}
