package com.dorrefen.investment.bean.upload;

/**
 * 上传结果，param 与请求参数相同
 */
public class UploadEntity {
    private String param;
    private UploadFile uploadFile;

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public UploadFile getUploadFile() {
        return uploadFile;
    }

    public void setUploadFile(UploadFile uploadFile) {
        this.uploadFile = uploadFile;
    }
}
