/*
 * Holds one risk questionnaire result as a mutable bean: a score, a level, a type name, a
 * description, evaluation and expiry dates, and two flags. Each accessor only reads or writes its
 * own field, so nothing here keeps these values consistent with each other.
 */
package com.dorrefen.investment.bean.user;

public class Questionnaire {
    /**
     * Changed only through setEmpty and false by default; setting it to true does not clear or
     * reset the other fields.
     */
    private boolean empty;
    private String  riskEvaluationDesc;
    private int     riskEvaluationScore;
    /**
     * Both dates are kept as Strings with no parsing or format check, so whatever text a caller
     * sets comes back unchanged.
     */
    private String  riskEvaluationDate;
    private String  riskEvaluationExpireDate;
    private int     riskEvaluationLevel;
    private String  riskEvaluationTypeName;
    /**
     * Not derived from riskEvaluationExpireDate, so a caller must set both for them to agree.
     */
    private boolean riskIsExpire;

    public int getRiskEvaluationScore() {
        return riskEvaluationScore;
    }

    public void setRiskEvaluationScore(int riskEvaluationScore) {
        this.riskEvaluationScore = riskEvaluationScore;
    }

    public String getRiskEvaluationDate() {
        return riskEvaluationDate;
    }

    public void setRiskEvaluationDate(String riskEvaluationDate) {
        this.riskEvaluationDate = riskEvaluationDate;
    }

    public String getRiskEvaluationExpireDate() {
        return riskEvaluationExpireDate;
    }

    public void setRiskEvaluationExpireDate(String riskEvaluationExpireDate) {
        this.riskEvaluationExpireDate = riskEvaluationExpireDate;
    }

    public int getRiskEvaluationLevel() {
        return riskEvaluationLevel;
    }

    public void setRiskEvaluationLevel(int riskEvaluationLevel) {
        this.riskEvaluationLevel = riskEvaluationLevel;
    }

    public String getRiskEvaluationTypeName() {
        return riskEvaluationTypeName;
    }

    public void setRiskEvaluationTypeName(String riskEvaluationTypeName) {
        this.riskEvaluationTypeName = riskEvaluationTypeName;
    }

    public String getRiskEvaluationDesc() {
        return riskEvaluationDesc;
    }

    public void setRiskEvaluationDesc(String riskEvaluationDesc) {
        this.riskEvaluationDesc = riskEvaluationDesc;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public boolean isRiskIsExpire() {
        return riskIsExpire;
    }

    public void setRiskIsExpire(boolean riskIsExpire) {
        this.riskIsExpire = riskIsExpire;
    }
}
