package com.dorrefen.investment.bean.transaction;

/**
 * 我感兴趣
 */
public class Purchase {
    private long projectId;

    public Purchase(long projectId) {
        this.projectId = projectId;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }
}
