/*
 * Holds one page of entries: totalPageCount and a list of DataList rows. Each row carries a
 * project id, a project name, and amount and date values kept as Strings. Nothing here sums,
 * parses or orders the rows.
 */
package com.dorrefen.investment.bean.transaction;

import java.util.List;

public class ProfitAllotBean {

    private int totalPageCount;
    /**
     * Has no initializer, so getDataList returns null until setDataList is called.
     */
    private List<DataList>dataList;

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

        /**
         * projectId is a long here, while Asset holds its projectId as a String.
         */
        private long projectId;
        /**
         * sumAmount and newestAmount are Strings, so they are shown as given and are not added or
         * compared numerically here.
         */
        private String sumAmount;
        private String newestAmount;
        private String newestDate;
        private String projectName;

        public long getProjectId() {
            return projectId;
        }

        public void setProjectId(long projectId) {
            this.projectId = projectId;
        }

        public String getSumAmount() {
            return sumAmount;
        }

        public void setSumAmount(String sumAmount) {
            this.sumAmount = sumAmount;
        }

        public String getNewestAmount() {
            return newestAmount;
        }

        public void setNewestAmount(String newestAmount) {
            this.newestAmount = newestAmount;
        }

        public String getNewestDate() {
            return newestDate;
        }

        public void setNewestDate(String newestDate) {
            this.newestDate = newestDate;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }
    }
}
