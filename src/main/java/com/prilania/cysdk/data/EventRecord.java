package com.prilania.cysdk.data;

/**
 * 本地缓存的一条日志（clientlog表的一行）
 */
public class EventRecord {
    private int id;
    private String type;
    private String data;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * 日志类型，即eventType栏目，如 pagepath、client_event
     */
    public String getType() {
        return type;
    }

    public void setEventType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
