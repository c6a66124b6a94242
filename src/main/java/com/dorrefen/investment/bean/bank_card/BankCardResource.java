/*
 * Describes one bank card as a HAL resource. It holds the exchange bank code, account holder, bank
 * image, validity flag, the bound card's id and number, and the branch location. The fields marked
 * as HAL links, the card-binding web page and self, are treated as links rather than plain
 * properties. Every other field is a plain property set and read through ordinary accessors.
 */
package com.dorrefen.investment.bean.bank_card;

public class BankCardResource implements ch.halarious.core.HalResource {

    private String exchangeBankCode ;//编号
    private String accountName; // 户名
    /**
     * Marked as a HAL link, so it is handled as a link to the card-binding web page rather than as
     * ordinary data.
     */
    @ch.halarious.core.HalLink
    private String bankCard; // 绑定银行卡 web页
    private String imageUrl; // 图片连接地址
    /**
     * A primitive boolean, so a card counts as invalid (false) unless a value is set.
     */
    private boolean validity;  // 是否有效

    /**
     * A primitive long, so it stays 0 when no bound card id has been set.
     */
    private long bankCardId;   // 已经绑定银行卡id
    /**
     * The card number is held in three forms: plain here, then a cipher form and a masked form.
     * Each form has its own setter, and nothing here keeps them in step.
     */
    private String cardNo;     // 绑定银行卡号
    private String cardNoCipher; // 密文银行卡号
    private String cardNoMask; // 掩码银行卡号
    private String deposit;    // 开户行
    private String province;   // 省
    private String city;       // 市
    private String subbranch;  // 支行
    private String userId;
    /**
     * The resource's own link, handled like bankCard as a HAL link.
     */
    @ch.halarious.core.HalLink
    private String self;

    /**
     * Defaults to 0, which is none of the listed codes 1 to 4, so an unset status is
     * distinguishable from every real state.
     */
    private int publicStatus; // 1、审核中 2、通过 3、拒绝 4、删除

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getExchangeBankCode() {
        return exchangeBankCode;
    }

    public void setExchangeBankCode(String exchangeBankCode) {
        this.exchangeBankCode = exchangeBankCode;
    }

    public boolean isValidity() {
        return validity;
    }

    public void setValidity(boolean validity) {
        this.validity = validity;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCardNoMask() {
        return cardNoMask;
    }

    public void setCardNoMask(String cardNoMask) {
        this.cardNoMask = cardNoMask;
    }

    public String getCardNoCipher() {
        return cardNoCipher;
    }

    public void setCardNoCipher(String cardNoCipher) {
        this.cardNoCipher = cardNoCipher;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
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

    public String getSubbranch() {
        return subbranch;
    }

    public void setSubbranch(String subbranch) {
        this.subbranch = subbranch;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getSelf() {
        return self;
    }

    public void setSelf(String self) {
        this.self = self;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public long getBankCardId() {
        return bankCardId;
    }

    public void setBankCardId(long bankCardId) {
        this.bankCardId = bankCardId;
    }

    public int getPublicStatus() {
        return publicStatus;
    }

    public void setPublicStatus(int publicStatus) {
        this.publicStatus = publicStatus;
    }
}
