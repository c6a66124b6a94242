package com.dorrefen.investment.bean.planner;

import ch.halarious.core.HalResource;

/**
 * 理财师信息
 */
public class PlannerInfo implements HalResource {
    private int plannerId;
    private String empNo;
    private String name;
    private String phonePlain;
    private String branchInfo; // 所属机构
    private String position;

    public int getPlannerId() {
        return plannerId;
    }

    public void setPlannerId(int plannerId) {
        this.plannerId = plannerId;
    }

    public String getEmpNo() {
        return empNo;
    }

    public void setEmpNo(String empNo) {
        this.empNo = empNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhonePlain() {
        return phonePlain;
    }

    public void setPhonePlain(String phonePlain) {
        this.phonePlain = phonePlain;
    }

    public String getBranchInfo() {
        return branchInfo;
    }

    public void setBranchInfo(String branchInfo) {
        this.branchInfo = branchInfo;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
