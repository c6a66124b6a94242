package com.dorrefen.investment.bean.event;

import java.util.List;

public class SubEventResponse {
    private int total;
    private List<SubEvent> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<SubEvent> getList() {
        return list;
    }

    public void setList(List<SubEvent> list) {
        this.list = list;
    }
}
