package com.dorrefen.investment.bean.event;

/**
 * 活动接口统一请求，action 决定 param 的内容
 */
public class EventRequest {
    private String action;
    private Object param;

    public EventRequest(String action, Object param) {
        this.action = action;
        this.param = param;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Object getParam() {
        return param;
    }

    public void setParam(Object param) {
        this.param = param;
    }
}
