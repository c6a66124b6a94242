/*
 * Holds an asset summary (totals, the three EnRoute amounts, a trade count and a page count) plus
 * a list of FundAssetsBean rows. Totals and counts are Strings, so no arithmetic happens here and
 * absent values read as null. Only totalPage and pubFund are primitives, and they default to 0 and
 * false. Field names here are camelCase, unlike the lowercase names in the other beans, so any
 * name-based mapping must match that case.
 */
package com.dorrefen.investment.bean.puboffered;

import java.util.List;

public class PublicAsset {

    private String totalAsset;

    private String totalYesIncome;

    private String totalAddIncome;

    private String amountEnRoute;

    private String redeemEnRoute;

    private String transferEnRoute;

    /**
     * A count stored as a String while totalPage is an int; Integer.parseInt throws on null or "",
     * so check before converting.
     */
    private String countTrade;

    /**
     * Defaults to 0 when never set.
     */
    private int totalPage;

    /**
     * Null until set, not an empty list. The getter returns this same list, so edits through it
     * change this object.
     */
    private List<FundAssetsBean> fundAssets;

    public String getTotalAsset() {
        return totalAsset;
    }

    public void setTotalAsset(String totalAsset) {
        this.totalAsset = totalAsset;
    }

    public String getTotalYesIncome() {
        return totalYesIncome;
    }

    public void setTotalYesIncome(String totalYesIncome) {
        this.totalYesIncome = totalYesIncome;
    }

    public String getTotalAddIncome() {
        return totalAddIncome;
    }

    public void setTotalAddIncome(String totalAddIncome) {
        this.totalAddIncome = totalAddIncome;
    }

    public String getAmountEnRoute() {
        return amountEnRoute;
    }

    public void setAmountEnRoute(String amountEnRoute) {
        this.amountEnRoute = amountEnRoute;
    }

    public String getRedeemEnRoute() {
        return redeemEnRoute;
    }

    public void setRedeemEnRoute(String redeemEnRoute) {
        this.redeemEnRoute = redeemEnRoute;
    }

    public String getTransferEnRoute() {
        return transferEnRoute;
    }

    public void setTransferEnRoute(String transferEnRoute) {
        this.transferEnRoute = transferEnRoute;
    }

    public String getCountTrade() {
        return countTrade;
    }

    public void setCountTrade(String countTrade) {
        this.countTrade = countTrade;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<FundAssetsBean> getFundAssets() {
        return fundAssets;
    }

    public void setFundAssets(List<FundAssetsBean> fundAssets) {
        this.fundAssets = fundAssets;
    }

    /**
     * One row of fundAssets. It is static nested, so it needs no enclosing PublicAsset.
     */
    public static class FundAssetsBean {
        private String navDate;

        private String fundCode;

        private String fundName;

        private String fundType;

        private String status;

        private String totalYesIncome;

        private String totalAddIncome;

        private String totalMarketValue;

        private String modifyDate;

        private String unitNav;

        /**
         * Primitive boolean, so it reads false both when set false and when never set, and the two
         * cannot be told apart.
         */
        private boolean pubFund;

        /**
         * Wildcard element type: elements read back as Object, and only null can be added through
         * this reference, so callers must cast to use them.
         */
        private List<?> fundCards;

        public String getNavDate() {
            return navDate;
        }

        public void setNavDate(String navDate) {
            this.navDate = navDate;
        }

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

        public String getFundType() {
            return fundType;
        }

        public void setFundType(String fundType) {
            this.fundType = fundType;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Shares its name with PublicAsset's total, but each is set independently; nothing here
         * sums the rows into the outer totals.
         */
        public String getTotalYesIncome() {
            return totalYesIncome;
        }

        public void setTotalYesIncome(String totalYesIncome) {
            this.totalYesIncome = totalYesIncome;
        }

        public String getTotalAddIncome() {
            return totalAddIncome;
        }

        public void setTotalAddIncome(String totalAddIncome) {
            this.totalAddIncome = totalAddIncome;
        }

        public String getTotalMarketValue() {
            return totalMarketValue;
        }

        public void setTotalMarketValue(String totalMarketValue) {
            this.totalMarketValue = totalMarketValue;
        }

        public String getModifyDate() {
            return modifyDate;
        }

        public void setModifyDate(String modifyDate) {
            this.modifyDate = modifyDate;
        }

        public String getUnitNav() {
            return unitNav;
        }

        public void setUnitNav(String unitNav) {
            this.unitNav = unitNav;
        }

        public boolean isPubFund() {
            return pubFund;
        }

        public void setPubFund(boolean pubFund) {
            this.pubFund = pubFund;
        }

        public List<?> getFundCards() {
            return fundCards;
        }

        public void setFundCards(List<?> fundCards) {
            this.fundCards = fundCards;
        }
    }
}
