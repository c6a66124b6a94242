/*
 * Phone helpers. One checks a string against a mobile number pattern; the other opens the dialer
 * with a number filled in.
 */
package com.dorrefen.investment.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class PhoneUtils {
    /**
     * The pattern is compiled on every call, and matches() needs the whole string to match. A null
     * number throws from matcher.
     */
    public static boolean isPhoneNumber(String phoneNumber) throws PatternSyntaxException {
        String regExp = "^1(3[0-9]|4[56789]|5[0-35-9]|6[67]|7[0135678]|8[0-9]|9[0126789])\\d{8}|1((410)|(440))\\d{7}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(phoneNumber);
        return m.matches();
    }

    /**
     * 打开拨号界面并填入号码（不直接拨出，无需 CALL_PHONE 权限）。号码为空时只提示。
     */
    public static void callPhone(Context context, String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(context, "暂无联系电话", Toast.LENGTH_SHORT).show();
            return;
        }
        // The number is trimmed before it goes into the tel: URI. NEW_TASK lets a context that is
        // not an activity start the dialer.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber.trim()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, phoneNumber, Toast.LENGTH_LONG).show();
        }
    }
}
