/*
 * Holds two password strings, tradePw and verifyTradePw, for one request body. The class stores
 * them as given and never compares them or checks their format.
 */
package com.dorrefen.investment.bean.puboffered;

public class TransactionPwdBody {
    //{"tradePw":"<encrypted password>","verifyTradePw":"<encrypted password>"}
    private String tradePw;
    private String verifyTradePw;

    public String getTradePw() {
        return tradePw;
    }

    public void setTradePw(String tradePw) {
        this.tradePw = tradePw;
    }

    public String getVerifyTradePw() {
        return verifyTradePw;
    }

    public void setVerifyTradePw(String verifyTradePw) {
        this.verifyTradePw = verifyTradePw;
    }
}
