/*
 * Wraps a page of bank cards as a HAL collection. The card list is embedded, the page information
 * sits beside it, and self, profile and search are carried as links.
 */
package com.dorrefen.investment.bean.bank_card;

import com.dorrefen.investment.bean.Page;

import java.util.ArrayList;
import java.util.List;

public class BankCardsResource implements ch.halarious.core.HalResource {

    /**
     * Starts as an empty list, so getBankCards returns non-null unless setBankCards is given null.
     */
    @ch.halarious.core.HalEmbedded
    private List<BankCardResource> bankCards = new ArrayList<>();
    private Page page;

    @ch.halarious.core.HalLink
    private String self;
    /**
     * Profile and search are HAL links like self, not plain data.
     */
    @ch.halarious.core.HalLink
    private String profile;
    @ch.halarious.core.HalLink
    private String search;


    public List<BankCardResource> getBankCards() {
        return bankCards;
    }

    public void setBankCards(List<BankCardResource> bankCards) {
        this.bankCards = bankCards;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public String getSelf() {
        return self;
    }

    public void setSelf(String self) {
        this.self = self;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }
}
