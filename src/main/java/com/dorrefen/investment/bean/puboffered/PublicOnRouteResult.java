/*
 * Holds a page count and a list of order rows, matching the sample JSON above the fields. Each
 * ResultsetBean mirrors one JSON row and keeps every value as a String, including amounts,
 * volumes, dates and status codes. Three extra fields (businessName, viewAmount and amountTitle)
 * are not in the sample JSON, so a row built from that shape leaves them null until something sets
 * them. No method here derives, checks or converts any value.
 */
package com.dorrefen.investment.bean.puboffered;

import java.util.List;

public class PublicOnRouteResult  {


    /**
     * totalpage : 1
     * resultset : [{"businesscode":"","nav":"","fundcode":"","returncode":"","opertime":"","cancelstatus":"","fundname":"","applicationvol":"","appsheetserialno":"","applicationamount":"","returnmsg":"","operdate":"","paystatus":"","depositacct":"","channelid":"","bankname":""}]
     */

    private int totalpage;
    /**
     * Starts as null. Callers must check for null as well as for an empty list.
     */
    private List<ResultsetBean> resultset;

    /**
     * A primitive int, so it reads 0 if no page count was supplied. A missing count and a real
     * count of zero look the same here.
     */
    public int getTotalpage() {
        return totalpage;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }

    /**
     * Returns the stored list itself, so sorting or filtering it in place changes this result.
     */
    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public void setResultset(List<ResultsetBean> resultset) {
        this.resultset = resultset;
    }

    /**
     * One record row. No field is parsed or checked, so an applicationamount of "100.00" and one
     * of "" both pass through as given.
     */
    public static class ResultsetBean {
        /**
         * businesscode :
         * nav :
         * fundcode :
         * returncode :
         * opertime :
         * cancelstatus :
         * fundname :
         * applicationvol :
         * appsheetserialno :
         * applicationamount :
         * returnmsg :
         * operdate :
         * paystatus :
         * depositacct :
         * channelid :
         * bankname :
         */

        private String businesscode;
        /**
         * nav and the amount and volume fields are text and must be parsed before arithmetic. An
         * empty string fails to parse, for example Double.parseDouble("") throws
         * NumberFormatException.
         */
        private String nav;
        private String fundcode;
        /**
         * returncode and returnmsg are stored side by side, and nothing here links one to the
         * other.
         */
        private String returncode;
        private String opertime;
        private String cancelstatus;
        private String fundname;
        private String applicationvol;
        private String appsheetserialno;
        private String applicationamount;
        private String returnmsg;
        /**
         * operdate and opertime are separate strings. Combining them into one point in time is
         * left to callers.
         */
        private String operdate;
        private String paystatus;
        private String depositacct;
        private String channelid;

        /**
         * The last field that appears in the sample JSON; the three fields below are extras.
         */
        private String bankname;
        /**
         * Not among the sample JSON keys, so it stays null unless it is set directly or supplied
         * under exactly this name.
         */
        private String businessName;

        /**
         * Like businessName, it is outside the sample keys and null by default. Nothing here
         * derives it from applicationamount or applicationvol.
         */
        private String viewAmount;

        /**
         * Related to viewAmount by name only; no code here keeps the two in step.
         */
        private String amountTitle;

        public String getBusinesscode() {
            return businesscode;
        }

        public void setBusinesscode(String businesscode) {
            this.businesscode = businesscode;
        }

        public String getNav() {
            return nav;
        }

        public void setNav(String nav) {
            this.nav = nav;
        }

        public String getFundcode() {
            return fundcode;
        }

        public void setFundcode(String fundcode) {
            this.fundcode = fundcode;
        }

        public String getReturncode() {
            return returncode;
        }

        public void setReturncode(String returncode) {
            this.returncode = returncode;
        }

        public String getOpertime() {
            return opertime;
        }

        public void setOpertime(String opertime) {
            this.opertime = opertime;
        }

        public String getCancelstatus() {
            return cancelstatus;
        }

        public void setCancelstatus(String cancelstatus) {
            this.cancelstatus = cancelstatus;
        }

        public String getFundname() {
            return fundname;
        }

        public void setFundname(String fundname) {
            this.fundname = fundname;
        }

        public String getApplicationvol() {
            return applicationvol;
        }

        public void setApplicationvol(String applicationvol) {
            this.applicationvol = applicationvol;
        }

        public String getAppsheetserialno() {
            return appsheetserialno;
        }

        public void setAppsheetserialno(String appsheetserialno) {
            this.appsheetserialno = appsheetserialno;
        }

        public String getApplicationamount() {
            return applicationamount;
        }

        public void setApplicationamount(String applicationamount) {
            this.applicationamount = applicationamount;
        }

        public String getReturnmsg() {
            return returnmsg;
        }

        public void setReturnmsg(String returnmsg) {
            this.returnmsg = returnmsg;
        }

        public String getOperdate() {
            return operdate;
        }

        public void setOperdate(String operdate) {
            this.operdate = operdate;
        }

        public String getPaystatus() {
            return paystatus;
        }

        public void setPaystatus(String paystatus) {
            this.paystatus = paystatus;
        }

        public String getDepositacct() {
            return depositacct;
        }

        public void setDepositacct(String depositacct) {
            this.depositacct = depositacct;
        }

        public String getChannelid() {
            return channelid;
        }

        public void setChannelid(String channelid) {
            this.channelid = channelid;
        }

        /**
         * Returns the stored text unchanged.
         */
        public String getBankname() {
            return bankname;
        }

        public void setBankname(String bankname) {
            this.bankname = bankname;
        }

        public String getBusinessName() {
            return businessName;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        /**
         * Returns null unless the value was set.
         */
        public String getViewAmount() {
            return viewAmount;
        }

        public void setViewAmount(String viewAmount) {
            this.viewAmount = viewAmount;
        }

        public String getAmountTitle() {
            return amountTitle;
        }

        /**
         * A plain setter that overwrites any earlier value.
         */
        public void setAmountTitle(String amountTitle) {
            this.amountTitle = amountTitle;
        }
    }
}
