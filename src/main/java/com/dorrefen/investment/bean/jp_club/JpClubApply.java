package com.dorrefen.investment.bean.jp_club;

import com.dorrefen.investment.bean.upload.UploadFile;

import java.util.ArrayList;
import java.util.List;

/**
 * PKH 会员申请（JpClubActivity 提交；字段与审核失败信息 JpClubRefuse 相同）
 */
public class JpClubApply {
    private String certValidStartDate;//证件有效期起
    private String certValidEndDate;//证件有效期止
    private String city;//城市
    private String sex;//性别
    private String maritalStatus;//婚姻状况
    private String educationLevel;//学历
    private String hobby;//爱好
    private String industry;//行业
    private String occupation;//职业
    private String investChannels;//投资渠道
    private String investmentMoney;//投资金额
    private List<UploadFile> assetProof = new ArrayList<>();//资产证明

    public String getCertValidStartDate() {
        return certValidStartDate;
    }

    public void setCertValidStartDate(String certValidStartDate) {
        this.certValidStartDate = certValidStartDate;
    }

    public String getCertValidEndDate() {
        return certValidEndDate;
    }

    public void setCertValidEndDate(String certValidEndDate) {
        this.certValidEndDate = certValidEndDate;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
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

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getInvestChannels() {
        return investChannels;
    }

    public void setInvestChannels(String investChannels) {
        this.investChannels = investChannels;
    }

    public String getInvestmentMoney() {
        return investmentMoney;
    }

    public void setInvestmentMoney(String investmentMoney) {
        this.investmentMoney = investmentMoney;
    }

    public List<UploadFile> getAssetProof() {
        return assetProof;
    }

    public void setAssetProof(List<UploadFile> assetProof) {
        this.assetProof = assetProof;
    }
}
