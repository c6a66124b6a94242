/*
 * Holds app-level settings: version text, download and update links, an info page and whether to
 * show it, an assessment total, an ad link, a force flag and a menu string. Every value is a plain
 * field with a getter and setter. Most values are strings, so callers parse or compare them
 * themselves.
 */
package com.dorrefen.investment.bean;

public class Option {
    private String version;
    /**
     * The getUpdateUrl and setUpdateUrl accessors read and write this field. Anything that maps by
     * bean property sees "updateUrl", while anything that maps by field name sees "updateUrl2150".
     */
    private String updateUrl2150;

    private String download;
    private String infoUrl;
    private String iosDownload;
    /**
     * This flag is kept as a String, not a boolean, so callers compare its text.
     */
    private String isShowInfo;
    private String assessTotal;
    private String adUrl;
    /**
     * A primitive boolean, so it is false whenever no value has been set.
     */
    private boolean force;
    private String menus; // 导航菜单

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    public String getIsShowInfo() {
        return isShowInfo;
    }

    public void setIsShowInfo(String isShowInfo) {
        this.isShowInfo = isShowInfo;
    }

    public String getUpdateUrl() {
        return updateUrl2150;
    }

    public void setUpdateUrl(String updateUrl2150) {
        this.updateUrl2150 = updateUrl2150;
    }

    /**
     * Declared between the methods, but it is an ordinary field with its own getter and setter
     * further down.
     */
    private String versionInfo;

    public String getAssessTotal() {
        return assessTotal;
    }

    public void setAssessTotal(String assessTotal) {
        this.assessTotal = assessTotal;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public String getMenus() {
        return menus;
    }

    public void setMenus(String menus) {
        this.menus = menus;
    }

    public String getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(String versionInfo) {
        this.versionInfo = versionInfo;
    }

    public String getIosDownload() {
        return iosDownload;
    }

    public void setIosDownload(String iosDownload) {
        this.iosDownload = iosDownload;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
