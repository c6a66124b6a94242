package com.dorrefen.investment.bean.certificate;

import java.util.List;

/**
 * 认证失败信息
 */
public class FailedIdentification {
    private List<ResultsBean> results;
    private PayloadBean payload;

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    public PayloadBean getPayload() {
        return payload;
    }

    public void setPayload(PayloadBean payload) {
        this.payload = payload;
    }

    public static class ResultsBean {
        private String desc;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    public static class PayloadBean {
        private String customer;
        private List<CertsBean> certs;

        public String getCustomer() {
            return customer;
        }

        public void setCustomer(String customer) {
            this.customer = customer;
        }

        public List<CertsBean> getCerts() {
            return certs;
        }

        public void setCerts(List<CertsBean> certs) {
            this.certs = certs;
        }
    }

    public static class CertsBean {
        private String certNum;
        private String startValidCert;
        private String endValidCert;
        private List<ImagesBean> images;

        public String getCertNum() {
            return certNum;
        }

        public void setCertNum(String certNum) {
            this.certNum = certNum;
        }

        public String getStartValidCert() {
            return startValidCert;
        }

        public void setStartValidCert(String startValidCert) {
            this.startValidCert = startValidCert;
        }

        public String getEndValidCert() {
            return endValidCert;
        }

        public void setEndValidCert(String endValidCert) {
            this.endValidCert = endValidCert;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }
    }

    public static class ImagesBean {
        private String categoryName;
        private String path;

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
