package com.dorrefen.investment.bean.transaction;

import ch.halarious.core.HalResource;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易记录（按产品）
 */
public class Transaction implements HalResource {
    private long projectId;
    private String name;
    private String raiseCurrency;
    private List<NetValuesBean> netValues = new ArrayList<>();
    private List<OrdersBean> orders = new ArrayList<>();
    // 第三个以后的订单是否展开（列表状态，不来自接口）
    private transient boolean expanded;

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRaiseCurrency() {
        return raiseCurrency;
    }

    public void setRaiseCurrency(String raiseCurrency) {
        this.raiseCurrency = raiseCurrency;
    }

    public List<NetValuesBean> getNetValues() {
        return netValues;
    }

    public void setNetValues(List<NetValuesBean> netValues) {
        this.netValues = netValues;
    }

    public List<OrdersBean> getOrders() {
        return orders;
    }

    public void setOrders(List<OrdersBean> orders) {
        this.orders = orders;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public static class NetValuesBean {
        private String amount;
        private String assignDate;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getAssignDate() {
            return assignDate;
        }

        public void setAssignDate(String assignDate) {
            this.assignDate = assignDate;
        }
    }

    public static class OrdersBean {
        private long orderId;
        private int type;
        private int statusVal;
        private String appointAmount; // 元
        private String createTime;

        public long getOrderId() {
            return orderId;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatusVal() {
            return statusVal;
        }

        public void setStatusVal(int statusVal) {
            this.statusVal = statusVal;
        }

        public String getAppointAmount() {
            return appointAmount;
        }

        public void setAppointAmount(String appointAmount) {
            this.appointAmount = appointAmount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
