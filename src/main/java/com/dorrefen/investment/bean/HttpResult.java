package com.dorrefen.investment.bean;

/**
 * 接口统一返回结构
 */
public class HttpResult<T> {
    private String resultCode; // "000" 为成功
    private String resultMsg;
    private T content;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }
}
