/*
 * Records one profit allocation notice for a customer and a project: the assigned amount and the
 * profit date, both as strings, and a read flag.
 */
package com.dorrefen.investment.bean.init;

/**
 * 收益提醒
 */
public class ProfitAllots {

    private int customerId;

    /**
     * An int here, while HomeProduct holds projectId as a long.
     */
    private int projectId;

    private String assignedAmount;

    private String profitDate;

    /**
     * False until set, so a newly built notice counts as unread.
     */
    private boolean read;

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getAssignedAmount() {
        return assignedAmount;
    }

    public void setAssignedAmount(String assignedAmount) {
        this.assignedAmount = assignedAmount;
    }

    public String getProfitDate() {
        return profitDate;
    }

    public void setProfitDate(String profitDate) {
        this.profitDate = profitDate;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
