/*
 * Holds the values for one redeem request: a numeric amount, fund and ta codes, an account id and
 * an int flag. Unlike the result beans, amount is a double, so callers pass a number rather than
 * text.
 */
package com.dorrefen.investment.bean.puboffered;

public class RedeemBody {
    /**
     * A double, so decimal amounts such as 0.1 are stored in binary floating point and may not be
     * exact.
     */
    private double amount;
    private String fundCode;
    private String taNo;
    private String transactionAccountId;
    /**
     * Explicitly set to 0, the same value Java would give by default.
     */
    private int vasterRedeemed = 0;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public String getTaNo() {
        return taNo;
    }

    public void setTaNo(String taNo) {
        this.taNo = taNo;
    }

    public int getVasterRedeemed() {
        return vasterRedeemed;
    }

    public void setVasterRedeemed(int vasterRedeemed) {
        this.vasterRedeemed = vasterRedeemed;
    }

    public String getTransactionAccountId() {
        return transactionAccountId;
    }

    public void setTransactionAccountId(String transactionAccountId) {
        this.transactionAccountId = transactionAccountId;
    }
}
