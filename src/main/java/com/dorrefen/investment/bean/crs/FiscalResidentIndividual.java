package com.dorrefen.investment.bean.crs;

import java.io.Serializable;
import java.util.List;

/**
 * 个人税收居民信息
 */
public class FiscalResidentIndividual implements Serializable {
    private String submitTime;
    private int residentType; // 0 中国税收居民 1 非居民 2 多国居民
    private String familyName;
    private String firstName;
    private String birthday;
    private CurrentAddressChBean currentAddressCh;
    private CurrentAddressEnBean currentAddressEn;
    private BirthAddressChBean birthAddressCh;
    private BirthAddressEnBean birthAddressEn;
    private List<TaxInfosBean> taxInfos;

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public int getResidentType() {
        return residentType;
    }

    public void setResidentType(int residentType) {
        this.residentType = residentType;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public CurrentAddressChBean getCurrentAddressCh() {
        return currentAddressCh;
    }

    public void setCurrentAddressCh(CurrentAddressChBean currentAddressCh) {
        this.currentAddressCh = currentAddressCh;
    }

    public CurrentAddressEnBean getCurrentAddressEn() {
        return currentAddressEn;
    }

    public void setCurrentAddressEn(CurrentAddressEnBean currentAddressEn) {
        this.currentAddressEn = currentAddressEn;
    }

    public BirthAddressChBean getBirthAddressCh() {
        return birthAddressCh;
    }

    public void setBirthAddressCh(BirthAddressChBean birthAddressCh) {
        this.birthAddressCh = birthAddressCh;
    }

    public BirthAddressEnBean getBirthAddressEn() {
        return birthAddressEn;
    }

    public void setBirthAddressEn(BirthAddressEnBean birthAddressEn) {
        this.birthAddressEn = birthAddressEn;
    }

    public List<TaxInfosBean> getTaxInfos() {
        return taxInfos;
    }

    public void setTaxInfos(List<TaxInfosBean> taxInfos) {
        this.taxInfos = taxInfos;
    }

    public static class CurrentAddressChBean implements Serializable {
        private String state; // 国家代码
        private String stateDesc;
        private String province;
        private String city;
        private String detail;
        private boolean isCn;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getStateDesc() {
            return stateDesc;
        }

        public void setStateDesc(String stateDesc) {
            this.stateDesc = stateDesc;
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

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public boolean isCn() {
            return isCn;
        }

        public void setCn(boolean cn) {
            isCn = cn;
        }
    }

    public static class CurrentAddressEnBean implements Serializable {
        private String state; // 国家代码
        private String stateDesc;
        private String province;
        private String city;
        private String detail;
        private boolean isCn;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getStateDesc() {
            return stateDesc;
        }

        public void setStateDesc(String stateDesc) {
            this.stateDesc = stateDesc;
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

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public boolean isCn() {
            return isCn;
        }

        public void setCn(boolean cn) {
            isCn = cn;
        }
    }

    public static class BirthAddressChBean implements Serializable {
        private String state; // 国家代码
        private String stateDesc;
        private String province;
        private String city;
        private String detail;
        private boolean isCn;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getStateDesc() {
            return stateDesc;
        }

        public void setStateDesc(String stateDesc) {
            this.stateDesc = stateDesc;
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

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public boolean isCn() {
            return isCn;
        }

        public void setCn(boolean cn) {
            isCn = cn;
        }
    }

    public static class BirthAddressEnBean implements Serializable {
        private String state; // 国家代码
        private String stateDesc;
        private String province;
        private String city;
        private String detail;
        private boolean isCn;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getStateDesc() {
            return stateDesc;
        }

        public void setStateDesc(String stateDesc) {
            this.stateDesc = stateDesc;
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

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public boolean isCn() {
            return isCn;
        }

        public void setCn(boolean cn) {
            isCn = cn;
        }
    }

    public static class TaxInfosBean implements Serializable {
        private String residentState;
        private String residentStateDesc;
        private String taxIdNo;
        private boolean hasTaxIdNo;
        private String taxIdNoAbsentReason;

        public String getResidentState() {
            return residentState;
        }

        public void setResidentState(String residentState) {
            this.residentState = residentState;
        }

        public String getResidentStateDesc() {
            return residentStateDesc;
        }

        public void setResidentStateDesc(String residentStateDesc) {
            this.residentStateDesc = residentStateDesc;
        }

        public String getTaxIdNo() {
            return taxIdNo;
        }

        public void setTaxIdNo(String taxIdNo) {
            this.taxIdNo = taxIdNo;
        }

        public boolean isHasTaxIdNo() {
            return hasTaxIdNo;
        }

        public void setHasTaxIdNo(boolean hasTaxIdNo) {
            this.hasTaxIdNo = hasTaxIdNo;
        }

        public String getTaxIdNoAbsentReason() {
            return taxIdNoAbsentReason;
        }

        public void setTaxIdNoAbsentReason(String taxIdNoAbsentReason) {
            this.taxIdNoAbsentReason = taxIdNoAbsentReason;
        }
    }
}
