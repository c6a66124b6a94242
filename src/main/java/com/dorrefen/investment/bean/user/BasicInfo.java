package com.dorrefen.investment.bean.user;

import java.io.Serializable;

/**
 * 基本信息
 */
public class BasicInfo implements Serializable {
    private String education;
    private String annualIncome;
    private String email;
    private BasicInfoAddress certAddress; // 证件地址
    private BasicInfoAddress emailingAddress; // 通讯地址

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getAnnualIncome() {
        return annualIncome;
    }

    public void setAnnualIncome(String annualIncome) {
        this.annualIncome = annualIncome;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public BasicInfoAddress getCertAddress() {
        return certAddress;
    }

    public void setCertAddress(BasicInfoAddress certAddress) {
        this.certAddress = certAddress;
    }

    public BasicInfoAddress getEmailingAddress() {
        return emailingAddress;
    }

    public void setEmailingAddress(BasicInfoAddress emailingAddress) {
        this.emailingAddress = emailingAddress;
    }
}
