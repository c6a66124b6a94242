/*
 * Certificate types tied to server codes through getValue, with toString giving the Chinese
 * display name. Because toString no longer returns the constant name, valueOf must be given name()
 * instead.
 */
package com.dorrefen.investment.enums;

/**
 * 证件类型对应的服务端代码枚举
 */
public enum CertificateType {
    ID_CARD(1),//居民身份证
    PASSPORT(2),//护照
    OFFICERS(3),//军官证
    TAIWAN(4),//台湾证
    HK_MACAO(5),//港澳居民来往内地通行证
    SOCIAL_CREDIT_CODE(6),//统一社会信用代码证
    BUSINESS_LICENSE(7),//工商营业执照
    TAX_CERT(8),//税务登记证
    ORGA_CODE(9),//组织机构代码证
    /**
     * Code 20 breaks the 1 to 9 sequence: this constant has ordinal 9 but value 20, so look codes
     * up with getValue, never with ordinal.
     */
    PERMANENT_RESIDENT_PERMIT(20);//外国人永久居留身份证

    private int value;

    CertificateType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        switch (this) {
            case ID_CARD:
                return "身份证";
            case PASSPORT:
                return "护照";
            case OFFICERS:
                return "军官证";
            case TAIWAN:
                return "台胞证";
            case HK_MACAO:
                return "港澳居民来往内地通行证";
            case SOCIAL_CREDIT_CODE:
                return "统一社会信用代码证";
            case BUSINESS_LICENSE:
                return "工商营业执照";
            case TAX_CERT:
                return "税务登记证";
            case ORGA_CODE:
                return "组织机构代码证";
            case PERMANENT_RESIDENT_PERMIT:
                return "外国人永久居留身份证";
            default:
                return "无证";
        }
    }
}
