/*
 * Wraps a single RiskAssess reference, held as given, so changes to that object show through
 * getRiskAssess.
 */
package com.dorrefen.investment.bean.user;

public class RiskAssessEntity {

    private RiskAssess riskAssess;

    public RiskAssessEntity(RiskAssess riskAssess) {
        this.riskAssess = riskAssess;
    }

    public RiskAssess getRiskAssess() {
        return riskAssess;
    }

    public void setRiskAssess(RiskAssess riskAssess) {
        this.riskAssess = riskAssess;
    }
}
