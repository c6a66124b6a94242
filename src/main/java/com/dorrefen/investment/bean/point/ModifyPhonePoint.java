/*
 * Pairs a code with a nested ParamsBean holding two phone numbers, all read and set through plain
 * accessors.
 */
package com.dorrefen.investment.bean.point;

public class ModifyPhonePoint {//信息统计管理 修改预留手机 point props

    private String code;
    /**
     * Null until setParams is called, so callers reading the phones must check it first.
     */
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

    /**
     * Static, so it can be created without an outer ModifyPhonePoint instance and attached later
     * with setParams.
     */
    public static class ParamsBean {
        private String originalPhone;
        private String targetPhone;

        public String getOriginalPhone() {
            return originalPhone;
        }

        public void setOriginalPhone(String originalPhone) {
            this.originalPhone = originalPhone;
        }

        public String getTargetPhone() {
            return targetPhone;
        }

        public void setTargetPhone(String targetPhone) {
            this.targetPhone = targetPhone;
        }
    }
}
