package com.dorrefen.investment.bean.puboffered;

/**
 * 公募开户
 */
public class OpenAccountBody {
    private String cacheKey;
    private String address;
    private String verifyCode;
    private boolean pubAuthflag;
    private boolean needOpened;

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public boolean isPubAuthflag() {
        return pubAuthflag;
    }

    public void setPubAuthflag(boolean pubAuthflag) {
        this.pubAuthflag = pubAuthflag;
    }

    public boolean isNeedOpened() {
        return needOpened;
    }

    public void setNeedOpened(boolean needOpened) {
        this.needOpened = needOpened;
    }
}
