package com.dorrefen.investment.bean.bank_card;

/**
 * 新增/修改银行卡
 */
public class BankCard {
    private String accountName; // 户名
    private String cardNo; // 卡号
    private String province; // 省
    private String city; // 市
    private String deposit; // 开户行
    private String imageUrl; // 银行卡图片
    private String subbranch; // 支行
    private String exchangeBankCode; // 银行编号

    public BankCard(String accountName, String cardNo, String province, String city, String deposit, String imageUrl, String subbranch, String exchangeBankCode) {
        this.accountName = accountName;
        this.cardNo = cardNo;
        this.province = province;
        this.city = city;
        this.deposit = deposit;
        this.imageUrl = imageUrl;
        this.subbranch = subbranch;
        this.exchangeBankCode = exchangeBankCode;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSubbranch() {
        return subbranch;
    }

    public void setSubbranch(String subbranch) {
        this.subbranch = subbranch;
    }

    public String getExchangeBankCode() {
        return exchangeBankCode;
    }

    public void setExchangeBankCode(String exchangeBankCode) {
        this.exchangeBankCode = exchangeBankCode;
    }
}
