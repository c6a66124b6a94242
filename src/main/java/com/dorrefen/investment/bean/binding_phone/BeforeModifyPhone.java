package com.dorrefen.investment.bean.binding_phone;

public class BeforeModifyPhone {
    private String verifyCode; // 原手机号验证码

    public BeforeModifyPhone(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
