/*
 * Groups Asset objects into three separate lists, one per field, each starting as an empty
 * ArrayList. The getters return the live list, so adding to it changes this object. A setter
 * replaces the list outright and can set it to null, after which the getter returns null.
 */
package com.dorrefen.investment.bean.transaction;

import java.util.ArrayList;
import java.util.List;

public class Assets {

    /**
     * Initialized here so that a freshly built Assets reads as three empty lists rather than
     * nulls.
     */
    private List<Asset> assetsDetail4PrivateEquities = new ArrayList<>();

    private List<Asset> assetsDetail4FixedIncomes = new ArrayList<>();

    private List<Asset> assetsDetail4SecondaryMarkets = new ArrayList<>();

    public List<Asset> getAssetsDetail4PrivateEquities() {
        return assetsDetail4PrivateEquities;
    }

    public void setAssetsDetail4PrivateEquities(List<Asset> assetsDetail4PrivateEquities) {
        this.assetsDetail4PrivateEquities = assetsDetail4PrivateEquities;
    }

    public List<Asset> getAssetsDetail4FixedIncomes() {
        return assetsDetail4FixedIncomes;
    }

    public void setAssetsDetail4FixedIncomes(List<Asset> assetsDetail4FixedIncomes) {
        this.assetsDetail4FixedIncomes = assetsDetail4FixedIncomes;
    }

    public List<Asset> getAssetsDetail4SecondaryMarkets() {
        return assetsDetail4SecondaryMarkets;
    }

    public void setAssetsDetail4SecondaryMarkets(List<Asset> assetsDetail4SecondaryMarkets) {
        this.assetsDetail4SecondaryMarkets = assetsDetail4SecondaryMarkets;
    }
}
