package com.dorrefen.investment.bean.user;

import com.dorrefen.investment.bean.crs.FiscalResidentRequest;

import java.io.Serializable;

/**
 * 用户补充信息
 */
public class UserAdditionalInfo implements Serializable {
    private String sex;
    private String birthDay;
    private String nationality; // 国籍代码
    private String occupation;
    private String permanentCountry;
    private String permanentProvince;
    private String permanentCity;
    private String permanentAddress;
    private String investorexperience;
    private boolean realControl;
    private String realControlMemo;
    private Integer beneficiary; // 0 是本人 1 否
    private String beneficiaryMemo;
    private boolean hasDishonestRecord;
    private String dishonestRecordMemo;
    private FiscalResidentRequest fiscalResidentRequest;

    public UserAdditionalInfo() {
    }

    public UserAdditionalInfo(String sex, String birthDay, String nationality, String occupation, String permanentCountry, String permanentProvince, String permanentCity, String permanentAddress) {
        this.sex = sex;
        this.birthDay = birthDay;
        this.nationality = nationality;
        this.occupation = occupation;
        this.permanentCountry = permanentCountry;
        this.permanentProvince = permanentProvince;
        this.permanentCity = permanentCity;
        this.permanentAddress = permanentAddress;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getPermanentCountry() {
        return permanentCountry;
    }

    public void setPermanentCountry(String permanentCountry) {
        this.permanentCountry = permanentCountry;
    }

    public String getPermanentProvince() {
        return permanentProvince;
    }

    public void setPermanentProvince(String permanentProvince) {
        this.permanentProvince = permanentProvince;
    }

    public String getPermanentCity() {
        return permanentCity;
    }

    public void setPermanentCity(String permanentCity) {
        this.permanentCity = permanentCity;
    }

    public String getPermanentAddress() {
        return permanentAddress;
    }

    public void setPermanentAddress(String permanentAddress) {
        this.permanentAddress = permanentAddress;
    }

    public String getInvestorexperience() {
        return investorexperience;
    }

    public void setInvestorexperience(String investorexperience) {
        this.investorexperience = investorexperience;
    }

    public boolean isRealControl() {
        return realControl;
    }

    public void setRealControl(boolean realControl) {
        this.realControl = realControl;
    }

    public String getRealControlMemo() {
        return realControlMemo;
    }

    public void setRealControlMemo(String realControlMemo) {
        this.realControlMemo = realControlMemo;
    }

    public Integer getBeneficiary() {
        return beneficiary;
    }

    public void setBeneficiary(Integer beneficiary) {
        this.beneficiary = beneficiary;
    }

    public String getBeneficiaryMemo() {
        return beneficiaryMemo;
    }

    public void setBeneficiaryMemo(String beneficiaryMemo) {
        this.beneficiaryMemo = beneficiaryMemo;
    }

    public boolean isHasDishonestRecord() {
        return hasDishonestRecord;
    }

    public void setHasDishonestRecord(boolean hasDishonestRecord) {
        this.hasDishonestRecord = hasDishonestRecord;
    }

    public String getDishonestRecordMemo() {
        return dishonestRecordMemo;
    }

    public void setDishonestRecordMemo(String dishonestRecordMemo) {
        this.dishonestRecordMemo = dishonestRecordMemo;
    }

    public FiscalResidentRequest getFiscalResidentRequest() {
        return fiscalResidentRequest;
    }

    public void setFiscalResidentRequest(FiscalResidentRequest fiscalResidentRequest) {
        this.fiscalResidentRequest = fiscalResidentRequest;
    }
}
