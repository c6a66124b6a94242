package com.dorrefen.investment.bean.event;

public class EnrollEventResponse {
    private int status; // 10 报名成功 30 待审核

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
