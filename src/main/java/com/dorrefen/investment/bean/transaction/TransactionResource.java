/*
 * Maps a HAL resource through the Halarious annotations: tradeProjects is marked as embedded
 * content and self as a link, while page carries no annotation.
 */
package com.dorrefen.investment.bean.transaction;

import ch.halarious.core.HalEmbedded;
import ch.halarious.core.HalLink;
import ch.halarious.core.HalResource;

import com.dorrefen.investment.bean.Page;

import java.util.ArrayList;
import java.util.List;

public class TransactionResource implements HalResource {
    /**
     * Starts as an empty list, so the getter returns non-null until a setter replaces it.
     */
    @HalEmbedded
    private List<Transaction> tradeProjects = new ArrayList<>();

    public List<Transaction> getTradeProjects() {
        return tradeProjects;
    }

    public void setTradeProjects(List<Transaction> tradeProjects) {
        this.tradeProjects = tradeProjects;
    }

    @HalLink
    private String self;

    public String getSelf() {
        return self;
    }

    public void setSelf(String self) {
        this.self = self;
    }

    /**
     * Unannotated, unlike the two fields above, so these annotations do not tie it to the embedded
     * or link sections.
     */
    private Page page;

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
