package com.dorrefen.investment.bean.event;

public class ThemeEvent {
    private String eventId;
    private String name;
    private String imageUrl;
    private double eventStatus; // 30 已结束
    private double enrolledStatus;
    private String link;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public double getEventStatus() {
        return eventStatus;
    }

    public void setEventStatus(double eventStatus) {
        this.eventStatus = eventStatus;
    }

    public double getEnrolledStatus() {
        return enrolledStatus;
    }

    public void setEnrolledStatus(double enrolledStatus) {
        this.enrolledStatus = enrolledStatus;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
