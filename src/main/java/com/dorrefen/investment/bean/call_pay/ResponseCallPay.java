package com.dorrefen.investment.bean.call_pay;

public class ResponseCallPay {
    private boolean uploaded;
    private String message;

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
