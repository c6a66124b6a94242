/*
 * Holds the full detail of one investment product as a HAL resource that can also go through Java
 * serialization. It carries identity, sale state, display flags and amounts, plus three kinds of
 * nested records: files to upload, per-instalment payment entries and the raising terms a product
 * is split into. Each value is a private field behind a plain accessor, with no validation,
 * derivation or cross-field checks. Consistency between flags such as raiseStatus, onSale and
 * canBuy therefore rests entirely on whoever fills the object. Only the terms list starts
 * non-null; the other three lists stay null until set.
 */
package com.dorrefen.investment.bean.product;

import ch.halarious.core.HalLink;
import ch.halarious.core.HalResource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable besides HalResource, so every field must be serializable too; strings,
 * primitives and the three nested beans, each of which also implements Serializable, meet this as
 * long as the list instances set on it are serializable as well.
 */
public class ProductDetailResource implements HalResource, Serializable {

    /**
     * self and profile carry HalLink, so the HAL serializer emits them as links rather than plain
     * properties; they hold link strings, not objects.
     */
    private @HalLink
    String self;
    private @HalLink
    String profile;

    /**
     * code is the product code as text; nothing here ties it to projectId, so both have to be set
     * separately when a detail is built.
     */
    private String code;
    private String costCollect;
    private String salesOrganization;//所属公司

    /**
     * A raw long with no unit or time zone handling in this class; it is copied in and out
     * unchanged.
     */
    private long updateTime;

    /**
     * Held as an id only; no lookup of the dictionary entry it refers to happens here.
     */
    private long projectCategoryDictId;
    /**
     * true代表开放式
     */
    private boolean openProject;
    private boolean display;//频道显示,true：显示 false：不显示

    private boolean callFund;//能否被调用（结构性产品中用到）

    private String typeName;
    /**
     * The material codes in the trailing comment are not decoded anywhere in this class; the int
     * is stored and returned as is, while payRequiredMaterials below carries codes of the same
     * kind as strings.
     */
    private int showPurchaseImgType;//资料上传类型 0001-合同,0002-双录,0004-曾签保证书

    private boolean acceptZeroShareSubscribe;//是否接受份额为0的认购

    private long projectId;
    /**
     * projectGroupId is an int, so it covers only the int range, unlike the long projectId.
     */
    private int projectGroupId;
    private String name;
    private int status;
    private int saleStatus;
    private int type;
    private int rootType;
    /**
     * raiseCurrency and raiseCurrencyCH are independent strings; setting one never updates the
     * other, so both need setting to keep them in step.
     */
    private String raiseCurrency;
    private String raiseCurrencyCH;
    private boolean raiseStatus;//募集状态（true为募集中）
    /**
     * investMin, issueAmount and minAddAmount are kept as text, so no parsing, rounding or
     * currency conversion happens in this class.
     */
    private String investMin;//起购金额
    private int riskLevel;
    private String issueAmount;
    //追加金额
    private String minAddAmount;
    private String ageLimit;
    private String ctlMeasure;
    private String highlight;
    //结构性产品
    private boolean structureFlag;//是否是结构性投资品种，true：是 false：否


    private boolean withinPrice;//是否是结构性存续品种(true:是 false:否)
    /**
     * Both thresholds from the trailing comment share this one int; the class applies neither and
     * only stores and returns the value, so working out ad or icon visibility is left to the
     * caller.
     */
    private int homeOrder;//是否在首页广告或图标显示产品(值为-1表示不显示，值大于-1表示广告位显示；值等于-3表示不显示，值大于-3表示icon显示)
    private boolean appVisiable;//是否在app上可见(true:是 false:否)
    private int sortType;//频道排序
    private String statusName;//区分是否是："缴款期"或"已成立"

    //募集列表显示可否购买部分参数
    private boolean beforeEndPurchaseTime;//产品是否在本次推介期内 (true:是 false:否)
    /**
     * onSale, onOpenSale and canBuy are separate flags with no link between them here; each must
     * be set on its own, and a newly constructed detail has all three false.
     */
    private boolean onSale;//购买（true 可购，false 不可购）(非拥有专享产品权限)
    private boolean onOpenSale;//受让（true 可购，false 不可购）(非拥有专享产品权限)
    private boolean canBuy;//购买（true 可购，false 不可购）(拥有专享产品权限)

    /**
     * Starts null, as do uploadFiles and paymentInfo, so readers must check for null before
     * iterating unless the code that fills the detail always sets them.
     */
    private List<String> payRequiredMaterials;//认购所需资料（0001-合同,0002-双录,0004-曾签保证书）
    private List<UploadFilesBean> uploadFiles;//需要上传的文件
    private List<PaymentInfoBean> paymentInfo;//缴款信息
    /**
     * terms alone is created as an empty ArrayList, so getTerms returns an empty list rather than
     * null on a fresh detail, until setTerms replaces it, possibly with null.
     */
    private List<TermsBean> terms = new ArrayList<>();

    /**
     * Only a getter is declared for salesOrganization, so code outside the class cannot assign it
     * through an accessor.
     */
    public String getSalesOrganization() {
        return salesOrganization;
    }

    public String getSelf() {
        return self;
    }

    public void setSelf(String self) {
        this.self = self;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getProjectGroupId() {
        return projectGroupId;
    }

    public void setProjectGroupId(int projectGroupId) {
        this.projectGroupId = projectGroupId;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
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

    public String getRaiseCurrencyCH() {
        return raiseCurrencyCH;
    }

    public void setRaiseCurrencyCH(String raiseCurrencyCH) {
        this.raiseCurrencyCH = raiseCurrencyCH;
    }

    public boolean isRaiseStatus() {
        return raiseStatus;
    }

    public void setRaiseStatus(boolean raiseStatus) {
        this.raiseStatus = raiseStatus;
    }

    public String getInvestMin() {
        return investMin;
    }

    public void setInvestMin(String investMin) {
        this.investMin = investMin;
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

    public String getCostCollect() {
        return costCollect;
    }

    public void setCostCollect(String costCollect) {
        this.costCollect = costCollect;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getProjectCategoryDictId() {
        return projectCategoryDictId;
    }

    public void setProjectCategoryDictId(long projectCategoryDictId) {
        this.projectCategoryDictId = projectCategoryDictId;
    }

    public boolean isOpenProject() {
        return openProject;
    }

    public void setOpenProject(boolean openProject) {
        this.openProject = openProject;
    }

    public boolean isDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public boolean isCallFund() {
        return callFund;
    }

    public void setCallFund(boolean callFund) {
        this.callFund = callFund;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getShowPurchaseImgType() {
        return showPurchaseImgType;
    }

    public void setShowPurchaseImgType(int showPurchaseImgType) {
        this.showPurchaseImgType = showPurchaseImgType;
    }

    public boolean isAcceptZeroShareSubscribe() {
        return acceptZeroShareSubscribe;
    }

    public void setAcceptZeroShareSubscribe(boolean acceptZeroShareSubscribe) {
        this.acceptZeroShareSubscribe = acceptZeroShareSubscribe;
    }

    public boolean isStructureFlag() {
        return structureFlag;
    }

    public void setStructureFlag(boolean structureFlag) {
        this.structureFlag = structureFlag;
    }

    public boolean isWithinPrice() {
        return withinPrice;
    }

    public void setWithinPrice(boolean withinPrice) {
        this.withinPrice = withinPrice;
    }

    public int getHomeOrder() {
        return homeOrder;
    }

    public void setHomeOrder(int homeOrder) {
        this.homeOrder = homeOrder;
    }

    public boolean isAppVisiable() {
        return appVisiable;
    }

    public void setAppVisiable(boolean appVisiable) {
        this.appVisiable = appVisiable;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    public boolean isBeforeEndPurchaseTime() {
        return beforeEndPurchaseTime;
    }

    public void setBeforeEndPurchaseTime(boolean beforeEndPurchaseTime) {
        this.beforeEndPurchaseTime = beforeEndPurchaseTime;
    }

    public boolean isOnSale() {
        return onSale;
    }

    public void setOnSale(boolean onSale) {
        this.onSale = onSale;
    }

    public boolean isOnOpenSale() {
        return onOpenSale;
    }

    public void setOnOpenSale(boolean onOpenSale) {
        this.onOpenSale = onOpenSale;
    }

    public boolean isCanBuy() {
        return canBuy;
    }

    public void setCanBuy(boolean canBuy) {
        this.canBuy = canBuy;
    }

    public List<String> getPayRequiredMaterials() {
        // Returns the stored list itself, not a copy, so a caller that edits it changes this
        // detail; the result is null until the setter has run.
        return payRequiredMaterials;
    }

    public void setPayRequiredMaterials(List<String> payRequiredMaterials) {
        this.payRequiredMaterials = payRequiredMaterials;
    }

    public List<UploadFilesBean> getUploadFiles() {
        return uploadFiles;
    }

    public void setUploadFiles(List<UploadFilesBean> uploadFiles) {
        this.uploadFiles = uploadFiles;
    }

    public List<PaymentInfoBean> getPaymentInfo() {
        return paymentInfo;
    }

    public void setPaymentInfo(List<PaymentInfoBean> paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    public List<TermsBean> getTerms() {
        // Hands out the live terms list, so adding a term through the result changes this detail
        // directly.
        return terms;
    }

    public void setTerms(List<TermsBean> terms) {
        // Keeps the given reference instead of copying it, so later changes the caller makes to
        // that list show up in this detail.
        this.terms = terms;
    }

    /**
     * 上传文件
     */
    public static class UploadFilesBean implements Serializable {
        /**
         * One file to upload: categoryName labels it, path links to it and filePath gives where it
         * sits on the server. name is a separate text field, and none of the four is checked or
         * derived from the others.
         */
        private String categoryName;//材料名称
        private String path;//连接地址
        private String filePath;//资料在我们服务器的绝对路径
        private String name;

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * 第几期缴款信息
     */
    public static class PaymentInfoBean implements Serializable {
        /**
         * payRate, payAmount and both pay dates are strings, so their format is whatever the
         * source supplies; nothing here parses, validates or orders them.
         */
        private String payRate;

        /**
         * termNo says which instalment the entry is for; the class does not keep entries in termNo
         * order or reject duplicates within paymentInfo.
         */
        private int termNo;
        private String payDateEstimate;
        private String payDateExpire;
        private String payAmount;

        public String getPayRate() {
            return payRate;
        }

        public void setPayRate(String payRate) {
            this.payRate = payRate;
        }

        public int getTermNo() {
            return termNo;
        }

        public void setTermNo(int termNo) {
            this.termNo = termNo;
        }

        public String getPayDateEstimate() {
            return payDateEstimate;
        }

        public void setPayDateEstimate(String payDateEstimate) {
            this.payDateEstimate = payDateEstimate;
        }

        public String getPayDateExpire() {
            return payDateExpire;
        }

        public void setPayDateExpire(String payDateExpire) {
            this.payDateExpire = payDateExpire;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }
    }

    /**
     * One raising term of a product: termId is the id of this term's project, stageProjectId
     * points to the structured fund it belongs to, and current marks the present term. The class
     * does not ensure that only one entry in a terms list has current set.
     */
    public static class TermsBean implements Serializable {
        private String term;//募集期名称
        private String projectName;//所属项目名称
        private String projectCode;//所属项目代码
        private int projectStatus;//所属项目状态
        private long termId;//本期项目id
        private long stageProjectId;//所属结构基金ID
        /**
         * priority and termSaleStatus are plain ints with no range check and no meaning applied
         * here; any ordering of terms by priority happens outside this class.
         */
        private int priority;
        /**
         * display and appVisiable repeat per term the two flags the outer detail also has; the two
         * levels are separate fields and nothing here keeps them in sync.
         */
        private boolean display;//频道显示,true：显示 false：不显示
        private boolean appVisiable;//是否在app上可见(true:是 false:否)
        private boolean current;//是否当前期数
        /**
         * Per-term raise flag, independent of the outer raiseStatus; a new TermsBean holds false
         * until it is set.
         */
        private boolean raiseStatus;//募集状态
        private int termSaleStatus;

        public int getTermSaleStatus() {
            return termSaleStatus;
        }

        public void setTermSaleStatus(int termSaleStatus) {
            this.termSaleStatus = termSaleStatus;
        }

        public boolean isRaiseStatus() {
            return raiseStatus;
        }

        public void setRaiseStatus(boolean raiseStatus) {
            this.raiseStatus = raiseStatus;
        }

        public boolean isDisplay() {
            return display;
        }

        public void setDisplay(boolean display) {
            this.display = display;
        }

        public boolean isAppVisiable() {
            return appVisiable;
        }

        public void setAppVisiable(boolean appVisiable) {
            this.appVisiable = appVisiable;
        }

        public int getProjectStatus() {
            return projectStatus;
        }

        public void setProjectStatus(int projectStatus) {
            this.projectStatus = projectStatus;
        }

        public long getStageProjectId() {
            return stageProjectId;
        }

        public void setStageProjectId(long stageProjectId) {
            this.stageProjectId = stageProjectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getProjectCode() {
            return projectCode;
        }

        public void setProjectCode(String projectCode) {
            this.projectCode = projectCode;
        }

        public String getTerm() {
            return term;
        }

        public void setTerm(String term) {
            this.term = term;
        }

        public long getTermId() {
            return termId;
        }

        public void setTermId(long termId) {
            this.termId = termId;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public boolean isCurrent() {
            return current;
        }

        public void setCurrent(boolean current) {
            this.current = current;
        }
    }

}
