/*
 * Carries the two product lists of a home page response, filled by Gson: JSON key "public" fills a
 * list of PublicProduct and key "private" a list of HomeProduct.
 */
package com.dorrefen.investment.bean.home;

import com.google.gson.annotations.SerializedName;
import com.dorrefen.investment.bean.product.PublicProduct;

import java.util.List;

public class HomeData {

    /**
     * Both JSON keys are Java reserved words, so they cannot be field names and are mapped here by
     * annotation.
     */
    @SerializedName("public")
    private List<PublicProduct> publicLists;
    @SerializedName("private")
    private List<HomeProduct> privateLists;

    public List<HomeProduct> getPrivateLists() {
        return privateLists;
    }

    public void setPrivateLists(List<HomeProduct> privateLists) {
        this.privateLists = privateLists;
    }

    public List<PublicProduct> getPublicLists() {
        return publicLists;
    }

    public void setPublicLists(List<PublicProduct> publicLists) {
        this.publicLists = publicLists;
    }

}
