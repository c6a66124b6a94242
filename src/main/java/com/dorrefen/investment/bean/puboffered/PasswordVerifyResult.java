package com.dorrefen.investment.bean.puboffered;

public class PasswordVerifyResult {
    private String cacheKey;

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }
}
