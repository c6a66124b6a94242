/*
 * Gathers the signature-and-submit values: contract and order ids, a set of yes/no confirmation
 * and rebuild flags, the signature image as a base64 string and an investor-experience string. It
 * has no logic and no declared constructor, so an instance starts with ids at 0, every flag false
 * and both strings null until setters fill them. It implements Serializable with no declared
 * serialVersionUID, so Java derives one from the class structure, and adding, removing or retyping
 * a field changes it.
 */
package com.dorrefen.investment.bean.contract;

import java.io.Serializable;

/**
 * 签名画图并提交参数
 */
public class Signature implements Serializable {

    //合同ID
    private long contractId;

    //订单ID
    private long orderId;

    //是否抄录风险揭示书
    private boolean riskConfirm;
    //是否确认基础信息
    private boolean investorBaseMessageConfirm;
    //是否同意客户身份确认协议
    private boolean crsPersonalConfirm;
    //是否同意缔约客户（账户持有人）声明
    private boolean crsSpecialConfirm;

    //是否同意涉税信息：其他地区的税务居民信息
    private boolean hasHabitualResidence;

    //是否同意涉税信息：海外长期居留权
    private boolean longTermResidence;


    // CRS 客户是否重建
    private boolean crsSpecialRebuild;

    // 个人信息是否重建的评估结果
    private boolean investorBaseMessageRebuild;

    //签名base64
    private String signGraphic;

    //投资经验类型
    private String investorExperience;


    /**
     * Getters and setters appear in a different order from the fields, and the boolean getters use
     * the is prefix, so isHasHabitualResidence keeps the doubled wording of its field name.
     */
    public boolean isCrsSpecialRebuild() {
        return crsSpecialRebuild;
    }

    public void setCrsSpecialRebuild(boolean crsSpecialRebuild) {
        this.crsSpecialRebuild = crsSpecialRebuild;
    }

    public boolean isInvestorBaseMessageRebuild() {
        return investorBaseMessageRebuild;
    }

    public void setInvestorBaseMessageRebuild(boolean investorBaseMessageRebuild) {
        this.investorBaseMessageRebuild = investorBaseMessageRebuild;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public boolean isRiskConfirm() {
        return riskConfirm;
    }

    public void setRiskConfirm(boolean riskConfirm) {
        this.riskConfirm = riskConfirm;
    }

    public boolean isInvestorBaseMessageConfirm() {
        return investorBaseMessageConfirm;
    }

    public void setInvestorBaseMessageConfirm(boolean investorBaseMessageConfirm) {
        this.investorBaseMessageConfirm = investorBaseMessageConfirm;
    }

    public boolean isCrsPersonalConfirm() {
        return crsPersonalConfirm;
    }

    public void setCrsPersonalConfirm(boolean crsPersonalConfirm) {
        this.crsPersonalConfirm = crsPersonalConfirm;
    }

    public boolean isCrsSpecialConfirm() {
        return crsSpecialConfirm;
    }

    public void setCrsSpecialConfirm(boolean crsSpecialConfirm) {
        this.crsSpecialConfirm = crsSpecialConfirm;
    }

    /**
     * hasHabitualResidence and longTermResidence share names and types with the fields of
     * ResidentOtherMaterial, but nothing here copies values between the two classes.
     */
    public boolean isHasHabitualResidence() {
        return hasHabitualResidence;
    }

    public void setHasHabitualResidence(boolean hasHabitualResidence) {
        this.hasHabitualResidence = hasHabitualResidence;
    }

    public boolean isLongTermResidence() {
        return longTermResidence;
    }

    public void setLongTermResidence(boolean longTermResidence) {
        this.longTermResidence = longTermResidence;
    }

    public long getContractId() {
        return contractId;
    }

    public void setContractId(long contractId) {
        this.contractId = contractId;
    }

    public String getSignGraphic() {
        return signGraphic;
    }

    /**
     * signGraphic is stored as given, and no check is made here that it is valid base64.
     */
    public void setSignGraphic(String signGraphic) {
        this.signGraphic = signGraphic;
    }

    public String getInvestorExperience() {
        return investorExperience;
    }

    public void setInvestorExperience(String investorExperience) {
        this.investorExperience = investorExperience;
    }
}
