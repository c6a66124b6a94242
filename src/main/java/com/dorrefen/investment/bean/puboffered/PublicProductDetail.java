package com.dorrefen.investment.bean.puboffered;

/**
 * H5 传来的基金信息
 */
public class PublicProductDetail {
    private String fundname;
    private String fundcode;
    private String tano;
    private String fundtype;
    private String subscriptionstatus; // "00" 不可申购
    private String fixedinveststate; // "00" 不可定投
    private String first_per_min_22;
    private String first_per_max_22;
    private String per_min_39;
    private String per_max_39;

    public String getFundname() {
        return fundname;
    }

    public void setFundname(String fundname) {
        this.fundname = fundname;
    }

    public String getFundcode() {
        return fundcode;
    }

    public void setFundcode(String fundcode) {
        this.fundcode = fundcode;
    }

    public String getTano() {
        return tano;
    }

    public void setTano(String tano) {
        this.tano = tano;
    }

    public String getFundtype() {
        return fundtype;
    }

    public void setFundtype(String fundtype) {
        this.fundtype = fundtype;
    }

    public String getSubscriptionstatus() {
        return subscriptionstatus;
    }

    public void setSubscriptionstatus(String subscriptionstatus) {
        this.subscriptionstatus = subscriptionstatus;
    }

    public String getFixedinveststate() {
        return fixedinveststate;
    }

    public void setFixedinveststate(String fixedinveststate) {
        this.fixedinveststate = fixedinveststate;
    }

    public String getFirst_per_min_22() {
        return first_per_min_22;
    }

    public void setFirst_per_min_22(String first_per_min_22) {
        this.first_per_min_22 = first_per_min_22;
    }

    public String getFirst_per_max_22() {
        return first_per_max_22;
    }

    public void setFirst_per_max_22(String first_per_max_22) {
        this.first_per_max_22 = first_per_max_22;
    }

    public String getPer_min_39() {
        return per_min_39;
    }

    public void setPer_min_39(String per_min_39) {
        this.per_min_39 = per_min_39;
    }

    public String getPer_max_39() {
        return per_max_39;
    }

    public void setPer_max_39(String per_max_39) {
        this.per_max_39 = per_max_39;
    }
}
