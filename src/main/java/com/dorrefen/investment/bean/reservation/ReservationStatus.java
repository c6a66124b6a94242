package com.dorrefen.investment.bean.reservation;

public class ReservationStatus {
    private String appointStatus; // 20 失败 30 成功 其他 处理中
    private long orderId;

    public String getAppointStatus() {
        return appointStatus;
    }

    public void setAppointStatus(String appointStatus) {
        this.appointStatus = appointStatus;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
