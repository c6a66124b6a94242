package com.dorrefen.investment.bean.favor;

public class AddFavor {
    private long projectId;

    public AddFavor(long projectId) {
        this.projectId = projectId;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }
}
