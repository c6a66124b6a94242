/*
 * Holds the result of a risk evaluation as plain values: a score and a level as ints, and the
 * date, expiry date, type name and description as Strings. Nothing here derives the level from the
 * score or checks the dates, so each value is exactly what was set.
 */
package com.dorrefen.investment.bean.questionnaire;

public class AnswerInfoResponse{
    /**
     * Score and level are ints, so both read 0 when never set, which cannot be told apart from a
     * real 0.
     */
    private int riskEvaluationScore;
    /**
     * Both dates stay as text, so comparing a date against the expiry date needs parsing
     * elsewhere.
     */
    private String riskEvaluationDate;
    private String riskEvaluationExpireDate;
    private int riskEvaluationLevel;
    private String riskEvaluationTypeName;
    private String riskEvaluationDesc;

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
}
