/*
 * Describes one product entry for the home page: a name, tags, and figures such as minimum
 * investment and maximum annual earnings, which are kept as strings, plus codes and flags such as
 * purchaseFlag, riskLevel and rootType, which are kept as ints or booleans. The only constructor
 * takes just the name, so every other field is filled through setters or by field-level
 * deserialization. Getters return fields exactly as stored, including the live tags list.
 */
package com.dorrefen.investment.bean.home;

import java.util.ArrayList;
import java.util.List;

public class HomeProduct {

    private String name;
    /**
     * A single tag string held apart from the tags list; nothing here keeps the two in step.
     */
    private String tag;
    private int rootType;
    /**
     * Starts as an empty list, so getTags on an object built by the constructor returns a non-null
     * list until setTags replaces it, possibly with null.
     */
    private List<String> tags = new ArrayList<>();
    /**
     * Number-like values such as this one and maxAnnualEarnings are strings, so any arithmetic or
     * formatting is left to the code that reads them.
     */
    private String investMin;
    private String maxAnnualEarnings;
    private String ageLimit;
    /**
     * When never set, ints stay 0, booleans false and strings null, so for purchaseFlag and
     * riskLevel a value of 0 cannot be told apart from an unset one.
     */
    private int purchaseFlag;
    private int riskLevel;
    private String templateName;
    /**
     * Only stored here; nothing in this class sorts by it.
     */
    private int order;
    /**
     * A long here, while ProfitAllots holds projectId as an int; a value above 2147483647 fits
     * this field but not that one.
     */
    private long projectId;
    private boolean structureFlag;
    private String structureTypeName;
    private boolean beforeEndPurchaseTime;
    private String shortDesc;
    private String selfLink;
    private String statusName;

    private String raiseCurrency;

    /**
     * Despite the plural name, this holds a single String.
     */
    private String newNetValues;

    private String riseOfLastThreeMonth;

    //首期支取率
    private String firstPayRate;

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getFirstPayRate() {
        return firstPayRate;
    }

    public void setFirstPayRate(String firstPayRate) {
        this.firstPayRate = firstPayRate;
    }

    public String getRiseOfLastThreeMonth() {
        return riseOfLastThreeMonth;
    }

    public void setRiseOfLastThreeMonth(String riseOfLastThreeMonth) {
        this.riseOfLastThreeMonth = riseOfLastThreeMonth;
    }

    public String getNewNetValues() {
        return newNetValues;
    }

    public void setNewNetValues(String newNetValues) {
        this.newNetValues = newNetValues;
    }

    /**
     * Returns the list itself, not a copy, so changes made by the caller show in this product.
     */
    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * Sets only the name; tags stays the empty list from its initializer and every other field
     * keeps its default.
     */
    public HomeProduct(String name) {
        this.name = name;
    }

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

    public boolean isBeforeEndPurchaseTime() {
        return beforeEndPurchaseTime;
    }

    public void setBeforeEndPurchaseTime(boolean beforeEndPurchaseTime) {
        this.beforeEndPurchaseTime = beforeEndPurchaseTime;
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

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getRootType() {
        return rootType;
    }

    public void setRootType(int rootType) {
        this.rootType = rootType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getInvestMin() {
        return investMin;
    }

    public void setInvestMin(String investMin) {
        this.investMin = investMin;
    }

    public String getMaxAnnualEarnings() {
        return maxAnnualEarnings;
    }

    public void setMaxAnnualEarnings(String maxAnnualEarnings) {
        this.maxAnnualEarnings = maxAnnualEarnings;
    }

    public String getAgeLimit() {
        return ageLimit;
    }

    public void setAgeLimit(String ageLimit) {
        this.ageLimit = ageLimit;
    }

    public int getPurchaseFlag() {
        return purchaseFlag;
    }

    public void setPurchaseFlag(int purchaseFlag) {
        this.purchaseFlag = purchaseFlag;
    }

    public String getSelfLink() {
        return selfLink;
    }

    public void setSelfLink(String selfLink) {
        this.selfLink = selfLink;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getRaiseCurrency() {
        return raiseCurrency;
    }

    public void setRaiseCurrency(String raiseCurrency) {
        this.raiseCurrency = raiseCurrency;
    }

    public String getName() {

        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
