package com.dorrefen.investment.enums;

/**
 * 错误类型
 */
public enum ErrorType {
    /**
     * In BaseActivity.showError, UNAUTHORIZE logs out, NO_INTERNET gets its own layout, and the
     * others share the generic one.
     */
    NO_INTERNET,//表示无网络连接
    UNKNOWN_ERROR,//表示api返回一个未知错误
    UNAUTHORIZE,//用户未授权
    TIMEOUT,//连接超时
    BUSINESS_ERROR//业务错误，如密码验证错误
}
