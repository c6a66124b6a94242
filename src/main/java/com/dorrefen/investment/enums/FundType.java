/*
 * Fund categories with integer codes from getValue; code 4 is skipped, so INDEX has ordinal 4 but
 * value 5.
 */
package com.dorrefen.investment.enums;

/**
 * 基金类型
 */
public enum FundType {
    STOCK(0),
    BONDS(1),
    CURRENCY(2),
    MIXING(3),
    INDEX(5),
    QDII(6);
    private int value;

    FundType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
