package com.dorrefen.investment.bean.planner;

public class EmpNo {
    private String empNo; // 理财师工号

    public EmpNo(String empNo) {
        this.empNo = empNo;
    }

    public String getEmpNo() {
        return empNo;
    }

    public void setEmpNo(String empNo) {
        this.empNo = empNo;
    }
}
