package com.dorrefen.investment.bean.reservation;

public class CheckRisk {
    private long projectId;

    public CheckRisk(long projectId) {
        this.projectId = projectId;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }
}
