package com.dorrefen.investment.bean.bank_card;

public class PublicBankVerifyResult {
    private String cacheKey;

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }
}
