package com.dorrefen.investment.bean.event;

public class EventBannerResponse {
    private String name;
    private String themeInfoId;
    private String imageUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThemeInfoId() {
        return themeInfoId;
    }

    public void setThemeInfoId(String themeInfoId) {
        this.themeInfoId = themeInfoId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
