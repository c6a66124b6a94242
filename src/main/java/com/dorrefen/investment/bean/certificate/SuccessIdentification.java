package com.dorrefen.investment.bean.certificate;

public class SuccessIdentification {
    private boolean validated; // 是否已通过
    private boolean noNeedAddInfo; // 无需补充基本信息
    private String message;

    public boolean isValidated() {
        return validated;
    }

    public void setValidated(boolean validated) {
        this.validated = validated;
    }

    public boolean isNoNeedAddInfo() {
        return noNeedAddInfo;
    }

    public void setNoNeedAddInfo(boolean noNeedAddInfo) {
        this.noNeedAddInfo = noNeedAddInfo;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
