package com.dorrefen.investment.bean.event;

import java.util.List;

public class ThemeEventResponse {
    private int total;
    private List<ThemeEvent> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ThemeEvent> getList() {
        return list;
    }

    public void setList(List<ThemeEvent> list) {
        this.list = list;
    }
}
