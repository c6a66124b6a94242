/*
 * Gathers what an investor identity application carries: uploaded attachments, the customer id,
 * the requested investor type, the operation, experience text, a signature graphic string, asset
 * proof details and a RecordParams recording request. It implements Serializable, and Java
 * serialization then also needs every UploadFile and RecordParams it holds to be serializable. The
 * full constructor fills the first six fields, while the proof fields and the recording request
 * are set only through setters.
 */
package com.dorrefen.investment.bean.investor;

import com.dorrefen.investment.bean.upload.UploadFile;
import com.dorrefen.investment.recording.model.RecordParams;

import java.io.Serializable;
import java.util.List;

/**
 * 投资者身份申请信息
 */
public class InvestorApplyInfo implements Serializable {

    /**
     * Keeps the attachments list itself, not a copy; the three proof fields and recordRequest stay
     * null until their setters are called.
     */
    public InvestorApplyInfo(List<UploadFile> attachments, long customerId, int applyInvestorType, String operation, String investorExperience, String signGraphic) {
        this.attachments = attachments;
        this.customerId = customerId;
        this.applyInvestorType = applyInvestorType;
        this.operation = operation;
        this.investorExperience = investorExperience;
        this.signGraphic = signGraphic;
    }

    /**
     * Leaves every field at its default: null for references and 0 for customerId and
     * applyInvestorType.
     */
    public InvestorApplyInfo() {
    }

    //所有附件列表
    private List<UploadFile> attachments;
    //用户ID
    private long customerId;
    //申请投资者类型
    private int applyInvestorType;
    //申请方式
    private String operation;

    /**
     * Free text stored as given.
     */
    private String investorExperience;

    /**
     * A string form of the signature, passed through unchanged.
     */
    private String signGraphic;

    /**
     * The three proof asset fields are unchecked strings that mirror the same fields in
     * UserInvestorInfo.
     */
    private String proofAssetsType;

    private String proofAssetsTakeTime;

    private String proofAssetsExpiryDate;

    /**
     * Attached after construction with setRecordRequest, and null if never set.
     */
    private RecordParams recordRequest;

    public List<UploadFile> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<UploadFile> attachments) {
        this.attachments = attachments;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public int getApplyInvestorType() {
        return applyInvestorType;
    }

    public void setApplyInvestorType(int applyInvestorType) {
        this.applyInvestorType = applyInvestorType;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getInvestorExperience() {
        return investorExperience;
    }

    public void setInvestorExperience(String investorExperience) {
        this.investorExperience = investorExperience;
    }

    public String getSignGraphic() {
        return signGraphic;
    }

    public void setSignGraphic(String signGraphic) {
        this.signGraphic = signGraphic;
    }

    public String getProofAssetsType() {
        return proofAssetsType;
    }

    public void setProofAssetsType(String proofAssetsType) {
        this.proofAssetsType = proofAssetsType;
    }

    public String getProofAssetsTakeTime() {
        return proofAssetsTakeTime;
    }

    public void setProofAssetsTakeTime(String proofAssetsTakeTime) {
        this.proofAssetsTakeTime = proofAssetsTakeTime;
    }

    public String getProofAssetsExpiryDate() {
        return proofAssetsExpiryDate;
    }

    public void setProofAssetsExpiryDate(String proofAssetsExpiryDate) {
        this.proofAssetsExpiryDate = proofAssetsExpiryDate;
    }


    public void setRecordRequest(RecordParams recordRequest) {
        this.recordRequest = recordRequest;
    }

    public RecordParams getRecordRequest() {
        return recordRequest;
    }
}
