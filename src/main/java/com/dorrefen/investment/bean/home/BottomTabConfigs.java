/*
 * Holds the settings for four bottom tabs, each described by the same four strings: a title, an
 * icon URL, a second icon URL for the selected state, and a target URL. The tabs are flat numbered
 * fields rather than a list, so any code reading them must address each tab by its number, and a
 * fifth tab would need four new fields and their accessors. Every field starts as null, and the
 * accessors store and return values unchanged, without checks.
 */
package com.dorrefen.investment.bean.home;

/**
 * 首页底部Tabs配置对象
 */
public class BottomTabConfigs {

    /**
     * Tab 1 group: the title is plain text, while the other three hold URLs as strings that are
     * never parsed here.
     */
    private String tab_1_title;

    private String tab_1_iconUrl;

    /**
     * Meant for the selected state of tab 1; a null here is returned as null, with no fallback to
     * the plain icon URL.
     */
    private String tab_1_selectedIconUrl;

    /**
     * Where tab 1 leads, kept as a raw string in whatever form the setter received.
     */
    private String tab_1_targetUrl;

    /**
     * Tab 2 repeats the tab 1 layout field for field, with the same suffixes.
     */
    private String tab_2_title;

    private String tab_2_iconUrl;

    private String tab_2_selectedIconUrl;

    private String tab_2_targetUrl;

    /**
     * Tab 3 has the same four fields as tabs 1 and 2.
     */
    private String tab_3_title;

    private String tab_3_iconUrl;

    private String tab_3_selectedIconUrl;

    private String tab_3_targetUrl;

    /**
     * Tab 4 is the last tab this object can describe.
     */
    private String tab_4_title;

    private String tab_4_iconUrl;

    private String tab_4_selectedIconUrl;

    private String tab_4_targetUrl;

    /**
     * Getter and setter pairs follow in tab order, four pairs per tab, and none derives one value
     * from another.
     */
    public String getTab_1_title() {
        return tab_1_title;
    }

    public void setTab_1_title(String tab_1_title) {
        this.tab_1_title = tab_1_title;
    }

    public String getTab_1_iconUrl() {
        return tab_1_iconUrl;
    }

    public void setTab_1_iconUrl(String tab_1_iconUrl) {
        this.tab_1_iconUrl = tab_1_iconUrl;
    }

    public String getTab_1_selectedIconUrl() {
        return tab_1_selectedIconUrl;
    }

    public void setTab_1_selectedIconUrl(String tab_1_selectedIconUrl) {
        this.tab_1_selectedIconUrl = tab_1_selectedIconUrl;
    }

    public String getTab_1_targetUrl() {
        return tab_1_targetUrl;
    }

    public void setTab_1_targetUrl(String tab_1_targetUrl) {
        this.tab_1_targetUrl = tab_1_targetUrl;
    }

    public String getTab_2_title() {
        return tab_2_title;
    }

    public void setTab_2_title(String tab_2_title) {
        this.tab_2_title = tab_2_title;
    }

    public String getTab_2_iconUrl() {
        return tab_2_iconUrl;
    }

    public void setTab_2_iconUrl(String tab_2_iconUrl) {
        this.tab_2_iconUrl = tab_2_iconUrl;
    }

    public String getTab_2_selectedIconUrl() {
        return tab_2_selectedIconUrl;
    }

    public void setTab_2_selectedIconUrl(String tab_2_selectedIconUrl) {
        this.tab_2_selectedIconUrl = tab_2_selectedIconUrl;
    }

    public String getTab_2_targetUrl() {
        return tab_2_targetUrl;
    }

    public void setTab_2_targetUrl(String tab_2_targetUrl) {
        this.tab_2_targetUrl = tab_2_targetUrl;
    }

    public String getTab_3_title() {
        return tab_3_title;
    }

    public void setTab_3_title(String tab_3_title) {
        this.tab_3_title = tab_3_title;
    }

    public String getTab_3_iconUrl() {
        return tab_3_iconUrl;
    }

    public void setTab_3_iconUrl(String tab_3_iconUrl) {
        this.tab_3_iconUrl = tab_3_iconUrl;
    }

    public String getTab_3_selectedIconUrl() {
        return tab_3_selectedIconUrl;
    }

    public void setTab_3_selectedIconUrl(String tab_3_selectedIconUrl) {
        this.tab_3_selectedIconUrl = tab_3_selectedIconUrl;
    }

    public String getTab_3_targetUrl() {
        return tab_3_targetUrl;
    }

    public void setTab_3_targetUrl(String tab_3_targetUrl) {
        this.tab_3_targetUrl = tab_3_targetUrl;
    }

    public String getTab_4_title() {
        return tab_4_title;
    }

    public void setTab_4_title(String tab_4_title) {
        this.tab_4_title = tab_4_title;
    }

    public String getTab_4_iconUrl() {
        return tab_4_iconUrl;
    }

    public void setTab_4_iconUrl(String tab_4_iconUrl) {
        this.tab_4_iconUrl = tab_4_iconUrl;
    }

    public String getTab_4_selectedIconUrl() {
        return tab_4_selectedIconUrl;
    }

    public void setTab_4_selectedIconUrl(String tab_4_selectedIconUrl) {
        this.tab_4_selectedIconUrl = tab_4_selectedIconUrl;
    }

    public String getTab_4_targetUrl() {
        return tab_4_targetUrl;
    }

    public void setTab_4_targetUrl(String tab_4_targetUrl) {
        this.tab_4_targetUrl = tab_4_targetUrl;
    }
}
