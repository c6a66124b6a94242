package com.dorrefen.investment.bean.bank_card;

public class PublicBankVerifyBody {
    private long bankCardId;
    private String mobileNo; // 银行预留手机号
    private boolean pubAuthflag;

    public long getBankCardId() {
        return bankCardId;
    }

    public void setBankCardId(long bankCardId) {
        this.bankCardId = bankCardId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public boolean isPubAuthflag() {
        return pubAuthflag;
    }

    public void setPubAuthflag(boolean pubAuthflag) {
        this.pubAuthflag = pubAuthflag;
    }
}
