/*
 * Describes an address with a country code, Chinese and English country names, province, city and
 * street text. Its single constructor fills all of them at once, and setters can change them
 * later.
 */
package com.dorrefen.investment.bean.crs;

import java.io.Serializable;

public class IsoAddressModel implements Serializable {

    //国籍代码(两位)
    private String nationCode;

    //国籍名称 中文
    private String nationNameCN;

    //国籍名称 英文
    private String nationNameEn;

    //省
    private String province;

    //市
    private String city;

    //详细住址
    private String address;

    //是否中国的
    private Boolean cn;

    /**
     * There is no no-argument constructor; cn arrives as a primitive boolean and is autoboxed into
     * the Boolean field, so a freshly built object never has a null cn.
     */
    public IsoAddressModel(String nationCode, String nationNameCN, String nationNameEn, String province, String city, String address, boolean cn) {
        this.nationCode = nationCode;
        this.nationNameCN = nationNameCN;
        this.nationNameEn = nationNameEn;
        this.province = province;
        this.city = city;
        this.address = address;
        this.cn = cn;
    }

    public String getNationCode() {
        return nationCode;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    public String getNationNameCN() {
        return nationNameCN;
    }

    public void setNationNameCN(String nationNameCN) {
        this.nationNameCN = nationNameCN;
    }

    public String getNationNameEn() {
        return nationNameEn;
    }

    public void setNationNameEn(String nationNameEn) {
        this.nationNameEn = nationNameEn;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Boolean getCn() {
        return cn;
    }

    /**
     * setCn accepts a Boolean and so can store null; getCn then returns null, and unboxing that
     * into a boolean, as in if (m.getCn()), throws NullPointerException.
     */
    public void setCn(Boolean cn) {
        this.cn = cn;
    }
}
