/*
 * Bundles what an image preview needs: a list of MediaItem images, a matching list of summary
 * strings, and the index of the item to start at.
 */
package com.dorrefen.investment.bean.img_product_detail;

import com.previewlibrary.media.MediaItem;

import java.util.ArrayList;

/**
 * 图片预览的实体Bean
 */
public class ImagePreview {

    private ArrayList<MediaItem> imgUrlList = new ArrayList<>();
    private ArrayList<String> summaryList = new ArrayList<>();

    private int index;

    /**
     * Stores the given lists themselves, replacing the empty ones from the field initializers; the
     * index is stored as given, with no range check against either list.
     */
    public ImagePreview(ArrayList<MediaItem> imgUrlList, ArrayList<String> summaryList, int index) {
        this.imgUrlList = imgUrlList;
        this.summaryList = summaryList;
        this.index = index;
    }

    public ArrayList<String> getSummaryList() {
        return summaryList;
    }

    public void setSummaryList(ArrayList<String> summaryList) {
        this.summaryList = summaryList;
    }

    public ArrayList<MediaItem> getImgUrlList() {
        return imgUrlList;
    }

    public void setImgUrlList(ArrayList<MediaItem> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
