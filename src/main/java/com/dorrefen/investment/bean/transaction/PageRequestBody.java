package com.dorrefen.investment.bean.transaction;

public class PageRequestBody {
    private int pageNum;

    public PageRequestBody(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
