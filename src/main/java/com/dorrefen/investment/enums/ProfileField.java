package com.dorrefen.investment.enums;

/**
 * Codes mix field keys with numeric answer codes, and all are strings. For example, INSTITUTION_2
 * gives "5" and INVEST_AMOUNT gives "52".
 */
public enum ProfileField {
    //个人档案字段
    GENDER("sex"),//性别
    MARRIAGE("marital"), //婚姻
    EDUCATION("educationLevel"), //最高学历
    HOBBY("hobby"), //爱好
    INDUSTRY("industry"),//所属行业
    OCCUPATION("occupation"),//职位
    INVEST_MEANS("historicalInvestmentChannel"),//投资渠道
    INVEST_AMOUNT("52"),//投资金额，自测题各等级
    INVEST_AMOUNT_BLUE("investmentAmount"),//投资金额
    INVEST_SOURCE("sourceInvestment"),//投资资金来源
    HOPE_INVEST_AREA("hopeInvestmentArea"),//期望投资区域
    HOPE_INVEST_INDUSTRY("investmentIndustry"),//期望投资行业
    //投资偏好字段
    INVESTMENTS("investments"),//投资的具体项目
    ACTIVITY_TYPE("activityType"),// 线下活动类型
    ACTIVITY_TIME("activityTime"),// 线下活动时间
    SHARED_CONTENT("sharedContent"),// 晒单分享内容
    //自测题答案
    INDIVIDUAL_ORDINARY("1"),//个人普通投资者
    INDIVIDUAL_PROFESSIONAL("2"),//个人专业投资者
    INSTITUTION_ORDINARY("3"),//机构普通投资者
    INSTITUTION_1("4"),//机构投资者1
    INSTITUTION_2("5");//机构投资者2
    private String code;

    ProfileField(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
