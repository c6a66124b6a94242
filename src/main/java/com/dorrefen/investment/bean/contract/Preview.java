package com.dorrefen.investment.bean.contract;

/**
 * 合同预览文件
 */
public class Preview {
    private String name;
    private String categoryName;
    private LinkBean _link; // 相对路径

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

    public LinkBean get_link() {
        return _link;
    }

    public void set_link(LinkBean _link) {
        this._link = _link;
    }

    public static class LinkBean {
        private String href;

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }
    }
}
