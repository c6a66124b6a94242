/*
 * Member tiers with string codes "201" and "301" from getType, the same numbers that MemberType
 * holds as integers.
 */
package com.dorrefen.investment.enums;

/**
 * 会员等级
 */
public enum MemberLevel {
    LIGHT_BLUE("201"), DARK_BLUE("301");

    private String type;

    MemberLevel(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
