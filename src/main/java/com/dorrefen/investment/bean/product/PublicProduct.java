/*
 * Holds one fund product record as a flat set of String properties with plain getters and setters,
 * and serves as the element type of PublicProductResource's resultset list. No value is parsed or
 * validated, so numbers and dates stay as the text they were set with. Setters store whatever they
 * receive, null included. Every getter whose field name starts with navl, plus getDayincrease,
 * turns a null field into an empty string on read. Every other getter returns null for an unset
 * field.
 */
package com.dorrefen.investment.bean.product;

public class PublicProduct {

    /**
     * Every field is a String, so numeric-looking values compare as text: "9" sorts after "10"
     * unless parsed first.
     */
    private String funddescribe;
    private String labeltype;
    private String yearlimit;
    private String fundname;
    private String fundsize;
    private String fundstarlevel;
    private String navl1m;
    private String nav;
    private String annualyieldl6m;
    private String navdate;
    private String risklevel;
    private String tano;
    private String fundcode;
    private String yieldfound;
    private String nav3m;
    private String fundtype;
    private String annualyieldl7d;
    private String milliongain;
    private String navl1w;
    private String navl1y;
    private String navl3y;
    private String navl5y;
    private String navl2y;
    private String navl6m;
    private String dayincrease;
    private String yieldl2y;
    private String yieldl3y;
    private String annualyieldl1m;
    private String annualyieldl3m;
    private String navlist;
    private String navt1y;
    private String yieldl5y;
    private String yieldt1y;
    private String profitdate;

    /**
     * Returns the field as stored, so it is null when never set.
     */
    public String getAnnualyieldl1m() {
        return annualyieldl1m;
    }

    public void setAnnualyieldl1m(String annualyieldl1m) {
        this.annualyieldl1m = annualyieldl1m;
    }

    public String getAnnualyieldl3m() {
        return annualyieldl3m;
    }

    public void setAnnualyieldl3m(String annualyieldl3m) {
        this.annualyieldl3m = annualyieldl3m;
    }

    public String getProfitdate() {
        return profitdate;
    }

    public void setProfitdate(String profitdate) {
        this.profitdate = profitdate;
    }

    /**
     * Returns "" instead of null, so callers can call length() or isEmpty() on the result without
     * a null check. The field itself still holds null; the guard applies only when reading through
     * this getter.
     */
    public String getNavl1m() {
        return navl1m==null?"":navl1m;
    }

    /**
     * Accepts null; a null stored here reads back as "" through getNavl1m.
     */
    public void setNavl1m(String navl1m) {
        this.navl1m = navl1m;
    }

    /**
     * Unlike the navl getters, this returns null when nav3m was never set or was set to null.
     */
    public String getNav3m() {
        return nav3m;
    }

    public void setNav3m(String nav3m) {
        this.nav3m = nav3m;
    }

    public String getYearlimit() {
        return yearlimit;
    }

    public void setYearlimit(String yearlimit) {
        this.yearlimit = yearlimit;
    }

    public String getFundname() {
        return fundname;
    }

    public void setFundname(String fundname) {
        this.fundname = fundname;
    }

    public String getFundstarlevel() {
        return fundstarlevel;
    }

    public void setFundstarlevel(String fundstarlevel) {
        this.fundstarlevel = fundstarlevel;
    }

    /**
     * Same null-to-empty rule as getNavl1m: an unset value reads as "".
     */
    public String getNavl1w() {
        return navl1w==null?"":navl1w;
    }

    public void setNavl1w(String navl1w) {
        this.navl1w = navl1w;
    }

    /**
     * Null reads as "", as in getNavl1m.
     */
    public String getNavl3y() {
        return navl3y==null?"":navl3y;
    }

    public void setNavl3y(String navl3y) {
        this.navl3y = navl3y;
    }

    /**
     * Null reads as "", as in getNavl1m.
     */
    public String getNavl5y() {
        return navl5y==null?"":navl5y;
    }

    public void setNavl5y(String navl5y) {
        this.navl5y = navl5y;
    }

    public String getYieldl2y() {
        return yieldl2y;
    }

    public void setYieldl2y(String yieldl2y) {
        this.yieldl2y = yieldl2y;
    }

    public String getAnnualyieldl7d() {
        return annualyieldl7d;
    }

    public void setAnnualyieldl7d(String annualyieldl7d) {
        this.annualyieldl7d = annualyieldl7d;
    }

    /**
     * Null reads as "", as in getNavl1m.
     */
    public String getNavl1y() {
        return navl1y==null?"":navl1y;
    }

    public void setNavl1y(String navl1y) {
        this.navl1y = navl1y;
    }

    public String getTano() {
        return tano;
    }

    public void setTano(String tano) {
        this.tano = tano;
    }

    public String getFunddescribe() {
        return funddescribe;
    }

    public void setFunddescribe(String funddescribe) {
        this.funddescribe = funddescribe;
    }

    public String getMilliongain() {
        return milliongain;
    }

    public void setMilliongain(String milliongain) {
        this.milliongain = milliongain;
    }

    /**
     * Returns null when unset, even though the name shares the nav prefix with the guarded
     * getters.
     */
    public String getNavt1y() {
        return navt1y;
    }

    public void setNavt1y(String navt1y) {
        this.navt1y = navt1y;
    }

    public String getFundsize() {
        return fundsize;
    }

    public void setFundsize(String fundsize) {
        this.fundsize = fundsize;
    }

    public String getYieldfound() {
        return yieldfound;
    }

    public void setYieldfound(String yieldfound) {
        this.yieldfound = yieldfound;
    }

    public String getFundtype() {
        return fundtype;
    }

    public void setFundtype(String fundtype) {
        this.fundtype = fundtype;
    }

    /**
     * No null guard: an unset nav comes back as null.
     */
    public String getNav() {
        return nav;
    }

    public void setNav(String nav) {
        this.nav = nav;
    }

    /**
     * Null reads as "", as in getNavl1m.
     */
    public String getNavl6m() {
        return navl6m==null?"":navl6m;
    }

    public void setNavl6m(String navl6m) {
        this.navl6m = navl6m;
    }

    /**
     * Null-to-empty like the other navl getters. An empty result therefore means either never set
     * or set to "", and callers cannot tell the two apart.
     */
    public String getNavlist() {
        return navlist==null?"":navlist;
    }

    public void setNavlist(String navlist) {
        this.navlist = navlist;
    }

    public String getFundcode() {
        return fundcode;
    }

    public void setFundcode(String fundcode) {
        this.fundcode = fundcode;
    }

    public String getRisklevel() {
        return risklevel;
    }

    public void setRisklevel(String risklevel) {
        this.risklevel = risklevel;
    }

    /**
     * The only guarded getter outside the navl group; null reads as "".
     */
    public String getDayincrease() {
        return dayincrease==null?"":dayincrease;
    }

    public void setDayincrease(String dayincrease) {
        this.dayincrease = dayincrease;
    }

    public String getAnnualyieldl6m() {
        return annualyieldl6m;
    }

    public void setAnnualyieldl6m(String annualyieldl6m) {
        this.annualyieldl6m = annualyieldl6m;
    }

    public String getNavdate() {
        return navdate;
    }

    public void setNavdate(String navdate) {
        this.navdate = navdate;
    }

    /**
     * Null reads as "", as in getNavl1m.
     */
    public String getNavl2y() {
        return navl2y==null?"":navl2y;
    }

    public void setNavl2y(String navl2y) {
        this.navl2y = navl2y;
    }

    public String getYieldl3y() {
        return yieldl3y;
    }

    public void setYieldl3y(String yieldl3y) {
        this.yieldl3y = yieldl3y;
    }

    public String getYieldl5y() {
        return yieldl5y;
    }

    public void setYieldl5y(String yieldl5y) {
        this.yieldl5y = yieldl5y;
    }

    public String getYieldt1y() {
        return yieldt1y;
    }

    public void setYieldt1y(String yieldt1y) {
        this.yieldt1y = yieldt1y;
    }

    public String getLabeltype() {
        return labeltype;
    }

    public void setLabeltype(String labeltype) {
        this.labeltype = labeltype;
    }
}
