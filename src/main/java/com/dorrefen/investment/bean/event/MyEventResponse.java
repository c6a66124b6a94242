package com.dorrefen.investment.bean.event;

import java.util.List;

public class MyEventResponse {
    private int total;
    private List<MyEvent> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<MyEvent> getList() {
        return list;
    }

    public void setList(List<MyEvent> list) {
        this.list = list;
    }
}
