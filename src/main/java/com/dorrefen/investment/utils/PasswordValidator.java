/*
 * Accepts a password only when it is 8 to 20 ASCII letters or digits.
 */
package com.dorrefen.investment.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class PasswordValidator {
    public static boolean isValidPassword(String password) throws PatternSyntaxException {
        // Symbols or spaces make the match fail; for example "abc12345" passes.
        String passwordRegex = "^[A-Za-z0-9]{8,20}$";
        Pattern pattern = Pattern.compile(passwordRegex);
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }
}
