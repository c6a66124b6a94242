/*
 * Holds one page of fixed-investment plan rows plus the total page count, in the same layout as
 * DividendsHistory. Every value in a row is an unparsed String, including amounts, counts, dates
 * and flags. Each getter returns its field exactly as set, so any absent value reads back as null.
 * custno, bankname and nav are declared after the accessors that use them, which Java permits.
 */
package com.dorrefen.investment.bean.puboffered;

import java.util.List;

public class FixedPlan {

    /**
     * Primitive int, 0 when never set; resultset stays null rather than becoming an empty list.
     */
    private int totalpage;
    private List<ResultsetBean> resultset;

    public int getTotalpage() {
        return totalpage;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }

    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public void setResultset(List<ResultsetBean> resultset) {
        this.resultset = resultset;
    }

    /**
     * Static nested row type; each of its fields has a matching getter and setter.
     */
    public static class ResultsetBean {
        /**
         * 基金名称
         */
        private String fundname;


        /**
         * 下次定投
         */
        private String nextinvestdate;

        /**
         * 是否暂停
         */
        private String hasputoff;

        /**
         * 定投周期.
         */
        private String investcycle;
        /**
         * 定投金额
         */
        private String continueinvestamount;
        /**
         * 定投状态
         */
        private String buyflag;
        /**
         * 资金账号
         */
        private String moneyaccount;
        /**
         * 基金代码
         */
        private String fundcode;
        /**
         * 定投总金额
         */
        private String balance;
        /**
         * 资产份额-- 帐户总份额,单位为份.
         */
        private String holdbalance;

        /**
         * 首次定投金额
         */
        private String firstinvestamount;

        private String tano;
        /**
         *应用渠道号
         */
        private String channelid;


        /**
         * 交易账号
         */
        private String transactionaccountid;

        /**
         * 首次定投日期
         */
        private String firstinvestdate;
        /**
         * 成功定投总金额
         */
        private String totalsuccamount;

        /**
         * 是否风险匹配
         */
        private String riskmatching;


        /**
         * 成功定投次数
         */
        private String totalsucctimes;
        /**
         * 定投成功后是否产生定投计划.
         */
        private String saveplanflag;


        /**
         * 定投周期值.
         */
        private String investcyclevalue;
        /**
         * 修改日期
         */
        private String modidate;

        /**
         * 最近定投状态
         */
        private String last_buyflag;
        /**
         * 银行卡号
         */
        private String depositacct;

        /**
         * 状态
         */
        private String status;

        /**
         * 委托时间
         */
        private String opertime;
        /**
         * 委托日期
         */
        private String operdate;
        /**
         * 定投协议号
         */
        private String buyplanno;

        /**
         * 份额类型
         */
        private String sharetype;

        private String taaccountid;

        /**
         * Reads the custno field declared just below. Java resolves fields regardless of where
         * they appear in the class body, so this ordering has no effect.
         */
        public String getCustno() {
            return custno;
        }

        public void setCustno(String custno) {
            this.custno = custno;
        }

        /**
         * 客户号.
         */
        private String custno;

        /**
         * Returned as text, so compare or sum only after parsing: as Strings, "900" sorts after
         * "1200".
         */
        public String getTotalsuccamount() {
            return totalsuccamount;
        }

        public void setTotalsuccamount(String totalsuccamount) {
            this.totalsuccamount = totalsuccamount;
        }

        /**
         * The underscore carries into the bean property name last_buyflag, so accessor-based and
         * field-based mapping use the same key.
         */
        public String getLast_buyflag() {
            return last_buyflag;
        }

        public void setLast_buyflag(String last_buyflag) {
            this.last_buyflag = last_buyflag;
        }

        public String getFundname() {
            return fundname;
        }

        public void setFundname(String fundname) {
            this.fundname = fundname;
        }

        /**
         * A String rather than a boolean, so the flag holds whatever text was set; compare it with
         * equals, not ==.
         */
        public String getHasputoff() {
            return hasputoff;
        }

        public void setHasputoff(String hasputoff) {
            this.hasputoff = hasputoff;
        }

        public String getContinueinvestamount() {
            return continueinvestamount;
        }

        public void setContinueinvestamount(String continueinvestamount) {
            this.continueinvestamount = continueinvestamount;
        }

        /**
         * A date kept as text in whatever format it was set with; nothing here parses or validates
         * it.
         */
        public String getNextinvestdate() {
            return nextinvestdate;
        }

        public void setNextinvestdate(String nextinvestdate) {
            this.nextinvestdate = nextinvestdate;
        }

        public String getBuyflag() {
            return buyflag;
        }

        /**
         * Accepts any String, null included, with no check against known status values.
         */
        public void setBuyflag(String buyflag) {
            this.buyflag = buyflag;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getFirstinvestamount() {
            return firstinvestamount;
        }

        public void setFirstinvestamount(String firstinvestamount) {
            this.firstinvestamount = firstinvestamount;
        }

        /**
         * Date and time live in separate fields (operdate, opertime), and nothing here combines
         * them.
         */
        public String getOperdate() {
            return operdate;
        }

        public void setOperdate(String operdate) {
            this.operdate = operdate;
        }

        public String getTano() {
            return tano;
        }

        public void setTano(String tano) {
            this.tano = tano;
        }

        public String getInvestcycle() {
            return investcycle;
        }

        public void setInvestcycle(String investcycle) {
            this.investcycle = investcycle;
        }

        public String getSharetype() {
            return sharetype;
        }

        public void setSharetype(String sharetype) {
            this.sharetype = sharetype;
        }

        public String getModidate() {
            return modidate;
        }

        public void setModidate(String modidate) {
            this.modidate = modidate;
        }

        public String getBuyplanno() {
            return buyplanno;
        }

        public void setBuyplanno(String buyplanno) {
            this.buyplanno = buyplanno;
        }

        public String getTransactionaccountid() {
            return transactionaccountid;
        }

        public void setTransactionaccountid(String transactionaccountid) {
            this.transactionaccountid = transactionaccountid;
        }

        public String getHoldbalance() {
            return holdbalance;
        }

        public void setHoldbalance(String holdbalance) {
            this.holdbalance = holdbalance;
        }

        /**
         * Returns the nav field declared at the end of the class; it is null until set.
         */
        public String getNav() {
            return nav;
        }

        public void setNav(String nav) {
            this.nav = nav;
        }

        /**
         * A count held as text. Integer.parseInt throws NumberFormatException on null or on "", so
         * guard before parsing.
         */
        public String getTotalsucctimes() {
            return totalsucctimes;
        }

        public void setTotalsucctimes(String totalsucctimes) {
            this.totalsucctimes = totalsucctimes;
        }

        public String getSaveplanflag() {
            return saveplanflag;
        }

        public void setSaveplanflag(String saveplanflag) {
            this.saveplanflag = saveplanflag;
        }

        public String getFundcode() {
            return fundcode;
        }

        public void setFundcode(String fundcode) {
            this.fundcode = fundcode;
        }

        public String getOpertime() {
            return opertime;
        }

        public void setOpertime(String opertime) {
            this.opertime = opertime;
        }

        public String getMoneyaccount() {
            return moneyaccount;
        }

        public void setMoneyaccount(String moneyaccount) {
            this.moneyaccount = moneyaccount;
        }

        /**
         * Paired with investcycle, but the two are set separately and nothing here checks that the
         * value suits the cycle.
         */
        public String getInvestcyclevalue() {
            return investcyclevalue;
        }

        public void setInvestcyclevalue(String investcyclevalue) {
            this.investcyclevalue = investcyclevalue;
        }

        public String getFirstinvestdate() {
            return firstinvestdate;
        }

        public void setFirstinvestdate(String firstinvestdate) {
            this.firstinvestdate = firstinvestdate;
        }

        public String getTaaccountid() {
            return taaccountid;
        }

        public void setTaaccountid(String taaccountid) {
            this.taaccountid = taaccountid;
        }

        public String getDepositacct() {
            return depositacct;
        }

        public void setDepositacct(String depositacct) {
            this.depositacct = depositacct;
        }

        public String getChannelid() {
            return channelid;
        }

        public void setChannelid(String channelid) {
            this.channelid = channelid;
        }

        /**
         * A String here, whereas FixedBuyBody carries its risk flag as a boolean, so moving
         * between the two needs an explicit conversion.
         */
        public String getRiskmatching() {
            return riskmatching;
        }

        public void setRiskmatching(String riskmatching) {
            this.riskmatching = riskmatching;
        }

        /**
         * Stored independently of buyflag and last_buyflag; nothing here keeps these status-like
         * strings consistent with each other.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Returns the bankname field declared below these accessors; it is null until set.
         */
        public String getBankname() {
            return bankname;
        }

        public void setBankname(String bankname) {
            this.bankname = bankname;
        }

        /**
         * 银行名称
         */
        private String bankname;

        /**
         * 最新净值
         */
        private String nav;
    }
}
