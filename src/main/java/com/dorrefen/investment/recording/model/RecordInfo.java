package com.dorrefen.investment.recording.model;

/**
 * 双录上传完成后通过 EventBus 发送
 */
public class RecordInfo {
    private String activityType;
    private String doubleRecord; // 播放的话术视频
    private String customerRecord; // 客户录像文件 id
    private String beginTime;

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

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
