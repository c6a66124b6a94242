package com.dorrefen.investment.bean.product;

import java.util.List;

/**
 * H5 图片预览参数
 */
public class ImagePreviewResponse {
    private int index;
    private List<ImagesListBean> imagesList;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<ImagesListBean> getImagesList() {
        return imagesList;
    }

    public void setImagesList(List<ImagesListBean> imagesList) {
        this.imagesList = imagesList;
    }

    public static class ImagesListBean {
        private String url;
        private String summary;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }
    }
}
