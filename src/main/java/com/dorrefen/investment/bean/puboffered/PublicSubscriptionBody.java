package com.dorrefen.investment.bean.puboffered;

/**
 * 公募申购
 */
public class PublicSubscriptionBody {
    private double amount;
    private String fundCode;
    private String fundType;
    private String taNo;
    private long bankCardId;
    private boolean isRiskMatching;
    private String businessCode; // 22 申购 20 认购
    private String applyType; // 1 线上支付 0 线下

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

    public String getFundType() {
        return fundType;
    }

    public void setFundType(String fundType) {
        this.fundType = fundType;
    }

    public String getTaNo() {
        return taNo;
    }

    public void setTaNo(String taNo) {
        this.taNo = taNo;
    }

    public long getBankCardId() {
        return bankCardId;
    }

    public void setBankCardId(long bankCardId) {
        this.bankCardId = bankCardId;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public String getApplyType() {
        return applyType;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public boolean isRiskMatching() {
        return isRiskMatching;
    }

    public void setIsRiskMatching(boolean isRiskMatching) {
        this.isRiskMatching = isRiskMatching;
    }
}
