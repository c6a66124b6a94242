/*
 * Investor levels with codes 10, 20 and 30 returned by getCode, in the order listed.
 */
package com.dorrefen.investment.enums;

/**
 * 用户身份
 */
public enum InvestorLevel {
    PROFESSIONAL_INVESTOR_ONE(10), PROFESSIONAL_INVESTOR(20), ORDINARY_INVESTOR(30);

    private int code;

    InvestorLevel(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
