/*
 * Document image kinds, each carrying a string from getValue: the two individual ID sides use
 * lowercase keys, while the company documents reuse the constant name.
 */
package com.dorrefen.investment.enums;

public enum IdentityDocType {
    INDIVIDUAL_FRONT("identity_front"),//个人身份证正面
    INDIVIDUAL_BACK("identity_back"),//个人身份证反面
    SOCIAL_CREDIT_CODE("SOCIAL_CREDIT_CODE"),
    BUSINESS_LICENSE("BUSINESS_LICENSE"),
    TAX_CERT("TAX_CERT"),
    ORGA_CODE("ORGA_CODE");

    private String value;

    IdentityDocType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
