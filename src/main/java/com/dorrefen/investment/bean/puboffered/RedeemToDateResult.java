/*
 * Holds one response in two parts: contentDetail, a single object of four string codes, and
 * dayOfRedeem, a list of rows that each hold three ready-made strings, as in the sample JSON.
 * Nothing here computes dates or times; the strings are returned as given.
 */
package com.dorrefen.investment.bean.puboffered;

import java.util.List;

public class RedeemToDateResult {
    /**
     * contentDetail : {"businesscode":"022","daypayment":"1","fundcode":"002190","tano":"22"}
     * dayOfRedeem : [{"tradeApplyTimeDesc":"交易申请时间：9：30 -- 15：00","applyConfirm":"T+1日确认","redeemConfirm":"T+1日资金到账"},{"tradeApplyTimeDesc":"交易申请时间：15：00 -- 次日9：30","applyConfirm":"T+2日确认","redeemConfirm":"T+2日资金到账"}]
     */

    private ContentDetailBean contentDetail;
    /**
     * Keeps rows in the order received. The sample has two rows, but nothing here fixes the count.
     */
    private List<DayOfRedeemBean> dayOfRedeem;

    /**
     * Null until set, so check for null before reading contentDetail.
     */
    public ContentDetailBean getContentDetail() {
        return contentDetail;
    }

    public void setContentDetail(ContentDetailBean contentDetail) {
        this.contentDetail = contentDetail;
    }

    public List<DayOfRedeemBean> getDayOfRedeem() {
        return dayOfRedeem;
    }

    public void setDayOfRedeem(List<DayOfRedeemBean> dayOfRedeem) {
        this.dayOfRedeem = dayOfRedeem;
    }

    /**
     * Every value is a String, so codes with leading zeros keep them, for example fundcode 002190
     * in the sample.
     */
    public static class ContentDetailBean {
        /**
         * businesscode : 022
         * daypayment : 1
         * fundcode : 002190
         * tano : 22
         */

        private String businesscode;
        /**
         * Held as text, so "1" here is not an int. Compare it as a string or parse it first.
         */
        private String daypayment;
        private String fundcode;
        private String tano;

        public String getBusinesscode() {
            return businesscode;
        }

        public void setBusinesscode(String businesscode) {
            this.businesscode = businesscode;
        }

        public String getDaypayment() {
            return daypayment;
        }

        public void setDaypayment(String daypayment) {
            this.daypayment = daypayment;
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
    }

    /**
     * Each row is a group of three free-text strings. The times inside tradeApplyTimeDesc are
     * never parsed here.
     */
    public static class DayOfRedeemBean {
        /**
         * tradeApplyTimeDesc : 交易申请时间：9：30 -- 15：00
         * applyConfirm : T+1日确认
         * redeemConfirm : T+1日资金到账
         */

        private String tradeApplyTimeDesc;
        private String applyConfirm;
        private String redeemConfirm;

        public String getTradeApplyTimeDesc() {
            return tradeApplyTimeDesc;
        }

        public void setTradeApplyTimeDesc(String tradeApplyTimeDesc) {
            this.tradeApplyTimeDesc = tradeApplyTimeDesc;
        }

        public String getApplyConfirm() {
            return applyConfirm;
        }

        public void setApplyConfirm(String applyConfirm) {
            this.applyConfirm = applyConfirm;
        }

        /**
         * Returns the text unchanged.
         */
        public String getRedeemConfirm() {
            return redeemConfirm;
        }

        public void setRedeemConfirm(String redeemConfirm) {
            this.redeemConfirm = redeemConfirm;
        }
    }
}
