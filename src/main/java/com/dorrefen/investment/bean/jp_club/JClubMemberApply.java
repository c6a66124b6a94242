/*
 * Holds the answers of one member application as plain mutable text, each field read and written
 * through its own getter and setter with no checks or conversion. Every field is a String that
 * starts as null, so amounts, times and tag-like values stay in whatever text form the caller
 * supplies. The class is Serializable and declares no serialVersionUID, so Java derives one from
 * its members, and adding, removing or retyping a field changes that id.
 */
package com.dorrefen.investment.bean.jp_club;

import java.io.Serializable;

/**
 * Has only the implicit no-argument constructor, so an instance starts empty and is filled by
 * setters; any field left unset stays null.
 */
public class JClubMemberApply implements Serializable {
    private String signGraphic;
    private String applyMemberType;//成员类型
    private String marital;//婚姻状况
    private String educationLevel;//学历
    private String hobby;//爱好
    private String industry;//行业
    private String historicalInvestmentChannel;//历史投资渠道
    /**
     * A String rather than a number, so no parsing or range check happens here; a value such as
     * "100" or an empty string is stored exactly as given.
     */
    private String investmentAmount;//投资金额
    private String enName;//姓名汉语拼音
    private String berforeUseName;//曾用名
    private String email;
    private String sourceInvestment;
    private String hopeInvestmentArea;//可满足的投资地域
    private String investmentIndustry;//可寻找的行业
    private String termInvestment;
    /**
     * Several tags, if sent, arrive as one String; this class neither splits nor joins them.
     */
    private String investments;//投资标签
    private String activityType;//活动类型
    /**
     * Stored as text with no date parsing, so any format the caller chooses passes through
     * unchanged.
     */
    private String activityTime;//活动时间
    private String sharedContent;//活动分享内容

    public String getSignGraphic() {
        return signGraphic;
    }

    /**
     * Stores the reference it is given, so passing null clears any earlier value.
     */
    public void setSignGraphic(String signGraphic) {
        this.signGraphic = signGraphic;
    }

    public String getApplyMemberType() {
        return applyMemberType;
    }

    public void setApplyMemberType(String applyMemberType) {
        this.applyMemberType = applyMemberType;
    }

    public String getMarital() {
        return marital;
    }

    public void setMarital(String marital) {
        this.marital = marital;
    }

    public String getEducationLevel() {
        return educationLevel;
    }

    public void setEducationLevel(String educationLevel) {
        this.educationLevel = educationLevel;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getHistoricalInvestmentChannel() {
        return historicalInvestmentChannel;
    }

    public void setHistoricalInvestmentChannel(String historicalInvestmentChannel) {
        this.historicalInvestmentChannel = historicalInvestmentChannel;
    }

    public String getInvestmentAmount() {
        return investmentAmount;
    }

    public void setInvestmentAmount(String investmentAmount) {
        this.investmentAmount = investmentAmount;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getBerforeUseName() {
        return berforeUseName;
    }

    public void setBerforeUseName(String berforeUseName) {
        this.berforeUseName = berforeUseName;
    }

    public String getEmail() {
        return email;
    }

    /**
     * No format check is made, so an invalid or empty address is accepted and stored.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public String getSourceInvestment() {
        return sourceInvestment;
    }

    public void setSourceInvestment(String sourceInvestment) {
        this.sourceInvestment = sourceInvestment;
    }

    public String getHopeInvestmentArea() {
        return hopeInvestmentArea;
    }

    public void setHopeInvestmentArea(String hopeInvestmentArea) {
        this.hopeInvestmentArea = hopeInvestmentArea;
    }

    public String getInvestmentIndustry() {
        return investmentIndustry;
    }

    public void setInvestmentIndustry(String investmentIndustry) {
        this.investmentIndustry = investmentIndustry;
    }

    public String getTermInvestment() {
        return termInvestment;
    }

    public void setTermInvestment(String termInvestment) {
        this.termInvestment = termInvestment;
    }

    public String getInvestments() {
        return investments;
    }

    public void setInvestments(String investments) {
        this.investments = investments;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public String getSharedContent() {
        return sharedContent;
    }

    public void setSharedContent(String sharedContent) {
        this.sharedContent = sharedContent;
    }
}
