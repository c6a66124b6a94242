/*
 * Carries a customer id, a theme id and paging values for one request; the constructor sets them
 * and they are kept as given.
 */
package com.dorrefen.investment.bean.event;

public class ThemeEventParam {

    /**
     * pageSize comes before pageNum and both are int, so swapping them still compiles; nothing
     * here rejects zero or negative values or says whether pages count from 0 or 1.
     */
    public ThemeEventParam(long customerId, String themeId, int pageSize, int pageNum) {
        this.customerId = customerId;
        this.themeId = themeId;
        this.pageSize = pageSize;
        this.pageNum = pageNum;
    }

    //客户ID
    private long customerId;

    //主题ID
    private String themeId;

    private int pageSize;

    private int pageNum;

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public String getThemeId() {
        return themeId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
