/*
 * Bundles what is sent for one order payment: order id and version, a bank card id, two money
 * amounts and the uploaded files. All values come in through the single six-argument constructor
 * and can be replaced later by setters.
 */
package com.dorrefen.investment.bean.order;

import com.dorrefen.investment.bean.upload.UploadFile;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Voucher {

    private long orderId;
    private long orderVersion;
    private long bankCardId;
    /**
     * BigDecimal keeps amounts exact in decimal; the class does no arithmetic, rounding or null
     * check on either amount.
     */
    private BigDecimal amount;
    private BigDecimal otherCost;
    /**
     * The initializer is overwritten by the constructor's list, so the field holds the caller's
     * own list, or null if null was passed.
     */
    private List<UploadFile> uploadFiles = new ArrayList<>();

    public Voucher(long orderId, long orderVersion, long bankCardId, BigDecimal amount, BigDecimal otherCost, List<UploadFile> uploadFiles) {
        this.orderId = orderId;
        this.orderVersion = orderVersion;
        this.bankCardId = bankCardId;
        this.amount = amount;
        this.otherCost = otherCost;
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

    public long getBankCardId() {
        return bankCardId;
    }

    public void setBankCardId(long bankCardId) {
        this.bankCardId = bankCardId;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getOtherCost() {
        return otherCost;
    }

    public void setOtherCost(BigDecimal otherCost) {
        this.otherCost = otherCost;
    }

    public List<UploadFile> getUploadFiles() {
        return uploadFiles;
    }

    public void setUploadFiles(List<UploadFile> uploadFiles) {
        this.uploadFiles = uploadFiles;
    }

    public static class UploadFilesBean {
    }
}
