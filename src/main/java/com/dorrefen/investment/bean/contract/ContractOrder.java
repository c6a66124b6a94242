/*
 * Holds one reservation entry as plain fields with a getter and setter each and no logic, so
 * values are stored and returned exactly as set. It has only the implicit no-argument constructor,
 * so unset String fields stay null and unset long ids stay 0.
 */
package com.dorrefen.investment.bean.contract;

/**
 * 预约单(详情预约列表子项)
 */
public class ContractOrder {

    /**
     * id is a String, while orderGroupId and contractId are long, the same types Prepare uses for
     * those two ids.
     */
    private String id;

    /**
     * Times, dates and amounts are kept as String, so no parsing, formatting or arithmetic happens
     * here and callers must convert them themselves.
     */
    private String appointSuccTime;

    private String accountingDate;

    //预约金额
    private String appointAmount;

    private String contractAmount;

    //订单组id
    private long orderGroupId;

    //合同ID
    private long contractId;

    private String otherFee;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppointSuccTime() {
        return appointSuccTime;
    }

    public void setAppointSuccTime(String appointSuccTime) {
        this.appointSuccTime = appointSuccTime;
    }

    public String getAccountingDate() {
        return accountingDate;
    }

    public void setAccountingDate(String accountingDate) {
        this.accountingDate = accountingDate;
    }

    public String getAppointAmount() {
        return appointAmount;
    }

    public void setAppointAmount(String appointAmount) {
        this.appointAmount = appointAmount;
    }

    public String getContractAmount() {
        return contractAmount;
    }

    public void setContractAmount(String contractAmount) {
        this.contractAmount = contractAmount;
    }

    public long getOrderGroupId() {
        return orderGroupId;
    }

    public void setOrderGroupId(long orderGroupId) {
        this.orderGroupId = orderGroupId;
    }

    public long getContractId() {
        return contractId;
    }

    public void setContractId(long contractId) {
        this.contractId = contractId;
    }

    public String getOtherFee() {
        return otherFee;
    }

    public void setOtherFee(String otherFee) {
        this.otherFee = otherFee;
    }
}
