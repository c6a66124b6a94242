/*
 * Wraps one boolean recording whether investment suitability was confirmed; the constructor sets
 * it and the setter can change it.
 */
package com.dorrefen.investment.bean.home;

/**
 * 投资适配度确认对象
 */
public class InvestConfirmed {

    private boolean investConfirmed;

    public InvestConfirmed(boolean investConfirmed) {
        this.investConfirmed = investConfirmed;
    }

    public boolean isInvestConfirmed() {
        return investConfirmed;
    }

    public void setInvestConfirmed(boolean investConfirmed) {
        this.investConfirmed = investConfirmed;
    }
}
