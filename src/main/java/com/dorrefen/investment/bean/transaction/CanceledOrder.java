package com.dorrefen.investment.bean.transaction;

/**
 * 已撤单
 */
public class CanceledOrder {
    private String projectName;
    private String appointAmount; // 元
    private String raiseCurrencyCH;
    private String createTime;
    private String cancelDate;
    private String cancelReason;

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getAppointAmount() {
        return appointAmount;
    }

    public void setAppointAmount(String appointAmount) {
        this.appointAmount = appointAmount;
    }

    public String getRaiseCurrencyCH() {
        return raiseCurrencyCH;
    }

    public void setRaiseCurrencyCH(String raiseCurrencyCH) {
        this.raiseCurrencyCH = raiseCurrencyCH;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCancelDate() {
        return cancelDate;
    }

    public void setCancelDate(String cancelDate) {
        this.cancelDate = cancelDate;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }
}
