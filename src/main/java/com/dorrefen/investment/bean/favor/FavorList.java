package com.dorrefen.investment.bean.favor;

import java.util.List;

public class FavorList {
    private List<Favor> favors;

    public List<Favor> getFavors() {
        return favors;
    }

    public void setFavors(List<Favor> favors) {
        this.favors = favors;
    }
}
