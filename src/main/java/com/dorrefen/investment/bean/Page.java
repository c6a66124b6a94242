package com.dorrefen.investment.bean;

/**
 * 分页信息，页码从 0 开始
 */
public class Page {
    private int totalPages;

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
