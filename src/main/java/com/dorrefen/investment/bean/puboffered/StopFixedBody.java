/*
 * Holds three string identifiers sent together as one request body, with names matching the keys
 * in the sample JSON above the class.
 */
package com.dorrefen.investment.bean.puboffered;

//{"transactionAccountId":"","buyPlanNo":"","depositAcct":""}
public class StopFixedBody {
    /**
     * All three fields default to null, and nothing here rejects a missing or empty value.
     */
    private String transactionAccountId;
    private String buyPlanNo;
    private String depositAcct;

    public String getBuyPlanNo() {
        return buyPlanNo;
    }

    public void setBuyPlanNo(String buyPlanNo) {
        this.buyPlanNo = buyPlanNo;
    }

    public String getDepositAcct() {
        return depositAcct;
    }

    public void setDepositAcct(String depositAcct) {
        this.depositAcct = depositAcct;
    }

    public String getTransactionAccountId() {
        return transactionAccountId;
    }

    public void setTransactionAccountId(String transactionAccountId) {
        this.transactionAccountId = transactionAccountId;
    }
}
