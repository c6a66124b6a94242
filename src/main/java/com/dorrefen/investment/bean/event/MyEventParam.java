package com.dorrefen.investment.bean.event;

public class MyEventParam {
    private long customerId;
    private int pageSize;
    private int pageNum;

    public MyEventParam(long customerId, int pageSize, int pageNum) {
        this.customerId = customerId;
        this.pageSize = pageSize;
        this.pageNum = pageNum;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
