/*
 * Describes one call-payment record: the call order, order, project and bank card ids, currency
 * alias, term number, pay rate and amount, and a refusal reason. It also nests a voucher bean that
 * groups a category name, a description and the uploaded files. All values are plain fields with
 * getters and setters.
 */
package com.dorrefen.investment.bean.call_pay;

import com.dorrefen.investment.bean.upload.UploadFile;

import java.math.BigDecimal;
import java.util.List;

public class CallPay {

    /**
     * The id fields are primitive longs, so each reads 0 until it is set.
     */
    private long callOrderId;
    private String currencyAlias;
    private long orderId;
    private long projectId;
    private long bankCardId;
    private String bankCardDesc;
    private int termNo;
    /**
     * The rate is kept as text while the amount is a BigDecimal, so callers parse the rate
     * themselves before doing any arithmetic with it.
     */
    private String payRate;
    private BigDecimal payAmount;

    private VouchersBean vouchers;

    /**
     * Null until set; nothing here ties it to any particular state.
     */
    private String refuseReason;

    public String getCurrencyAlias() {
        return currencyAlias;
    }

    public void setCurrencyAlias(String currencyAlias) {
        this.currencyAlias = currencyAlias;
    }

    public long getCallOrderId() {
        return callOrderId;
    }

    public void setCallOrderId(long callOrderId) {
        this.callOrderId = callOrderId;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public VouchersBean getVouchers() {
        return vouchers;
    }

    public void setVouchers(VouchersBean vouchers) {
        this.vouchers = vouchers;
    }

    public long getBankCardId() {
        return bankCardId;
    }

    public void setBankCardId(long bankCardId) {
        this.bankCardId = bankCardId;
    }

    public String getBankCardDesc() {
        return bankCardDesc;
    }

    public void setBankCardDesc(String bankCardDesc) {
        this.bankCardDesc = bankCardDesc;
    }

    public int getTermNo() {
        return termNo;
    }

    public void setTermNo(int termNo) {
        this.termNo = termNo;
    }

    public String getPayRate() {
        return payRate;
    }

    public void setPayRate(String payRate) {
        this.payRate = payRate;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    /**
     * A static nested class, so a voucher bean can be created without an enclosing CallPay. Its
     * explicit no-argument constructor leaves every field unset.
     */
    public static class VouchersBean {

        private String categoryName;
        private String desc;
        /**
         * Has no initializer, so getUploadFiles returns null until a list is set.
         */
        private List<UploadFile> uploadFiles;

        public VouchersBean() {
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public List<UploadFile> getUploadFiles() {
            return uploadFiles;
        }

        public void setUploadFiles(List<UploadFile> uploadFiles) {
            this.uploadFiles = uploadFiles;
        }
    }
}
