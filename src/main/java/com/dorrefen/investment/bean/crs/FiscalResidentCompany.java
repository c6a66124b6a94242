package com.dorrefen.investment.bean.crs;

import com.dorrefen.investment.bean.upload.UploadFile;

import java.util.List;

/**
 * 机构税收居民信息
 */
public class FiscalResidentCompany {
    private String categoryDesc;
    private String residentTypeDesc;
    private List<UploadFile> identityStatement; // 声明文件
    private ControllerBean controller; // 控制人

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    public String getResidentTypeDesc() {
        return residentTypeDesc;
    }

    public void setResidentTypeDesc(String residentTypeDesc) {
        this.residentTypeDesc = residentTypeDesc;
    }

    public List<UploadFile> getIdentityStatement() {
        return identityStatement;
    }

    public void setIdentityStatement(List<UploadFile> identityStatement) {
        this.identityStatement = identityStatement;
    }

    public ControllerBean getController() {
        return controller;
    }

    public void setController(ControllerBean controller) {
        this.controller = controller;
    }

    public static class ControllerBean {
        private List<UploadFile> identityStatement;

        public List<UploadFile> getIdentityStatement() {
            return identityStatement;
        }

        public void setIdentityStatement(List<UploadFile> identityStatement) {
            this.identityStatement = identityStatement;
        }
    }
}
