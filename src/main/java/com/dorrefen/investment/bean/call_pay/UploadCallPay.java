/*
 * Carries an upload for a call payment. It holds the project, bank card, call order and order ids,
 * a flag marking the upload as a supplement, and the list of files. Every value is given to the
 * constructor, and each can be replaced later through its setter.
 */
package com.dorrefen.investment.bean.call_pay;

import com.dorrefen.investment.bean.upload.UploadFile;

import java.util.List;

public class UploadCallPay {

    private long projectId;
    private long bankCardId;
    private long callOrderId;
    private long orderId;
    private boolean isSupply;
    private List<UploadFile> uploadFiles;

    /**
     * The list passed in is stored by reference, so later changes the caller makes to it are
     * visible here.
     */
    public UploadCallPay(long projectId, long bankCardId, long callOrderId, long orderId, boolean isSupply, List<UploadFile> uploadFiles) {
        this.projectId = projectId;
        this.bankCardId = bankCardId;
        this.callOrderId = callOrderId;
        this.orderId = orderId;
        this.uploadFiles = uploadFiles;
        this.isSupply = isSupply;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    /**
     * The field is named isSupply, but the accessors are isSupply and setSupply, so a
     * bean-property mapper sees a property called "supply".
     */
    public boolean isSupply() {
        return isSupply;
    }

    public void setSupply(boolean supply) {
        isSupply = supply;
    }

    public long getBankCardId() {
        return bankCardId;
    }

    public void setBankCardId(long bankCardId) {
        this.bankCardId = bankCardId;
    }

    public long getCallOrderId() {
        return callOrderId;
    }

    public void setCallOrderId(long callOrderId) {
        this.callOrderId = callOrderId;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public List<UploadFile> getUploadFiles() {
        return uploadFiles;
    }

    public void setUploadFiles(List<UploadFile> uploadFiles) {
        this.uploadFiles = uploadFiles;
    }
}
