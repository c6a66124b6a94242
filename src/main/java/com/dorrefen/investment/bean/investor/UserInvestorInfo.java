/*
 * Holds a user's investor identity status for display: application status and description, type,
 * method, refusal reasons, attachments and asset proof details. Most members are plain accessors.
 * getIsProofExpire is the one computed value: it combines the stored proof fields with the
 * investor type of the user held by UserManager and the date check in DateUtils, so its answer can
 * change when the current user changes, even if this object does not.
 */
package com.dorrefen.investment.bean.investor;

import android.text.TextUtils;

import com.dorrefen.investment.bean.upload.UploadFile;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.utils.DateUtils;

import java.util.List;

/**
 * 用户投资者身份信息
 */
public class UserInvestorInfo {

    private String investorEstimateDate;

    private String applyInvestorStatus;

    private String applyInvestorDesc;

    private int applyInvestorType;

    /**
     * Same UploadFile type as the attachments sent in InvestorApplyInfo.
     */
    private List<UploadFile> attachments;

    private String applyInvestorStatusName;

    /**
     * Asset proof review keeps its own status and refusal reason, separate from
     * applyInvestorStatus and applyInvestorRefuseReason.
     */
    private String proofAssetsAuditStatus;

    private String applyInvestorMethod;

    private String applyInvestorRefuseReason;

    private String proofAssetsRefuseReason;

    /**
     * Starts at 1 rather than 0 and has no setter, so it stays 1 unless the field is written some
     * other way.
     */
    private int applyInvestorRefuseStatus = 1;

    private String investorPlatform;

    private boolean investorTypeImminentExpiry;

    public String getProofAssetsAuditStatus() {
        return proofAssetsAuditStatus;
    }

    public void setProofAssetsAuditStatus(String proofAssetsAuditStatus) {
        this.proofAssetsAuditStatus = proofAssetsAuditStatus;
    }

    public String getProofAssetsRefuseReason() {
        return proofAssetsRefuseReason;
    }

    public void setProofAssetsRefuseReason(String proofAssetsRefuseReason) {
        this.proofAssetsRefuseReason = proofAssetsRefuseReason;
    }

    /**
     * Getter only; applyInvestorMethod has no setter in this class.
     */
    public String getApplyInvestorMethod() {
        return applyInvestorMethod;
    }

    public int getApplyInvestorRefuseStatus() {
        return applyInvestorRefuseStatus;
    }

    /**
     * When true, getIsProofExpire returns false before looking at the expiry date or the user.
     */
    private boolean proofAssetsForever;

    private String proofAssetsTakeTime;

    private String proofAssetsType;

    private String proofAssetsExpiryDate;

    public boolean isProofAssetsForever() {
        return proofAssetsForever;
    }

    public void setProofAssetsForever(boolean proofAssetsForever) {
        this.proofAssetsForever = proofAssetsForever;
    }

    public List<UploadFile> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<UploadFile> attachments) {
        this.attachments = attachments;
    }


    private boolean isProofExpire;

    /**
     * Computed on every call rather than read from the isProofExpire field. The result depends on
     * the user currently held by UserManager. Checks run in this order: a permanent proof never
     * expires; an empty expiry date counts as expired when the user's investor type is non-zero
     * and as not expired when it is zero; otherwise the date decides.
     */
    public boolean getIsProofExpire() {
        // Checked first, so permanent proofs need no user lookup and no date check.
        if (proofAssetsForever) {
            return false;
        }
        //有效期为空且用户已有投资者类型时视为已过期
        if (TextUtils.isEmpty(proofAssetsExpiryDate) && UserManager.getUser().getInvestorType() != 0 && !proofAssetsForever) {
            return true;
        }
        // 无投资者类型且无有效期（从未申请）时不算过期
        if (TextUtils.isEmpty(proofAssetsExpiryDate)) {
            return false;
        }
        // Reached only with a non-empty date, so DateUtils.isExpired never gets null or "" from
        // here, and its result is returned as is.
        return DateUtils.isExpired(proofAssetsExpiryDate);
    }

    public String getProofAssetsTakeTime() {
        return proofAssetsTakeTime;
    }

    public void setProofAssetsTakeTime(String proofAssetsTakeTime) {
        this.proofAssetsTakeTime = proofAssetsTakeTime;
    }

    public String getProofAssetsType() {
        return proofAssetsType;
    }

    public void setProofAssetsType(String proofAssetsType) {
        this.proofAssetsType = proofAssetsType;
    }

    public String getProofAssetsExpiryDate() {
        return proofAssetsExpiryDate;
    }

    public void setProofAssetsExpiryDate(String proofAssetsExpiryDate) {
        this.proofAssetsExpiryDate = proofAssetsExpiryDate;
    }

    /**
     * Stored as set and not derived from the proof dates, so it can differ from getIsProofExpire.
     */
    public boolean isInvestorTypeImminentExpiry() {
        return investorTypeImminentExpiry;
    }

    public void setInvestorTypeImminentExpiry(boolean investorTypeImminentExpiry) {
        this.investorTypeImminentExpiry = investorTypeImminentExpiry;
    }

    public String getApplyInvestorStatus() {
        return applyInvestorStatus;
    }

    public void setApplyInvestorStatus(String applyInvestorStatus) {
        this.applyInvestorStatus = applyInvestorStatus;
    }

    public String getApplyInvestorRefuseReason() {
        return applyInvestorRefuseReason;
    }

    public void setApplyInvestorRefuseReason(String applyInvestorRefuseReason) {
        this.applyInvestorRefuseReason = applyInvestorRefuseReason;
    }

    public String getInvestorEstimateDate() {
        return investorEstimateDate;
    }

    public void setInvestorEstimateDate(String investorEstimateDate) {
        this.investorEstimateDate = investorEstimateDate;
    }

    public String getApplyInvestorDesc() {
        return applyInvestorDesc;
    }

    public void setApplyInvestorDesc(String applyInvestorDesc) {
        this.applyInvestorDesc = applyInvestorDesc;
    }

    public String getApplyInvestorStatusName() {
        return applyInvestorStatusName;
    }

    public void setApplyInvestorStatusName(String applyInvestorStatusName) {
        this.applyInvestorStatusName = applyInvestorStatusName;
    }

    public int getApplyInvestorType() {
        return applyInvestorType;
    }

    public void setApplyInvestorType(int applyInvestorType) {
        this.applyInvestorType = applyInvestorType;
    }

    /**
     * Stored and returned as a plain string.
     */
    public String getInvestorPlatform() {
        return investorPlatform;
    }

    public void setInvestorPlatform(String investorPlatform) {
        this.investorPlatform = investorPlatform;
    }

}
