/*
 * Holds one page of transaction rows. totalpage carries a page count and resultset carries the
 * rows, each a ResultsetBean whose fields are all Strings. Nothing here computes or checks
 * anything: callers read the count and the list exactly as they were set, and whoever uses a
 * numeric field must parse it first.
 */
package com.dorrefen.investment.bean.puboffered;

import java.util.List;

public class TransactionRecord {

    /**
     * Page count as set by setTotalpage. It is 0 when never set, so 0 cannot tell an unset count
     * from a real zero.
     */
    private int totalpage;

    /**
     * Has no initializer, so getResultset returns null until setResultset is called; callers that
     * iterate it must check for null first.
     */
    private List<ResultsetBean> resultset;

    public int getTotalpage() {
        return totalpage;
    }

    /**
     * The parameter is named total but is stored as totalpage, so callers pass the page count
     * here.
     */
    public void setTotalpage(int total) {
        this.totalpage = total;
    }

    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public void setResultset(List<ResultsetBean> resultset) {
        this.resultset = resultset;
    }

    /**
     * One row of the result set. It is static nested, so it can be built without a
     * TransactionRecord instance, and every value, including numbers and dates, is kept as the raw
     * String it was given.
     */
    public static class ResultsetBean {
        private String date;
        private String businesscode;
        /**
         * nav, confirmedamount, confirmedvol and charge hold numeric-looking values as Strings, so
         * no rounding or formatting happens here, and comparing them is textual unless the caller
         * parses them first.
         */
        private String nav;
        private String fundcode;
        private String confirmedamount;
        /**
         * status and statusname are set separately and nothing links them, so updating one leaves
         * the other unchanged.
         */
        private String statusname;
        private String fundname;
        private String appsheetserialno;
        private String returnmsg;
        private String confirmedvol;
        private String depositacct;
        private String channelid;
        private String status;
        private String bankname;
        /**
         * businessName and businesscode are stored independently, like status and statusname, with
         * no check that they agree.
         */
        private String businessName;
        private String viewAmount;
        private String amountTitle;
        private String charge;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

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

        public String getConfirmedamount() {
            return confirmedamount;
        }

        public void setConfirmedamount(String confirmedamount) {
            this.confirmedamount = confirmedamount;
        }

        public String getStatusname() {
            return statusname;
        }

        public void setStatusname(String statusname) {
            this.statusname = statusname;
        }

        public String getFundname() {
            return fundname;
        }

        public void setFundname(String fundname) {
            this.fundname = fundname;
        }

        public String getAppsheetserialno() {
            return appsheetserialno;
        }

        public void setAppsheetserialno(String appsheetserialno) {
            this.appsheetserialno = appsheetserialno;
        }

        public String getReturnmsg() {
            return returnmsg;
        }

        public void setReturnmsg(String returnmsg) {
            this.returnmsg = returnmsg;
        }

        public String getConfirmedvol() {
            return confirmedvol;
        }

        public void setConfirmedvol(String confirmedvol) {
            this.confirmedvol = confirmedvol;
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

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

        public String getViewAmount() {
            return viewAmount;
        }

        public void setViewAmount(String viewAmount) {
            this.viewAmount = viewAmount;
        }

        public String getAmountTitle() {
            return amountTitle;
        }

        public void setAmountTitle(String amountTitle) {
            this.amountTitle = amountTitle;
        }

        public String getCharge() {
            return charge;
        }

        public void setCharge(String charge) {
            this.charge = charge;
        }
    }
}
