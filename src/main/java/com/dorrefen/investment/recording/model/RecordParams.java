package com.dorrefen.investment.recording.model;

import java.io.Serializable;

/**
 * 提交双录
 */
public class RecordParams implements Serializable {
    private String doubleRecord;
    private String customerRecord;
    private String beginTime;

    public String getDoubleRecord() {
        return doubleRecord;
    }

    public void setDoubleRecord(String doubleRecord) {
        this.doubleRecord = doubleRecord;
    }

    public String getCustomerRecord() {
        return customerRecord;
    }

    public void setCustomerRecord(String customerRecord) {
        this.customerRecord = customerRecord;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }
}
