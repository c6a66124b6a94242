/*
 * Member types with integer codes 101, 201 and 301 from getValue. toString gives the Chinese
 * display name, so use name() with valueOf.
 */
package com.dorrefen.investment.enums;

/**
 * 客户会员类型
 */
public enum MemberType {
    JP_CLUB_MEMBER(101),
    LIGHT_BLUE_MEMBER(201),
    DEEP_BLUE_MEMBER(301);

    private int value;

    MemberType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        switch (this) {
            case JP_CLUB_MEMBER:
                return "派客会会员";
            case LIGHT_BLUE_MEMBER:
                return "碧蓝会员";
            case DEEP_BLUE_MEMBER:
                return "深蓝会员";
            default:
                return "";
        }
    }
}
