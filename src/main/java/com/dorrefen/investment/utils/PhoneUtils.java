package com.dorrefen.investment.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class PhoneUtils {
    /**
     * Matches the whole string: 11 digits starting with 1 and an allowed prefix, or 1410/1440 plus
     * 7 digits. Null input throws.
     */
    public static boolean isPhoneNumber(String phoneNumber) throws PatternSyntaxException {
        String regExp = "^1(3[0-9]|4[56789]|5[0-35-9]|6[67]|7[0135678]|8[0-9]|9[0126789])\\d{8}|1((410)|(440))\\d{7}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(phoneNumber);
        return m.matches();
    }
}
