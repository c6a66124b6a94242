/*
 * Certification error kinds sent by the server, with codes 1, 2 and 3 read through getValue.
 */
package com.dorrefen.investment.enums;

/**
 * 认证错误类型，服务器返回用；
 */
public enum ProofErrorType {
    PROOF_ERROR(1), //未认证
    RECORD_ERROR(2), //非法修改背景经历
    PROOF_RECORD_ERROR(3);//即需要认证又需要补录

    private int value;

    ProofErrorType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
