/*
 * Carries three values of a risk assessment: two int counts and an expiry time kept as an unparsed
 * String.
 */
package com.dorrefen.investment.bean.user;

public class RiskAssess {

    private int count;
    private String expiredTime;
    private int number;

    /**
     * The only constructor takes all three values, so no instance exists before they are given;
     * each setter can still change them later.
     */
    public RiskAssess(int count, String expiredTime, int number) {
        this.count = count;
        this.expiredTime = expiredTime;
        this.number = number;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
