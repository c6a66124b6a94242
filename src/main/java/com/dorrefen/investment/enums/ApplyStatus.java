/*
 * Application states carrying string codes "0", "10", "20" and "30", read through getType.
 */
package com.dorrefen.investment.enums;

/**
 * 申请状态
 */
public enum ApplyStatus {
    UNAPPLY("0"), APPLYING("10"), APPLY_PASS("20"), APPLY_FAILURE("30");
    private String type;

    ApplyStatus(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
