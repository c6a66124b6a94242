package com.dorrefen.investment.bean.event;

import java.util.List;

public class SubEventParam {
    private long customerId;
    private List<Integer> eventCodeList;
    private int pageSize;
    private int pageNum;

    public SubEventParam(long customerId, List<Integer> eventCodeList, int pageSize, int pageNum) {
        this.customerId = customerId;
        this.eventCodeList = eventCodeList;
        this.pageSize = pageSize;
        this.pageNum = pageNum;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public List<Integer> getEventCodeList() {
        return eventCodeList;
    }

    public void setEventCodeList(List<Integer> eventCodeList) {
        this.eventCodeList = eventCodeList;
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
