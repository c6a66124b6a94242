/*
 * Holds one investment position and turns its money fields into display text. Money values are
 * stored as BigDecimal but read back as formatted Strings through the shared df and dfNetValue
 * formats, with a placeholder in place of a missing or zero value. The other getters return fields
 * as set, except the two earnings-rate getters, which replace an empty value with a placeholder.
 * Because these setters take BigDecimal and their getters return String, a value cannot be copied
 * from one Asset to another through a getter and a setter.
 */
package com.dorrefen.investment.bean.transaction;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class Asset
{
    /**
     * Public and shared by every Asset, so changing its pattern changes all the two-decimal
     * getters at once. Their zero checks compare against the literal "0.00", which matches only
     * this pattern. For example, 1234.5 formats as "1,234.50".
     */
    public static DecimalFormat df = new DecimalFormat("#,##0.00");
    /**
     * Four-decimal format used only by getNewestNetValue. For example, 1.23456 formats as
     * "1.2346", and the zero check there compares against "0.0000".
     */
    public static DecimalFormat dfNetValue = new DecimalFormat("#,##0.0000");
    
    private String projectName;
    
    /**
     * 项目编号
     */
    private String projectId;
    
    private String groupId;
    
    /**
     * 项目期限
     */
    private long categoryId;
    
    /**
     * 合同编号
     */
    private long contractId;
    
    /**
     * 现阶段未收益
     */
    private BigDecimal openInterest;
    
    /**
     * 合同状态 -1 初始状态，待回调 ，0已发送，待回调， 1已到帐 ，成功
     */
    private int projectStatus;
    
    /**
     * 执行金额
     */
    private BigDecimal executoryAmount;
    
    /**
     * 交易账户
     */
    private String investAccount;
    
    /**
     * 排序号
     */
    private long sortNum;
    
    /**
     * 本金
     */
    private BigDecimal investAmount;
    
    /**
     * 成立日
     */
    private String establishDate;
    
    /**
     * 起息日
     */
    private String valueDate;
    
    /**
     * 到期日
     */
    private String expectInterestSettlementDate;
    
    /**
     * 享受单位年收益率
     */
    private String enjoyingAnnualEarnings;
    
    /**
     * 享受收益率范围
     */
    private String rangeOfEnjoyingAnnualEarnings;
    
    private String currencyName;
    private String currencyAlias;
    
    /**
     * 申购金额
     */
    private BigDecimal subscribedAmount;
    
    /**
     * 实付金额
     */
    private BigDecimal actualPaidAmount;
    
    /**
     * 持仓市值
     */
    private BigDecimal positionMarketValue;
    
    /**
     * 最新净值
     */
    private BigDecimal newestNetValue;
    
    /**
     * 最新净值日
     */
    private String newestNetValueDate;
    
    /**
     * 类型：1 非固定 2固定
     */
    private int type;
    
    private String userId;
    
    public String getGroupId()
    {
        return groupId;
    }
    
    public void setGroupId(String groupId)
    {
        this.groupId = groupId;
    }
    
    public String getUserId()
    {
        return userId;
    }
    
    public void setUserId(String userId)
    {
        this.userId = userId;
    }
    
    public String getProjectName()
    {
        return projectName;
    }
    
    /**
     * projectId is held as a String here, while contractId and categoryId are longs.
     */
    public String getProjectId()
    {
        return projectId;
    }
    
    public void setProjectId(String projectId)
    {
        this.projectId = projectId;
    }
    
    public void setProjectName(String projectName)
    {
        this.projectName = projectName;
    }
    
    public long getCategoryId()
    {
        return categoryId;
    }
    
    public void setCategoryId(long categoryId)
    {
        this.categoryId = categoryId;
    }
    
    public long getContractId()
    {
        return contractId;
    }
    
    public void setContractId(long contractId)
    {
        this.contractId = contractId;
    }
    
    public BigDecimal getOpenInterest()
    {
        return openInterest;
    }
    
    public void setOpenInterest(BigDecimal openInterest)
    {
        this.openInterest = openInterest;
    }
    
    public int getProjectStatus()
    {
        return projectStatus;
    }
    
    public void setProjectStatus(int projectStatus)
    {
        this.projectStatus = projectStatus;
    }
    
    /**
     * Returns an empty string, not the "--" used by the other amount getters, when the amount is
     * null or rounds to zero at two decimals, so callers get nothing to show rather than a dash.
     */
    public String getExecutoryAmount()
    {
        // 执行金额
        if (executoryAmount == null || df.format(executoryAmount.doubleValue()).equals("0.00"))
        {
            return "";
        }
        else
        {
            return df.format(executoryAmount.doubleValue());
        }
    }
    
    /**
     * Stored unrounded; rounding to two decimals happens only when getExecutoryAmount formats the
     * value.
     */
    public void setExecutoryAmount(BigDecimal executoryAmount)
    {
        this.executoryAmount = executoryAmount;
    }
    
    public String getInvestAccount()
    {
        return investAccount;
    }
    
    public void setInvestAccount(String investAccount)
    {
        this.investAccount = investAccount;
    }
    
    public long getSortNum()
    {
        return sortNum;
    }
    
    public void setSortNum(long sortNum)
    {
        this.sortNum = sortNum;
    }
    
    /**
     * Zero is detected on the formatted text, so a value such as 0.004, which formats as "0.00",
     * also returns "--". Nonzero values are formatted straight from the BigDecimal rather than
     * through doubleValue.
     */
    public String getInvestAmount()
    {
        // 本金
        if (investAmount == null || df.format(investAmount.doubleValue()).equals("0.00"))
        {
            return "--";
        }
        else
        {
            return df.format(investAmount);
        }
    }
    
    public void setInvestAmount(BigDecimal investAmount)
    {
        this.investAmount = investAmount;
    }
    
    public String getEstablishDate()
    {
        return establishDate;
    }
    
    public void setEstablishDate(String establishDate)
    {
        this.establishDate = establishDate;
    }
    
    public String getValueDate()
    {
        return valueDate;
    }
    
    public void setValueDate(String valueDate)
    {
        this.valueDate = valueDate;
    }
    
    public String getExpectInterestSettlementDate()
    {
        return expectInterestSettlementDate;
    }
    
    public void setExpectInterestSettlementDate(String expectInterestSettlementDate)
    {
        this.expectInterestSettlementDate = expectInterestSettlementDate;
    }
    
    /**
     * TextUtils.isEmpty treats both null and "" as empty, so this never returns null. An empty
     * rate becomes "", whereas the range getter below uses "--".
     */
    public String getEnjoyingAnnualEarnings()
    {
        if (TextUtils.isEmpty(enjoyingAnnualEarnings))
        {
            return "";
        }
        return enjoyingAnnualEarnings;
    }
    
    public void setEnjoyingAnnualEarnings(String enjoyingAnnualEarnings)
    {
        this.enjoyingAnnualEarnings = enjoyingAnnualEarnings;
    }
    
    /**
     * Null or empty becomes "--"; any other text is returned unchanged and never checked for
     * format.
     */
    public String getRangeOfEnjoyingAnnualEarnings()
    {
        if (TextUtils.isEmpty(rangeOfEnjoyingAnnualEarnings))
        {
            return "--";
        }
        return rangeOfEnjoyingAnnualEarnings;
    }
    
    public void setRangeOfEnjoyingAnnualEarnings(String rangeOfEnjoyingAnnualEarnings)
    {
        this.rangeOfEnjoyingAnnualEarnings = rangeOfEnjoyingAnnualEarnings;
    }
    
    /**
     * Follows the same rule as getInvestAmount: null, or anything that rounds to 0.00, gives "--".
     * Otherwise the value goes through doubleValue and df, so 5000 reads as "5,000.00".
     */
    public String getSubscribedAmount()
    {
        if (subscribedAmount == null || df.format(subscribedAmount.doubleValue()).equals("0.00"))
        {
            return "--";
        }
        else
        {
            return df.format(subscribedAmount.doubleValue());
        }
    }
    
    public void setSubscribedAmount(BigDecimal subscribedAmount)
    {
        this.subscribedAmount = subscribedAmount;
    }
    
    /**
     * Works like getSubscribedAmount; a negative amount such as -5 is formatted with its sign as
     * "-5.00" rather than replaced.
     */
    public String getActualPaidAmount()
    {
        if (actualPaidAmount == null || df.format(actualPaidAmount.doubleValue()).equals("0.00"))
        {
            return "--";
        }
        else
        {
            return df.format(actualPaidAmount.doubleValue());
        }
    }
    
    public void setActualPaidAmount(BigDecimal actualPaidAmount)
    {
        this.actualPaidAmount = actualPaidAmount;
    }
    
    /**
     * Uses the same null-or-zero rule and df format as the other two-decimal amount getters, so
     * 0.001 returns "--" and 0.01 returns "0.01".
     */
    public String getPositionMarketValue()
    {
        if (positionMarketValue == null || df.format(positionMarketValue.doubleValue()).equals("0.00"))
        {
            return "--";
        }
        else
        {
            return df.format(positionMarketValue.doubleValue());
        }
    }
    
    public void setPositionMarketValue(BigDecimal positionMarketValue)
    {
        this.positionMarketValue = positionMarketValue;
    }
    
    /**
     * Uses the four-decimal format, so a net value of 0.00004 formats as "0.0000" and returns
     * "--", while 0.0001 returns "0.0001"; null also returns "--".
     */
    public String getNewestNetValue()
    {
        if (newestNetValue == null || dfNetValue.format(newestNetValue.doubleValue()).equals("0.0000"))
        {
            return "--";
        }
        else
        {
            return dfNetValue.format(newestNetValue.doubleValue());
        }
    }
    
    public void setNewestNetValue(BigDecimal newestNetValue)
    {
        this.newestNetValue = newestNetValue;
    }
    
    public String getNewestNetValueDate()
    {
        return newestNetValueDate;
    }
    
    public void setNewestNetValueDate(String newestNetValueDate)
    {
        this.newestNetValueDate = newestNetValueDate;
    }
    
    public int getType()
    {
        return type;
    }
    
    public void setType(int type)
    {
        this.type = type;
    }
    
    public String getCurrencyName()
    {
        return currencyName;
    }
    
    public void setCurrencyName(String currencyName)
    {
        this.currencyName = currencyName;
    }
    
    public String getCurrencyAlias()
    {
        return currencyAlias;
    }
    
    public void setCurrencyAlias(String currencyAlias)
    {
        this.currencyAlias = currencyAlias;
    }
}
