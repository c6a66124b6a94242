package com.dorrefen.investment.bean.comment;

import java.util.List;

/**
 * 意见反馈/投诉
 */
public class Comment {
    private int type; // 1 反馈 2 投诉
    private String title;
    private String content;
    private PayloadBean payload;

    public Comment(int type, String title, String content) {
        this.type = type;
        this.title = title;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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

    public PayloadBean getPayload() {
        return payload;
    }

    public void setPayload(PayloadBean payload) {
        this.payload = payload;
    }

    public static class PayloadBean {
        private List<String> images; // 图片路径
        private String plannerId;
        private String plannerName;

        public PayloadBean(List<String> images) {
            this.images = images;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public String getPlannerId() {
            return plannerId;
        }

        public void setPlannerId(String plannerId) {
            this.plannerId = plannerId;
        }

        public String getPlannerName() {
            return plannerName;
        }

        public void setPlannerName(String plannerName) {
            this.plannerName = plannerName;
        }
    }
}
