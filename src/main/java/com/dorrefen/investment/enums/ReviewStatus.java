package com.dorrefen.investment.enums;

/**
 * 推荐人预约信息状态
 */
public enum ReviewStatus {
    /**
     * Carries no codes; only the constant itself identifies the status.
     */
    INCOMPLETE,//未填写完善
    PENDING_REVIEW,//待审核
    CONFIRMED,//已确认
    REJECTED,//已拒绝
    REQUEST_MATERIAL//已要求补充材料
}
