/*
 * Account types mapped to integer codes through getValue: 1 for individual and 2 for institution
 * accounts.
 */
package com.dorrefen.investment.enums;

/**
 * 维度：账户类型
 */
public enum AccountType {
    INDIVIDUAL(1),//个人账户
    COMPANY(2);//机构账户
    private int value;

    AccountType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
