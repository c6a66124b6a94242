/*
 * Describes one order as flat fields: ids, status, amount and term text, customer and card
 * details, several yes-or-no flags and a list of related call orders. Each field has a plain
 * getter and setter that stores or returns the value as is, with no checks and no links between
 * fields. Boolean accessors use the is prefix, such as isCanCallPay, as the JavaBeans naming
 * convention gives for boolean properties.
 */
package com.dorrefen.investment.bean.order;

import java.util.List;

/**
 * Uses the implicit no-argument constructor, so an unset number starts at 0, an unset flag at
 * false and an unset String or list at null.
 */
public class OrderDetail {

    private long id;
    private long projectId;
    private String createTime;
    private String updateTime;
    /**
     * statusVal and statusName are stored separately and never checked against each other, so a
     * caller that changes one must set the other too.
     */
    private int statusVal;
    private String statusName;
    private int type;
    /**
     * The amount is text, not a number, so no arithmetic or rounding happens in this class.
     */
    private String appointAmount;
    private String term;
    private boolean redeemLabel;
    private boolean canPayCallOrder;
    private String customerName;
    private String certType;
    /**
     * Only stores what it receives; nothing here masks or unmasks the certificate number.
     */
    private String certNoMask;
    private String bankCardDesc;
    private boolean canOnlineSign;
    private boolean onlineSigned;
    /**
     * A primitive long, so a missing contract id cannot be told apart from 0.
     */
    private long contractId;
    private boolean canCallPay;
    private boolean canSupplyCallPay;
    /**
     * Not tied to the size of callOrders or to term; each is set on its own.
     */
    private int termCount;
    /**
     * With the wildcard type, elements can only be read as Object, and nothing but null can be
     * added through this reference.
     */
    private List<?> callOrders;
    private String raiseCurrency;//币种
    private String raiseCurrencyCH;//中文描述

    public String getRaiseCurrency() {
        return raiseCurrency;
    }

    public void setRaiseCurrency(String raiseCurrency) {
        this.raiseCurrency = raiseCurrency;
    }

    public String getRaiseCurrencyCH() {
        return raiseCurrencyCH;
    }

    public void setRaiseCurrencyCH(String raiseCurrencyCH) {
        this.raiseCurrencyCH = raiseCurrencyCH;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getStatusVal() {
        return statusVal;
    }

    public void setStatusVal(int statusVal) {
        this.statusVal = statusVal;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAppointAmount() {
        return appointAmount;
    }

    public void setAppointAmount(String appointAmount) {
        this.appointAmount = appointAmount;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public boolean isRedeemLabel() {
        return redeemLabel;
    }

    public void setRedeemLabel(boolean redeemLabel) {
        this.redeemLabel = redeemLabel;
    }

    public boolean isCanPayCallOrder() {
        return canPayCallOrder;
    }

    public void setCanPayCallOrder(boolean canPayCallOrder) {
        this.canPayCallOrder = canPayCallOrder;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCertType() {
        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public String getCertNoMask() {
        return certNoMask;
    }

    public void setCertNoMask(String certNoMask) {
        this.certNoMask = certNoMask;
    }

    public String getBankCardDesc() {
        return bankCardDesc;
    }

    public void setBankCardDesc(String bankCardDesc) {
        this.bankCardDesc = bankCardDesc;
    }

    public boolean isCanOnlineSign() {
        return canOnlineSign;
    }

    public void setCanOnlineSign(boolean canOnlineSign) {
        this.canOnlineSign = canOnlineSign;
    }

    public boolean isOnlineSigned() {
        return onlineSigned;
    }

    public void setOnlineSigned(boolean onlineSigned) {
        this.onlineSigned = onlineSigned;
    }

    public long getContractId() {
        return contractId;
    }

    public void setContractId(long contractId) {
        this.contractId = contractId;
    }

    public boolean isCanCallPay() {
        return canCallPay;
    }

    public void setCanCallPay(boolean canCallPay) {
        this.canCallPay = canCallPay;
    }

    public boolean isCanSupplyCallPay() {
        return canSupplyCallPay;
    }

    public void setCanSupplyCallPay(boolean canSupplyCallPay) {
        this.canSupplyCallPay = canSupplyCallPay;
    }

    public int getTermCount() {
        return termCount;
    }

    public void setTermCount(int termCount) {
        this.termCount = termCount;
    }

    public List<?> getCallOrders() {
        return callOrders;
    }

    /**
     * Stores the given list reference without copying, so later changes to that list are seen
     * through getCallOrders.
     */
    public void setCallOrders(List<?> callOrders) {
        this.callOrders = callOrders;
    }
}
