package com.dorrefen.investment.bean.message;

public class RequestMessageListBean {
    private int msgtype;
    private PageInfoBean pageInfo;

    public int getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(int msgtype) {
        this.msgtype = msgtype;
    }

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        this.pageInfo = pageInfo;
    }

    public static class PageInfoBean {
        private int pageNO;
        private int pageSize;

        public int getPageNO() {
            return pageNO;
        }

        public void setPageNO(int pageNO) {
            this.pageNO = pageNO;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }
}
