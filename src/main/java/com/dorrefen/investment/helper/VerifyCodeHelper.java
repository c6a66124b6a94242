/*
 * Creates a fresh 10-character random key for each image verification code and builds the request
 * URL that carries it as the key parameter. The key is kept in a static field, so getVerifyKey
 * returns the key behind the most recently requested image.
 */
package com.dorrefen.investment.helper;

import android.os.Environment;

import java.security.SecureRandom;
import java.util.Random;

/**
 * 刷新验证码
 */

public class VerifyCodeHelper {

    /**
     * Replaced on every refresh, so it matches only the image from the latest URL. Before the
     * first refresh it holds its initial value.
     */
    private static String verifyKey = "";
    public static final String imageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/jpym/img/";

    public static String getVerifyKey() {
        return verifyKey;
    }

    public static String refreshVerifyCodeUrl() {
        // Each character is drawn from a 62-character alphabet, giving 62^10 possible keys.
        verifyKey = generateRandomKey(10);
        // Same backend as ApiClient: the api.base.url property (set by the start and the tests)
        // points it at this machine.
        return System.getProperty("api.base.url", "https://api.service.example/") + "api/imageVerifyCode?key=" + verifyKey;
    }

    private static String generateRandomKey(int len) {
        StringBuffer src = new StringBuffer("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ");
        StringBuffer dest = new StringBuffer();
        Random rand = new SecureRandom();
        int range = src.length();
        for (int i = 0; i < len; i++) {
            // nextInt(62) yields an index from 0 to 61, chosen independently for each position.
            dest.append(src.charAt(rand.nextInt(range)));
        }
        return dest.toString();
    }
}
