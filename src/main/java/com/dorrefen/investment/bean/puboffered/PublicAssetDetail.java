package com.dorrefen.investment.bean.puboffered;

import java.util.List;

/**
 * 公募持仓详情
 */
public class PublicAssetDetail {
    private String fundCode;
    private String fundName;
    private String taNo;
    private boolean canRedeem;
    private String unitNav;
    private String totalAddIncome;
    private String totalVoalanceMode1; // 持有份额
    private List<FundCardsBean> fundCards;

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public String getTaNo() {
        return taNo;
    }

    public void setTaNo(String taNo) {
        this.taNo = taNo;
    }

    public boolean isCanRedeem() {
        return canRedeem;
    }

    public void setCanRedeem(boolean canRedeem) {
        this.canRedeem = canRedeem;
    }

    public String getUnitNav() {
        return unitNav;
    }

    public void setUnitNav(String unitNav) {
        this.unitNav = unitNav;
    }

    public String getTotalAddIncome() {
        return totalAddIncome;
    }

    public void setTotalAddIncome(String totalAddIncome) {
        this.totalAddIncome = totalAddIncome;
    }

    public String getTotalVoalanceMode1() {
        return totalVoalanceMode1;
    }

    public void setTotalVoalanceMode1(String totalVoalanceMode1) {
        this.totalVoalanceMode1 = totalVoalanceMode1;
    }

    public List<FundCardsBean> getFundCards() {
        return fundCards;
    }

    public void setFundCards(List<FundCardsBean> fundCards) {
        this.fundCards = fundCards;
    }

    public static class FundCardsBean {
        private String bankName;
        private String cardNo;
        private String totalAvailableModel; // 可用份额
        private String transactionAccountId; // 交易账号，赎回时提交

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getTotalAvailableModel() {
            return totalAvailableModel;
        }

        public void setTotalAvailableModel(String totalAvailableModel) {
            this.totalAvailableModel = totalAvailableModel;
        }

        public String getTransactionAccountId() {
            return transactionAccountId;
        }

        public void setTransactionAccountId(String transactionAccountId) {
            this.transactionAccountId = transactionAccountId;
        }
    }
}
