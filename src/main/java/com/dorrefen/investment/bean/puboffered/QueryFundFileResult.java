package com.dorrefen.investment.bean.puboffered;

public class QueryFundFileResult {
    private String fileId; // 为空时无需阅读基金文件

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
