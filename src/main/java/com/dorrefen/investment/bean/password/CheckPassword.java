package com.dorrefen.investment.bean.password;

public class CheckPassword {
    private String password; // 登录密码

    public CheckPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
