package com.dorrefen.investment.bean.contract;

import java.io.Serializable;
import java.util.List;

/**
 * 合同确认信息
 */
public class ConfirmInfo implements Serializable {
    private boolean riskConfirm; // 是否抄录风险揭示书
    private boolean crsPersonalConfirm;
    private boolean crsSpecialConfirm;
    private boolean crsSpecialRebuild;
    private boolean investorBaseMessageConfirm;
    private boolean investorBaseMessageRebuild;
    private String riskDesc; // 风险等级描述
    private String residentDesc; // 税收居民身份描述
    private String baseMessagePlatform; // "investor" 时为 PDF
    private List<BaseMessageAttachmentBean> baseMessageAttachment;

    public boolean isRiskConfirm() {
        return riskConfirm;
    }

    public void setRiskConfirm(boolean riskConfirm) {
        this.riskConfirm = riskConfirm;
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

    public boolean isCrsSpecialRebuild() {
        return crsSpecialRebuild;
    }

    public void setCrsSpecialRebuild(boolean crsSpecialRebuild) {
        this.crsSpecialRebuild = crsSpecialRebuild;
    }

    public boolean isInvestorBaseMessageConfirm() {
        return investorBaseMessageConfirm;
    }

    public void setInvestorBaseMessageConfirm(boolean investorBaseMessageConfirm) {
        this.investorBaseMessageConfirm = investorBaseMessageConfirm;
    }

    public boolean isInvestorBaseMessageRebuild() {
        return investorBaseMessageRebuild;
    }

    public void setInvestorBaseMessageRebuild(boolean investorBaseMessageRebuild) {
        this.investorBaseMessageRebuild = investorBaseMessageRebuild;
    }

    public String getRiskDesc() {
        return riskDesc;
    }

    public void setRiskDesc(String riskDesc) {
        this.riskDesc = riskDesc;
    }

    public String getResidentDesc() {
        return residentDesc;
    }

    public void setResidentDesc(String residentDesc) {
        this.residentDesc = residentDesc;
    }

    public String getBaseMessagePlatform() {
        return baseMessagePlatform;
    }

    public void setBaseMessagePlatform(String baseMessagePlatform) {
        this.baseMessagePlatform = baseMessagePlatform;
    }

    public List<BaseMessageAttachmentBean> getBaseMessageAttachment() {
        return baseMessageAttachment;
    }

    public void setBaseMessageAttachment(List<BaseMessageAttachmentBean> baseMessageAttachment) {
        this.baseMessageAttachment = baseMessageAttachment;
    }

    public static class BaseMessageAttachmentBean implements Serializable {
        private String path;
        private String name;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
