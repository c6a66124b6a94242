package com.dorrefen.investment.bean.investor;

import java.io.Serializable;
import java.util.List;

/**
 * 投资者材料模板页
 */
public class InvestorTemplateInfo implements Serializable {
    private String title;
    private String content;
    private List<Integer> contentImages; // 图片资源 id

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<Integer> getContentImages() {
        return contentImages;
    }

    public void setContentImages(List<Integer> contentImages) {
        this.contentImages = contentImages;
    }
}
