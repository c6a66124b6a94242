package com.dorrefen.investment.bean.product;

import java.util.List;

/**
 * H5 传来的产品附件列表
 */
public class Pdf {
    private String name;
    private List<PdfBean> fileList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PdfBean> getFileList() {
        return fileList;
    }

    public void setFileList(List<PdfBean> fileList) {
        this.fileList = fileList;
    }

    public static class PdfBean {
        private String name;
        private String url;
        private String projectId;
        private String type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
