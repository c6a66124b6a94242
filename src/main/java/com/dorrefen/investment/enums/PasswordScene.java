package com.dorrefen.investment.enums;

/**
 * 密码校验场景相关枚举
 */
public enum PasswordScene {

    // 注册 锁屏 修改密码 安全相关设置
    REGISTER, UNLOCK, CHANGE, SETTING
}
