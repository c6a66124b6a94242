package com.dorrefen.investment.bean.event;

import java.util.List;

public class EnrollEventParam {
    private String eventCode;
    private int plannerId;
    private String plannerName;
    private String name;
    private List<CustomersBean> customers;

    public EnrollEventParam(String eventCode, int plannerId, String plannerName, String name, List<CustomersBean> customers) {
        this.eventCode = eventCode;
        this.plannerId = plannerId;
        this.plannerName = plannerName;
        this.name = name;
        this.customers = customers;
    }

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public int getPlannerId() {
        return plannerId;
    }

    public void setPlannerId(int plannerId) {
        this.plannerId = plannerId;
    }

    public String getPlannerName() {
        return plannerName;
    }

    public void setPlannerName(String plannerName) {
        this.plannerName = plannerName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CustomersBean> getCustomers() {
        return customers;
    }

    public void setCustomers(List<CustomersBean> customers) {
        this.customers = customers;
    }

    public static class CustomersBean {
        private long customerId;
        private String name;

        public CustomersBean(long customerId, String name) {
            this.customerId = customerId;
            this.name = name;
        }

        public long getCustomerId() {
            return customerId;
        }

        public void setCustomerId(long customerId) {
            this.customerId = customerId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
