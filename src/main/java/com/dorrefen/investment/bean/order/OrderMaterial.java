package com.dorrefen.investment.bean.order;

import com.dorrefen.investment.bean.upload.UploadFile;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单已付资料和打款凭证，金额单位为元
 */
public class OrderMaterial {
    private int orderVersion;
    private long bankCardId;
    private String bankCardDesc;
    private BigDecimal amount;
    private BigDecimal otherCost;
    private BigDecimal estimateOtherCost;
    private VouchersBean vouchers;
    private List<MaterialBean> material;

    public int getOrderVersion() {
        return orderVersion;
    }

    public void setOrderVersion(int orderVersion) {
        this.orderVersion = orderVersion;
    }

    public long getBankCardId() {
        return bankCardId;
    }

    public void setBankCardId(long bankCardId) {
        this.bankCardId = bankCardId;
    }

    public String getBankCardDesc() {
        return bankCardDesc;
    }

    public void setBankCardDesc(String bankCardDesc) {
        this.bankCardDesc = bankCardDesc;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getOtherCost() {
        return otherCost;
    }

    public void setOtherCost(BigDecimal otherCost) {
        this.otherCost = otherCost;
    }

    public BigDecimal getEstimateOtherCost() {
        return estimateOtherCost;
    }

    public void setEstimateOtherCost(BigDecimal estimateOtherCost) {
        this.estimateOtherCost = estimateOtherCost;
    }

    public VouchersBean getVouchers() {
        return vouchers;
    }

    public void setVouchers(VouchersBean vouchers) {
        this.vouchers = vouchers;
    }

    public List<MaterialBean> getMaterial() {
        return material;
    }

    public void setMaterial(List<MaterialBean> material) {
        this.material = material;
    }

    public static class VouchersBean {
        private String categoryName;
        private String desc;
        private List<UploadFile> uploadFiles;

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public List<UploadFile> getUploadFiles() {
            return uploadFiles;
        }

        public void setUploadFiles(List<UploadFile> uploadFiles) {
            this.uploadFiles = uploadFiles;
        }
    }

    public static class MaterialBean {
        private String categoryName;
        private String desc;
        private List<UploadFile> uploadFiles;

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public List<UploadFile> getUploadFiles() {
            return uploadFiles;
        }

        public void setUploadFiles(List<UploadFile> uploadFiles) {
            this.uploadFiles = uploadFiles;
        }
    }
}
