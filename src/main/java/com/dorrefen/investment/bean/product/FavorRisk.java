/*
 * Plain mutable holder that pairs a risk level with its description, a checked flag and a match
 * indicator; every field is private and is read or written only through its getter and setter,
 * with no checks on any value.
 */
package com.dorrefen.investment.bean.product;

/**
 * 风险和偏好组合的类
 */

public class FavorRisk {
    //风险级别
    private int riskLevel;
    //描述
    private String description;
    //是否勾选风险
    private boolean favored;
    //当前用户购买的风险和现在已经选中的风险是否匹配
    private int riskMatched;

    public int getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(int riskLevel) {
        this.riskLevel = riskLevel;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isFavored() {
        return favored;
    }

    public void setFavored(boolean favored) {
        this.favored = favored;
    }

    public int getRiskMatched() {
        return riskMatched;
    }

    /**
     * Takes any int; the code applies no range, so whatever values callers use to mean matched or
     * not matched are kept exactly as given.
     */
    public void setRiskMatched(int riskMatched) {
        this.riskMatched = riskMatched;
    }
}
