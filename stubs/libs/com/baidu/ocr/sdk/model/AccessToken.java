// Stand-in for Baidu OCR Android SDK (not served by Maven Central or any other registry): the licence token of the OCR service.
package com.baidu.ocr.sdk.model;

public class AccessToken {
    private String accessToken;
    /** Expiry time in ms since the epoch. */
    private long expiresTime;

    public boolean hasExpired() {
        return System.currentTimeMillis() >= expiresTime;
    }
}
