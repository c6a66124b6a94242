package com.dorrefen.investment.bean.yibairun;

public class YiBaiRunUrlInfo {
    private String content; // 跳转地址

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
