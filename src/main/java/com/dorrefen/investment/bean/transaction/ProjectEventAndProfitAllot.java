/*
 * Pairs a String array, projectEvent, with a list of ProfitAllots. Both are null until set, and
 * the getters return the stored array and list themselves, so changes made by a caller show up in
 * this object.
 */
package com.dorrefen.investment.bean.transaction;

import com.dorrefen.investment.bean.init.ProfitAllots;

import java.util.List;

public class ProjectEventAndProfitAllot {
    private String[] projectEvent;
    private List<ProfitAllots> profitAllots;

    public String[] getProjectEvent() {
        return projectEvent;
    }

    public List<ProfitAllots> getProfitAllots() {
        return profitAllots;
    }

    public void setProfitAllots(List<ProfitAllots> profitAllots) {
        this.profitAllots = profitAllots;
    }

    public void setProjectEvent(String[] projectEvent) {
        this.projectEvent = projectEvent;
    }
}
