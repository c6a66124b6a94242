/*
 * Collects a user's account, identity, contact, planner, investor and risk data in one mutable
 * object that implements HalResource, so the Halarious library can render it as a HAL resource.
 * Most members are a field with a getter and setter that store and return the value as given.
 * Nested objects such as Certificate, Questionnaire, RiskAssess, UserInvestorInfo and
 * UserAdditionalInfo are held by reference, not copied. Related fields are stored independently,
 * so code that fills the object must keep them in step. The one computed member is
 * isPersonalCusotmer, which reads identifyType.
 */
package com.dorrefen.investment.bean.user;

import ch.halarious.core.HalLink;
import ch.halarious.core.HalResource;

import com.dorrefen.investment.bean.certificate.Certificate;
import com.dorrefen.investment.bean.investor.UserInvestorInfo;

import java.util.ArrayList;
import java.util.List;

public class User implements HalResource {

    /**
     * Starts as an empty ArrayList, so getCerts returns a usable list until setCerts replaces it.
     * setCerts stores the caller's list itself and getCerts hands out that same list, so edits
     * through either side are shared.
     */
    private List<Certificate> certs         = new ArrayList<>();
    private String            registerTime;
    private String            lastOpenAppTime;
    /**
     * customerId is a long while userId is a String; they are separate identifiers and neither is
     * computed from the other.
     */
    private long              customerId;
    /**
     * certificateTime is a long, while registerTime and lastOpenAppTime are Strings; no conversion
     * happens between these forms.
     */
    private long              certificateTime;
    private int               certificateType;
    private String            userId;
    /**
     * This object is separate from the boolean isRiskAssess further down; setting one leaves the
     * other unchanged.
     */
    private RiskAssess        riskAssess;
    /**
     * Among the planner fields only this one is a link; plannerId, plannerName, plannerEmpNo and
     * plannerPhone are plain values, each set on its own.
     */
    @HalLink
    private String            planner;
    private String            name;
    /**
     * phoneCipher, phoneMask and phonePlain are three independent Strings; nothing here derives
     * the masked or plain form from the cipher, so the caller must fill each one.
     */
    private String            phoneCipher;
    private String            nickname;
    /**
     * Independent of identifyType, and setIdentified changes only this flag. The accessors are
     * isIdentified and setIdentified, so accessor-based tools see a property named identified
     * while the field is named isIdentified.
     */
    private boolean           isIdentified;
    private String            address;

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    private String nationality;

    public String getProInvestorOption() {
        return proInvestorOption;
    }

    private String proInvestorOption;


    public BasicInfo getBasicInfo() {
        return basicInfo;
    }

    private BasicInfo basicInfo;

    public String getEbaasNo() {
        return ebaasNo;
    }

    public void setEbaasNo(String ebaasNo) {
        this.ebaasNo = ebaasNo;
    }

    private String ebaasNo;

    /**
     * Stored apart from certs; nothing here checks that the default certificate is one of the
     * entries in that list.
     */
    public Certificate getDefaultCert() {
        return defaultCert;
    }

    public void setDefaultCert(Certificate defaultCert) {
        this.defaultCert = defaultCert;
    }

    private Certificate defaultCert;

    /**
     * Numeric level; currentLevelName and currentMemberNum are stored separately and are not
     * derived from it.
     */
    public int getCurrentLevelVal() {
        return currentLevelVal;
    }

    public void setCurrentLevelVal(int currentLevelVal) {
        this.currentLevelVal = currentLevelVal;
    }

    private int currentLevelVal;

    public int getMemberApplyType() {
        return memberApplyType;
    }

    public void setMemberApplyType(int memberApplyType) {
        this.memberApplyType = memberApplyType;
    }

    private int memberApplyType;


    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    private String sex;


    public UserAdditionalInfo getUserAdditionalMainInfo() {
        return userAdditionalMainInfo;
    }

    public void setUserAdditionalMainInfo(UserAdditionalInfo userAdditionalMainInfo) {
        this.userAdditionalMainInfo = userAdditionalMainInfo;
    }

    private UserAdditionalInfo userAdditionalMainInfo;


    private String birthDay;


    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public UserInvestorInfo getUserInvestorInfo() {
        return userInvestorInfo;
    }

    public void setUserInvestorInfo(UserInvestorInfo userInvestorInfo) {
        this.userInvestorInfo = userInvestorInfo;
    }

    private UserInvestorInfo userInvestorInfo;


    public boolean isInvestorCertificated() {
        return isInvestorCertificated;
    }

    public void setInvestorCertificated(boolean investorCertificated) {
        isInvestorCertificated = investorCertificated;
    }

    /**
     * Explicitly starts false, the same as the Java default, so a new User reports no investor
     * certification until setInvestorCertificated(true) is called.
     */
    private boolean isInvestorCertificated = false;


    public boolean isHasBaseInfo() {
        return hasBaseInfo;
    }

    public void setHasBaseInfo(boolean hasBaseInfo) {
        this.hasBaseInfo = hasBaseInfo;
    }

    /**
     * Also starts false, and it is not tied to whether basicInfo or userAdditionalMainInfo is
     * present.
     */
    private boolean hasBaseInfo = false;

    /**
     * investorType and investorTypeName are set separately, so a caller that changes one must
     * update the other.
     */
    public int getInvestorType() {
        return investorType;
    }

    public void setInvestorType(int investorType) {
        this.investorType = investorType;
    }

    private int investorType;

    public Questionnaire getQuestionnaire() {
        return questionnaire;
    }

    public void setQuestionnaire(Questionnaire questionnaire) {
        this.questionnaire = questionnaire;
    }

    private Questionnaire questionnaire;

    public String getPlannerPhone() {
        return plannerPhone;
    }

    public void setPlannerPhone(String plannerPhone) {
        this.plannerPhone = plannerPhone;
    }

    private String plannerPhone;

    /**
     * Separate from isBindPlanner; no rule here links recommending a planner to binding one.
     */
    public boolean isRecommendPlanner() {
        return isRecommendPlanner;
    }

    public void setRecommendPlanner(boolean recommendPlanner) {
        isRecommendPlanner = recommendPlanner;
    }

    private boolean isRecommendPlanner;

    public int getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(int operatorId) {
        this.operatorId = operatorId;
    }

    private int operatorId;

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    /**
     * Read by isPersonalCusotmer; its default of 0 makes that method return false.
     */
    public int getIdentifyType() {
        return identifyType;
    }

    public void setIdentifyType(int identifyType) {
        this.identifyType = identifyType;
    }

    private int identifyType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    private String avatar;

    public String getPhoneMask() {
        return phoneMask;
    }

    public void setPhoneMask(String phoneMask) {
        this.phoneMask = phoneMask;
    }

    private String phoneMask;

    public String getPhoneCipher() {
        return phoneCipher;
    }

    public void setPhoneCipher(String phoneCipher) {
        this.phoneCipher = phoneCipher;
    }

    public String getCurrentLevelName() {
        return currentLevelName;
    }

    public void setCurrentLevelName(String currentLevelName) {
        this.currentLevelName = currentLevelName;
    }

    private String currentLevelName;

    public String getCurrentMemberNum() {
        return currentMemberNum;
    }

    public void setCurrentMemberNum(String currentMemberNum) {
        this.currentMemberNum = currentMemberNum;
    }

    private String currentMemberNum;

    public int getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(int certificateType) {
        this.certificateType = certificateType;
    }


    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getLastOpenAppTime() {
        return lastOpenAppTime;
    }

    public void setLastOpenAppTime(String lastOpenAppTime) {
        this.lastOpenAppTime = lastOpenAppTime;
    }

    public long getCertificateTime() {
        return certificateTime;
    }

    public void setCertificateTime(long certificateTime) {
        this.certificateTime = certificateTime;
    }

    public int getPlannerId() {
        return plannerId;
    }

    public void setPlannerId(int plannerId) {
        this.plannerId = plannerId;
    }

    private int plannerId;

    /**
     * Not computed from the bankCards link; the flag and the link are stored separately.
     */
    public boolean isBindBank() {
        return isBindBank;
    }

    public void setBindBank(boolean bindBank) {
        isBindBank = bindBank;
    }

    private boolean isBindBank;

    /**
     * The boolean flag and the RiskAssess object share the property name riskAssess, so
     * isRiskAssess and getRiskAssess coexist and setRiskAssess is overloaded. A call with a
     * boolean sets only this flag, and a call with a RiskAssess sets only the object.
     */
    public boolean isRiskAssess() {
        return isRiskAssess;
    }

    public void setRiskAssess(boolean riskAssess) {
        isRiskAssess = riskAssess;
    }

    private boolean isRiskAssess;

    public boolean isIdentified() {
        return isIdentified;
    }

    public void setIdentified(boolean identified) {
        isIdentified = identified;
    }

    public boolean isBindPlanner() {
        return isBindPlanner;
    }

    public void setBindPlanner(boolean bindPlanner) {
        isBindPlanner = bindPlanner;
    }

    private boolean isBindPlanner;

    public String getPlannerEmpNo() {
        return plannerEmpNo;
    }

    public void setPlannerEmpNo(String plannerEmpNo) {
        this.plannerEmpNo = plannerEmpNo;
    }

    private String plannerEmpNo;

    public String getPlannerName() {
        return plannerName;
    }

    public void setPlannerName(String plannerName) {
        this.plannerName = plannerName;
    }

    private String plannerName;

    public List<Certificate> getCerts() {
        return certs;
    }

    public void setCerts(List<Certificate> certs) {
        this.certs = certs;
    }

    public RiskAssess getRiskAssess() {
        return riskAssess;
    }

    public void setRiskAssess(RiskAssess riskAssess) {
        this.riskAssess = riskAssess;
    }

    /**
     * Returns whatever setSelf stored; the class does not build link values itself.
     */
    public String getSelf() {
        return self;
    }

    public void setSelf(String self) {
        this.self = self;
    }

    /**
     * self, user, bankCards, planner and userCustomerShip are the only fields marked HalLink. Keep that
     * marking when renaming or moving them.
     */
    @HalLink
    private String self;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    @HalLink
    private String user;

    //银行卡
    @HalLink
    private String bankCards;

    public String getBankCards() {
        return bankCards;
    }

    public void setBankCards(String bankCards) {
        this.bankCards = bankCards;
    }

    public String getPlanner() {
        return planner;
    }

    public void setPlanner(String planner) {
        this.planner = planner;
    }

    public String getUserCustomerShip() {
        return userCustomerShip;
    }

    public void setUserCustomerShip(String userCustomerShip) {
        this.userCustomerShip = userCustomerShip;
    }

    @HalLink
    private String userCustomerShip;

    public boolean isUsedIdentifyCode() {
        return usedIdentifyCode;
    }

    public void setUsedIdentifyCode(boolean usedIdentifyCode) {
        this.usedIdentifyCode = usedIdentifyCode;
    }

    private boolean usedIdentifyCode;

    public String getInvestorTypeName() {
        return investorTypeName;
    }

    public void setInvestorTypeName(String investorTypeName) {
        this.investorTypeName = investorTypeName;
    }

    private String  investorTypeName;

    /**
     * Kept apart from isInvestorCertificated; either flag can be true while the other is false.
     */
    public boolean isInvestConfirmed() {
        return investConfirmed;
    }

    public void setInvestConfirmed(boolean investConfirmed) {
        this.investConfirmed = investConfirmed;
    }

    private boolean investConfirmed;

    public String getPhonePlain() {
        return phonePlain;
    }

    public void setPhonePlain(String phonePlain) {
        this.phonePlain = phonePlain;
    }

    private String phonePlain;

    public boolean isPubOpened() {
        return pubOpened;
    }

    public void setPubOpened(boolean pubOpened) {
        this.pubOpened = pubOpened;
    }

    private boolean pubOpened;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }


    /**
     * The lower-case e in the name carries into getInvestorexperience and setInvestorexperience,
     * so accessor-based tools see the property investorexperience.
     */
    private String investorexperience;

    public String getInvestorexperience() {
        return investorexperience;
    }

    public void setInvestorexperience(String investorexperience) {
        this.investorexperience = investorexperience;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    private String occupation;

    public int getFiscalResidentStatus() {
        return fiscalResidentStatus;
    }

    public void setFiscalResidentStatus(int fiscalResidentStatus) {
        this.fiscalResidentStatus = fiscalResidentStatus;
    }

    private int fiscalResidentStatus;

    /**
     * Computed on each call, not stored: true only when identifyType is exactly 1. For example,
     * after setIdentifyType(1) it returns true, while after setIdentifyType(2) or on a new User,
     * where identifyType is 0, it returns false. isIdentified is not consulted.
     */
    public boolean isPersonalCusotmer(){
        return identifyType == 1;
    }
}
