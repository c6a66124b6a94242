/*
 * toString maps each of the four states to a Chinese display label instead of the constant name,
 * for example AUDIT_PASS to 已认证.
 */
package com.dorrefen.investment.enums;

/**
 * 认证状态
 */
public enum AuditStatus {
    UNCOMMITTED, AUDIT_PASS, PENDING_AUDIT, AUDIT_FAILURE;

    @Override
    public String toString() {
        switch (this) {
            case UNCOMMITTED:
                return "去认证";
            case AUDIT_PASS:
                return "已认证";
            case PENDING_AUDIT:
                return "审核中";
            case AUDIT_FAILURE:
                return "认证失败";
            default:
                return "未认证";
        }
    }
}
