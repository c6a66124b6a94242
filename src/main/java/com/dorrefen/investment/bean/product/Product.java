/*
 * Carries one product as shown in a product list, as a HAL resource: naming and short texts, sale
 * and raise state, type codes, risk level, amount and earnings figures kept as text, tags and file
 * links. Each field is a private value read and written through a plain getter and setter, with no
 * checks and no derived values. The two HalLink fields, self and project, are output as links by
 * the HAL serializer. tags and fileUrls start as empty lists while the other references start
 * null.
 */
package com.dorrefen.investment.bean.product;

import ch.halarious.core.HalLink;
import ch.halarious.core.HalResource;

import java.util.ArrayList;
import java.util.List;

public class Product implements HalResource {
    /**
     * Created empty so a new product yields an empty list from getTags rather than null; setTags
     * can still replace it with null or with a list shared elsewhere.
     */
    private List<String> tags = new ArrayList<>();
    private boolean raiseStatus;
    private String shortDesc;//简短的介绍
    /**
     * 主要是根据这个排序的
     */
    private int sortType;

    /**
     * true代表还没有过推介期
     * false代表已经过了
     */
    private boolean beforeEndPurchaseTime;

    private boolean structureFlag;//是否是结构性投资品种，true：是 false：否
    private String structureTypeName;//结构性基金类型

    /**
     * projectId is a long id, while status, saleStatus, type, rootType and purchaseFlag are ints
     * whose meanings are not applied anywhere in this class; any int is stored.
     */
    private long projectId;
    private String name;
    private int status;
    private int saleStatus;
    private int type;
    private int rootType;
    private String raiseCurrency;
    private int purchaseFlag;
    /**
     * Money and earnings figures are strings, so no parsing, rounding or check that
     * minAnnualEarnings is not above maxAnnualEarnings happens here; comparing them needs parsing
     * by the caller.
     */
    private String investMin;//起购金额
    private String minAnnualEarnings;
    private String maxAnnualEarnings;
    /**
     * No range check: any int passed to setRiskLevel is stored and returned unchanged.
     */
    private int riskLevel;
    private String issueAmount;
    //追加金额
    private String minAddAmount;
    private String ageLimit;
    private String ctlMeasure;
    private String highlight;
    private String callDesc;
    /**
     * self and project carry HalLink, so the HAL serializer writes them as link entries instead of
     * ordinary properties; they hold link strings, not objects.
     */
    private @HalLink
    String self;
    private @HalLink
    String project;
    private String templateName; //模板分类
    /**
     * Net value, three-month rise and first-payment ratio are kept as display text, so a
     * percentage here is never converted to a number inside this class.
     */
    private String newNetValues; // 单位净值
    private String riseOfLastThreeMonth; //近三个月涨幅
    private String firstPayRate; //首期缴纳比例百分比
    /**
     * Starts empty like tags; getFileUrls hands out this same list, so edits a caller makes to it
     * change the product.
     */
    private List<String> fileUrls = new ArrayList<>();

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getNewNetValues() {
        return newNetValues;
    }

    public void setNewNetValues(String newNetValues) {
        this.newNetValues = newNetValues;
    }

    public String getRiseOfLastThreeMonth() {
        return riseOfLastThreeMonth;
    }

    public void setRiseOfLastThreeMonth(String riseOfLastThreeMonth) {
        this.riseOfLastThreeMonth = riseOfLastThreeMonth;
    }

    public String getFirstPayRate() {
        return firstPayRate;
    }

    public void setFirstPayRate(String firstPayRate) {
        this.firstPayRate = firstPayRate;
    }

    public List<String> getTags() {
        // Returns the stored list itself, not a copy, so adding or removing tags through the
        // result changes this product.
        return tags;
    }

    public void setTags(List<String> tags) {
        // Keeps the reference as given, with no copy and no null check, replacing the default
        // empty list.
        this.tags = tags;
    }

    public boolean isRaiseStatus() {
        return raiseStatus;
    }

    public void setRaiseStatus(boolean raiseStatus) {
        this.raiseStatus = raiseStatus;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public int getSortType() {
        // Only stores the int; any ordering by this value happens outside the class, and a new
        // Product holds 0 until it is set.
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public boolean isBeforeEndPurchaseTime() {
        // A new Product holds false here until setBeforeEndPurchaseTime is called, since nothing
        // in the class computes it from dates.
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRootType() {
        return rootType;
    }

    public void setRootType(int rootType) {
        this.rootType = rootType;
    }

    public String getRaiseCurrency() {
        return raiseCurrency;
    }

    public void setRaiseCurrency(String raiseCurrency) {
        this.raiseCurrency = raiseCurrency;
    }

    public int getPurchaseFlag() {
        return purchaseFlag;
    }

    public void setPurchaseFlag(int purchaseFlag) {
        this.purchaseFlag = purchaseFlag;
    }

    public String getInvestMin() {
        return investMin;
    }

    public void setInvestMin(String investMin) {
        this.investMin = investMin;
    }

    public String getMinAnnualEarnings() {
        return minAnnualEarnings;
    }

    public void setMinAnnualEarnings(String minAnnualEarnings) {
        this.minAnnualEarnings = minAnnualEarnings;
    }

    public String getMaxAnnualEarnings() {
        return maxAnnualEarnings;
    }

    public void setMaxAnnualEarnings(String maxAnnualEarnings) {
        this.maxAnnualEarnings = maxAnnualEarnings;
    }

    public int getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(int riskLevel) {
        this.riskLevel = riskLevel;
    }

    public String getIssueAmount() {
        return issueAmount;
    }

    public void setIssueAmount(String issueAmount) {
        this.issueAmount = issueAmount;
    }

    public String getMinAddAmount() {
        return minAddAmount;
    }

    public void setMinAddAmount(String minAddAmount) {
        this.minAddAmount = minAddAmount;
    }

    public String getAgeLimit() {
        return ageLimit;
    }

    public void setAgeLimit(String ageLimit) {
        this.ageLimit = ageLimit;
    }

    public String getCtlMeasure() {
        return ctlMeasure;
    }

    public void setCtlMeasure(String ctlMeasure) {
        this.ctlMeasure = ctlMeasure;
    }

    public String getHighlight() {
        return highlight;
    }

    public void setHighlight(String highlight) {
        this.highlight = highlight;
    }

    public String getCallDesc() {
        return callDesc;
    }

    public void setCallDesc(String callDesc) {
        this.callDesc = callDesc;
    }

    public List<String> getFileUrls() {
        return fileUrls;
    }

    public void setFileUrls(List<String> fileUrls) {
        this.fileUrls = fileUrls;
    }

    public String getSelf() {
        return self;
    }

    public void setSelf(String self) {
        this.self = self;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }
}
