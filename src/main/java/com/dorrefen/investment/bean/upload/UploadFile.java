package com.dorrefen.investment.bean.upload;

import java.io.Serializable;

/**
 * 已上传文件
 */
public class UploadFile implements Serializable {
    private String path; // 文件 id
    private String name;
    private String categoryName;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
