package com.dorrefen.investment.bean.bank_card;

import java.util.List;

/**
 * 公募支持的银行
 */
public class PublicBankCard {
    private List<BankListBean> bankList;

    public List<BankListBean> getBankList() {
        return bankList;
    }

    public void setBankList(List<BankListBean> bankList) {
        this.bankList = bankList;
    }

    public static class BankListBean {
        private String channelCode; // 银行编号
        private String channelName; // 银行名称
        private long dayLimit; // 单日限额
        private long tradeLimit; // 单笔限额

        public String getChannelCode() {
            return channelCode;
        }

        public void setChannelCode(String channelCode) {
            this.channelCode = channelCode;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public long getDayLimit() {
            return dayLimit;
        }

        public void setDayLimit(long dayLimit) {
            this.dayLimit = dayLimit;
        }

        public long getTradeLimit() {
            return tradeLimit;
        }

        public void setTradeLimit(long tradeLimit) {
            this.tradeLimit = tradeLimit;
        }
    }
}
