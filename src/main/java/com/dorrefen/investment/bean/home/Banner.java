package com.dorrefen.investment.bean.home;

/**
 * 首页轮播图
 */
public class Banner {
    private String url; // 图片地址
    private String target;
    private int targetType; // 2 产品 3 网页

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }
}
