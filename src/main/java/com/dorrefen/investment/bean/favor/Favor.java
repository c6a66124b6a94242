/*
 * Holds one favorited product as plain fields with getters and setters and no logic. With no
 * declared constructor, a new instance has null strings, zero numbers and a false structureFlag
 * until the setters run.
 */
package com.dorrefen.investment.bean.favor;

/**
 * 收藏
 */
public class Favor {

    /**
     * ageLimit, investMin and maxAnnualEarnings are Strings, so any unit, currency or percent
     * formatting travels inside the text and no arithmetic is done here.
     */
    private String ageLimit;

    private String id;

    private String investMin;

    private String maxAnnualEarnings;

    private String name;

    /**
     * projectId is a long while id is a String; the two are separate values and nothing ties one
     * to the other.
     */
    private long projectId;

    private String raiseCurrency;

    /**
     * riskLevel, rootType, status and type are raw ints with no mapping in this class, so a 0
     * cannot be told apart from a value that was never set.
     */
    private int riskLevel;

    private int rootType;

    private String shortDesc;

    private int status;

    /**
     * structureFlag and structureTypeName are set independently, and nothing keeps the name empty
     * when the flag is false.
     */
    private boolean structureFlag;

    private String structureTypeName;

    private int type;

    public String getShortDesc() {
        return shortDesc;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public int getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(int riskLevel) {
        this.riskLevel = riskLevel;
    }

    public boolean isStructureFlag() {
        return structureFlag;
    }

    public void setStructureFlag(boolean structureFlag) {
        this.structureFlag = structureFlag;
    }

    public String getStructureTypeName() {
        return structureTypeName;
    }

    public void setStructureTypeName(String structureTypeName) {
        this.structureTypeName = structureTypeName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public int getRootType() {
        return rootType;
    }

    public void setRootType(int rootType) {
        this.rootType = rootType;
    }

    public String getInvestMin() {
        return investMin;
    }

    public void setInvestMin(String investMin) {
        this.investMin = investMin;
    }

    public String getAgeLimit() {
        return ageLimit;
    }

    public void setAgeLimit(String ageLimit) {
        this.ageLimit = ageLimit;
    }

    public String getMaxAnnualEarnings() {
        return maxAnnualEarnings;
    }

    public void setMaxAnnualEarnings(String maxAnnualEarnings) {
        this.maxAnnualEarnings = maxAnnualEarnings;
    }

    public String getRaiseCurrency() {
        return raiseCurrency;
    }

    public void setRaiseCurrency(String raiseCurrency) {
        this.raiseCurrency = raiseCurrency;
    }
}
