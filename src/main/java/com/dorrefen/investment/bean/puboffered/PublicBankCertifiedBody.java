/*
 * Holds three values sent together as one request body: a boolean flag and two strings whose names
 * match the keys in the sample JSON above the class. Nothing here checks or changes them.
 */
package com.dorrefen.investment.bean.puboffered;

//{"pubAuthflag":"true","cacheKey":"","verifyCode":""}
public class PublicBankCertifiedBody {
    /**
     * A primitive boolean, so it reads false if it is never set.
     */
    private boolean pubAuthflag;
    private String cacheKey;
    private String verifyCode;
    public boolean isPubAuthflag() {
        return pubAuthflag;
    }

    public void setPubAuthflag(boolean pubAuthflag) {
        this.pubAuthflag = pubAuthflag;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
