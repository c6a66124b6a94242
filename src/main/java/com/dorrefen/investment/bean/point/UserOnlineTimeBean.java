package com.dorrefen.investment.bean.point;

/**
 * 在线时长行为记录
 */
public class UserOnlineTimeBean {
    private String code;
    private ParamsBean params;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public static class ParamsBean {
        private long onlineTime; // 秒

        public long getOnlineTime() {
            return onlineTime;
        }

        public void setOnlineTime(long onlineTime) {
            this.onlineTime = onlineTime;
        }
    }
}
