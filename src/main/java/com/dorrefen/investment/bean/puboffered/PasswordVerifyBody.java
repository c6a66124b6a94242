/*
 * Request body holding one String, tradePw, read and replaced through its accessors.
 */
package com.dorrefen.investment.bean.puboffered;

public class PasswordVerifyBody {

    private String tradePw;

    public String getTradePw() {
        return tradePw;
    }

    public void setTradePw(String tradePw) {
        this.tradePw = tradePw;
    }
}
