/*
 * Carries the four values of a prepare-submit request, which are fixed by its only constructor and
 * can be changed later through setters.
 */
package com.dorrefen.investment.bean.contract;

/**
 * 准备提交参数
 */
public class Prepare {

    /**
     * There is no no-argument constructor, so every instance needs all four values up front;
     * orderGroupId comes before contractId here, the reverse of field order, and swapping the two
     * longs would still compile.
     */
    public Prepare(long orderGroupId, long contractId, String verifyCode, long bankCardId) {
        this.orderGroupId = orderGroupId;
        this.contractId = contractId;
        this.verifyCode = verifyCode;
        this.bankCardId = bankCardId;
    }

    //合同ID
    private long contractId;

    //订单组ID
    private long orderGroupId;

    //验证码
    private String verifyCode;

    //银行卡ID
    private long bankCardId;

    public long getContractId() {
        return contractId;
    }

    public void setContractId(long contractId) {
        this.contractId = contractId;
    }

    public long getOrderGroupId() {
        return orderGroupId;
    }

    public void setOrderGroupId(long orderGroupId) {
        this.orderGroupId = orderGroupId;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public long getBankCardId() {
        return bankCardId;
    }

    public void setBankCardId(long bankCardId) {
        this.bankCardId = bankCardId;
    }
}
