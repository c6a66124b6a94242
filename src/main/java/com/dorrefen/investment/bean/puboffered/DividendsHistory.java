/*
 * Holds a paged list of ResultsetBean rows plus the total page count, with plain accessors only.
 * The list is stored and returned as the same reference, so changes made through the returned list
 * show up in this object. Each row keeps all its values, amounts and dates included, as unparsed
 * Strings.
 */
package com.dorrefen.investment.bean.puboffered;

import java.util.List;

public class DividendsHistory {

    /**
     * Defaults to 0 when never set. resultset defaults to null, not to an empty list, so check it
     * before iterating.
     */
    private int totalpage;
    private List<ResultsetBean> resultset;

    public int getTotalpage() {
        return totalpage;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }

    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public void setResultset(List<ResultsetBean> resultset) {
        this.resultset = resultset;
    }

    /**
     * A static nested row type, so instances need no enclosing DividendsHistory.
     */
    public static class ResultsetBean {

        private String fundcode;
        private String defdividendmethod;
        private String confirmedamount;
        private String dividendperunit;
        private String fundname;
        private String confirmedvol;
        private String transactioncfmdate;

        public String getTransactioncfmdate() {
            return transactioncfmdate;
        }

        public void setTransactioncfmdate(String transactioncfmdate) {
            this.transactioncfmdate = transactioncfmdate;
        }

        public String getFundcode() {
            return fundcode;
        }

        public void setFundcode(String fundcode) {
            this.fundcode = fundcode;
        }

        /**
         * Returned as text; parse it before any arithmetic, since "10.5" + "2" on Strings yields
         * "10.52".
         */
        public String getConfirmedamount() {
            return confirmedamount;
        }

        public void setConfirmedamount(String confirmedamount) {
            this.confirmedamount = confirmedamount;
        }

        public String getFundname() {
            return fundname;
        }

        public void setFundname(String fundname) {
            this.fundname = fundname;
        }

        public String getConfirmedvol() {
            return confirmedvol;
        }

        public void setConfirmedvol(String confirmedvol) {
            this.confirmedvol = confirmedvol;
        }

        public String getDefdividendmethod() {
            return defdividendmethod;
        }

        public void setDefdividendmethod(String defdividendmethod) {
            this.defdividendmethod = defdividendmethod;
        }

        public String getDividendperunit() {
            return dividendperunit;
        }

        public void setDividendperunit(String dividendperunit) {
            this.dividendperunit = dividendperunit;
        }
    }
}
