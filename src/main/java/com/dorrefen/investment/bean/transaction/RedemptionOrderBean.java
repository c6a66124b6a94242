package com.dorrefen.investment.bean.transaction;

import java.util.List;

/**
 * 赎回总览
 */
public class RedemptionOrderBean {
    private int totalPageCount;
    private List<DataList> dataList;

    public int getTotalPageCount() {
        return totalPageCount;
    }

    public void setTotalPageCount(int totalPageCount) {
        this.totalPageCount = totalPageCount;
    }

    public List<DataList> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataList> dataList) {
        this.dataList = dataList;
    }

    public static class DataList {
        private String projectName;
        private String redeemAmount;
        private String redeemDate;

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getRedeemAmount() {
            return redeemAmount;
        }

        public void setRedeemAmount(String redeemAmount) {
            this.redeemAmount = redeemAmount;
        }

        public String getRedeemDate() {
            return redeemDate;
        }

        public void setRedeemDate(String redeemDate) {
            this.redeemDate = redeemDate;
        }
    }
}
