/*
 * Wraps one page of PublicProduct records together with the page count.
 */
package com.dorrefen.investment.bean.product;

import java.util.List;

public class PublicProductResource {
    private List<PublicProduct> resultset;
    /**
     * An int, so it reads as 0 when never set, never null.
     */
    private int totalpage;

    public List<PublicProduct> getResultset() {
        return resultset;
    }

    public void setResultset(List<PublicProduct> resultset) {
        this.resultset = resultset;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }
}
