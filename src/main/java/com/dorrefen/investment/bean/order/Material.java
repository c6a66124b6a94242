/*
 * Groups an order's id and version with a list of uploaded files; the only constructor takes all
 * three, so an instance is never built empty.
 */
package com.dorrefen.investment.bean.order;

import com.dorrefen.investment.bean.upload.UploadFile;

import java.util.ArrayList;
import java.util.List;

public class Material {

    private long orderId;
    private long orderVersion;
    /**
     * The ArrayList initializer is replaced by whatever list the constructor receives, so passing
     * null leaves this field null.
     */
    private List<UploadFile> uploadFiles = new ArrayList<>();

    public Material(long orderId, long orderVersion, List<UploadFile> uploadFiles) {
        this.orderId = orderId;
        this.orderVersion = orderVersion;
        this.uploadFiles = uploadFiles;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getOrderVersion() {
        return orderVersion;
    }

    public void setOrderVersion(long orderVersion) {
        this.orderVersion = orderVersion;
    }

    /**
     * Returns the stored list itself, so changes made through it show up here.
     */
    public List<UploadFile> getUploadFiles() {
        return uploadFiles;
    }

    public void setUploadFiles(List<UploadFile> uploadFiles) {
        this.uploadFiles = uploadFiles;
    }

}
