package com.dorrefen.investment.bean.init;

/**
 * 产品分类标签
 */
public class ProjectType {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
