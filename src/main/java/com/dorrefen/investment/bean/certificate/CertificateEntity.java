package com.dorrefen.investment.bean.certificate;

import java.util.List;

/**
 * 提交认证
 */
public class CertificateEntity {
    private String name;
    private int identifyType; // 1 个人 2 机构
    private List<Certificate> certs;
    private boolean canAutoPassed; // OCR 识别信息未修改，可自动通过

    public CertificateEntity(String name, int identifyType, List<Certificate> certs) {
        this.name = name;
        this.identifyType = identifyType;
        this.certs = certs;
    }

    public CertificateEntity(String name, int identifyType, List<Certificate> certs, boolean canAutoPassed) {
        this.name = name;
        this.identifyType = identifyType;
        this.certs = certs;
        this.canAutoPassed = canAutoPassed;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIdentifyType() {
        return identifyType;
    }

    public void setIdentifyType(int identifyType) {
        this.identifyType = identifyType;
    }

    public List<Certificate> getCerts() {
        return certs;
    }

    public void setCerts(List<Certificate> certs) {
        this.certs = certs;
    }

    public boolean isCanAutoPassed() {
        return canAutoPassed;
    }

    public void setCanAutoPassed(boolean canAutoPassed) {
        this.canAutoPassed = canAutoPassed;
    }
}
