package com.dorrefen.investment.bean.puboffered;

public class FixedBuyResult {
    private String firstinvestdate; // 首次扣款日

    public String getFirstinvestdate() {
        return firstinvestdate;
    }

    public void setFirstinvestdate(String firstinvestdate) {
        this.firstinvestdate = firstinvestdate;
    }
}
