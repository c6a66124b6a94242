package com.dorrefen.investment.bean.transaction;

import ch.halarious.core.b_2;
import ch.halarious.core.d;
import ch.halarious.core.h;

import com.dorrefen.investment.bean.Page;

import java.util.ArrayList;
import java.util.List;

/**
 * tradeProjects starts as an empty list, while self and page stay null until set. The setter
 * stores the caller's list as is.
 */
public class TransactionResource implements h {
    @b_2
    private List<Transaction> tradeProjects = new ArrayList<>();

    public List<Transaction> getTradeProjects() {
        return tradeProjects;
    }

    public void setTradeProjects(List<Transaction> tradeProjects) {
        this.tradeProjects = tradeProjects;
    }

    @d
    private String self;

    public String getSelf() {
        return self;
    }

    public void setSelf(String self) {
        this.self = self;
    }

    private Page page;

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
