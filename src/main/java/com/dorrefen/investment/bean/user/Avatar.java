package com.dorrefen.investment.bean.user;

public class Avatar {
    private String avatar; // 头像文件 id

    public Avatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
