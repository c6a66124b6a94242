/*
 * Plain request body with typed fields: amount is a double, bankCardId a long, cycleType an int
 * and isRiskMatching a boolean, while the rest are Strings.
 */
package com.dorrefen.investment.bean.puboffered;

public class FixedBuyBody {

    /**
     * A double holds binary fractions, so 0.1 + 0.2 gives 0.30000000000000004; the amount is sent
     * as whatever this double holds.
     */
    private double amount;
    private String fundCode;
    /**
     * Primitive, so it defaults to 0 when never set and has no null state.
     */
    private long bankCardId;
    private String taNo;
    private int cycleType;
    private String cycleValue;
    /**
     * The accessors isRiskMatching and setRiskMatching name the bean property riskMatching, while
     * the field is isRiskMatching. A serializer reading fields therefore emits a different key
     * from one reading accessors.
     */
    private boolean isRiskMatching;

    public boolean isRiskMatching() {
        return isRiskMatching;
    }

    public void setRiskMatching(boolean riskMatching) {
        isRiskMatching = riskMatching;
    }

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

    public long getBankCardId() {
        return bankCardId;
    }

    public void setBankCardId(long bankCardId) {
        this.bankCardId = bankCardId;
    }

    public String getTaNo() {
        return taNo;
    }

    public void setTaNo(String taNo) {
        this.taNo = taNo;
    }

    public int getCycleType() {
        return cycleType;
    }

    public void setCycleType(int cycleType) {
        this.cycleType = cycleType;
    }

    public String getCycleValue() {
        return cycleValue;
    }

    public void setCycleValue(String cycleValue) {
        this.cycleValue = cycleValue;
    }
}
