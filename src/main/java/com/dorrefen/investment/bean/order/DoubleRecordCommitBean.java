/*
 * Carries four text values together as one Serializable record, set and read through plain getters
 * and setters with no validation.
 */
package com.dorrefen.investment.bean.order;

import java.io.Serializable;

public class DoubleRecordCommitBean implements Serializable {
    /**
     * An id held as text rather than a number, so leading zeros or other characters are kept as
     * given.
     */
    private String ownerId;
    private String doubleRecord;
    private String customerRecord;
    /**
     * Kept as a String, so no time parsing happens here and the caller decides the format.
     */
    private String beginTime;

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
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
