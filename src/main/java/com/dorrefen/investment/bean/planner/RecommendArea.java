package com.dorrefen.investment.bean.planner;

public class RecommendArea {
    private String area; // 省 市 区

    public RecommendArea(String area) {
        this.area = area;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
