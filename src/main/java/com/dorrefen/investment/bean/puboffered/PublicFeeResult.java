/*
 * Holds fee tables as a two-level tree: the outer object wraps one TatandardfeeBean, which carries
 * three lists of fee rows, one list per key in the sample JSON. The three row types share the same
 * string fields, and ApplyfeeBean and FixedinvestfeeBean also have executionrate. Every amount,
 * bound and rate is kept as a String, so callers must parse numbers themselves. Nothing is
 * computed here: getters return exactly what was stored, and any list or nested object left unset
 * stays null rather than empty.
 */
package com.dorrefen.investment.bean.puboffered;

import java.util.List;

public class PublicFeeResult {
    /**
     * tatandardfee : {"redeemfee":[],"applyfee":[],"fixedinvestfee":[]}
     */

    private TatandardfeeBean tatandardfee;

    /**
     * Returns null until the field is filled, so callers need a null check before reading any of
     * the three lists.
     */
    public TatandardfeeBean getTatandardfee() {
        return tatandardfee;
    }

    /**
     * Stores the reference as given, so later changes to the passed object show through the
     * getter.
     */
    public void setTatandardfee(TatandardfeeBean tatandardfee) {
        this.tatandardfee = tatandardfee;
    }

    /**
     * Groups fee rows by kind. The three lists are independent, so one may be null or empty while
     * the others hold rows.
     */
    public static class TatandardfeeBean {
        /**
         * Each list keeps its elements in the order it was given. Nothing here sorts the rows or
         * looks them up by fundcode.
         */
        private List<RedeemfeeBean> redeemfee;
        private List<ApplyfeeBean> applyfee;
        private List<FixedinvestfeeBean> fixedinvestfee;

        /**
         * Returns the stored list itself, not a copy, so adding or removing rows changes this
         * object.
         */
        public List<RedeemfeeBean> getRedeemfee() {
            return redeemfee;
        }

        public void setRedeemfee(List<RedeemfeeBean> redeemfee) {
            this.redeemfee = redeemfee;
        }

        public List<ApplyfeeBean> getApplyfee() {
            return applyfee;
        }

        public void setApplyfee(List<ApplyfeeBean> applyfee) {
            this.applyfee = applyfee;
        }

        public List<FixedinvestfeeBean> getFixedinvestfee() {
            // Like the other list getters, this returns null rather than an empty list when the
            // field was never set.
            return fixedinvestfee;
        }

        public void setFixedinvestfee(List<FixedinvestfeeBean> fixedinvestfee) {
            this.fixedinvestfee = fixedinvestfee;
        }

        /**
         * One fee row. The downamount/upamount and downhold/uphold pairs are stored as separate
         * strings, and nothing checks that the two values in a pair agree.
         */
        public static class RedeemfeeBean {
            /**
             * Every field is a String that defaults to null, so a key missing from the source
             * leaves it null, not empty.
             */
            private String businesscode;
            private String downamount;
            private String downhold;
            private String feepolicy;
            /**
             * Kept as text, so any rate must be parsed before arithmetic. No rounding or range
             * check happens here.
             */
            private String feerate;
            private String fundcode;
            private String tano;
            private String upamount;
            private String uphold;

            public String getBusinesscode() {
                return businesscode;
            }

            public void setBusinesscode(String businesscode) {
                this.businesscode = businesscode;
            }

            /**
             * The accessors are plain pass-throughs listed in a different order from the fields;
             * the order has no effect.
             */
            public String getFeepolicy() {
                return feepolicy;
            }

            public void setFeepolicy(String feepolicy) {
                this.feepolicy = feepolicy;
            }

            public String getDownamount() {
                return downamount;
            }

            public void setDownamount(String downamount) {
                this.downamount = downamount;
            }

            /**
             * Rows carry their own fundcode, so one list may mix codes. No grouping is done here.
             */
            public String getFundcode() {
                return fundcode;
            }

            public void setFundcode(String fundcode) {
                this.fundcode = fundcode;
            }

            public String getTano() {
                return tano;
            }

            public void setTano(String tano) {
                this.tano = tano;
            }

            public String getUphold() {
                return uphold;
            }

            public void setUphold(String uphold) {
                this.uphold = uphold;
            }

            public String getDownhold() {
                return downhold;
            }

            public void setDownhold(String downhold) {
                this.downhold = downhold;
            }

            public String getUpamount() {
                return upamount;
            }

            public void setUpamount(String upamount) {
                this.upamount = upamount;
            }

            public String getFeerate() {
                return feerate;
            }

            public void setFeerate(String feerate) {
                this.feerate = feerate;
            }
        }

        /**
         * Has the same fields as RedeemfeeBean plus executionrate. The two are separate classes,
         * so a row of one type cannot be added to the other's list.
         */
        public static class ApplyfeeBean {
            private String businesscode;
            private String downamount;
            private String downhold;
            /**
             * Found only on this class and FixedinvestfeeBean. It is stored next to feerate, and
             * the code sets no rule between the two.
             */
            private String executionrate;
            private String feepolicy;
            private String feerate;
            private String fundcode;
            private String tano;
            private String upamount;
            private String uphold;

            public String getBusinesscode() {
                return businesscode;
            }

            public void setBusinesscode(String businesscode) {
                this.businesscode = businesscode;
            }

            public String getFeepolicy() {
                return feepolicy;
            }

            public void setFeepolicy(String feepolicy) {
                this.feepolicy = feepolicy;
            }

            public String getDownamount() {
                return downamount;
            }

            public void setDownamount(String downamount) {
                this.downamount = downamount;
            }

            /**
             * Returns the stored code unchanged, including any leading zeros, because it is never
             * converted to a number.
             */
            public String getFundcode() {
                return fundcode;
            }

            public void setFundcode(String fundcode) {
                this.fundcode = fundcode;
            }

            public String getTano() {
                return tano;
            }

            public void setTano(String tano) {
                this.tano = tano;
            }

            public String getUphold() {
                return uphold;
            }

            public void setUphold(String uphold) {
                this.uphold = uphold;
            }

            public String getDownhold() {
                return downhold;
            }

            public void setDownhold(String downhold) {
                this.downhold = downhold;
            }

            public String getUpamount() {
                return upamount;
            }

            public void setUpamount(String upamount) {
                this.upamount = upamount;
            }

            public String getFeerate() {
                return feerate;
            }

            public void setFeerate(String feerate) {
                this.feerate = feerate;
            }

            /**
             * Returns null when the source data had no executionrate.
             */
            public String getExecutionrate() {
                return executionrate;
            }

            public void setExecutionrate(String executionrate) {
                this.executionrate = executionrate;
            }
        }

        /**
         * Matches ApplyfeeBean field for field but is a distinct type, so code that handles both
         * must treat them separately or copy values between them.
         */
        public static class FixedinvestfeeBean {
            private String businesscode;
            private String downamount;
            private String downhold;
            private String executionrate;
            private String feepolicy;
            private String feerate;
            private String fundcode;
            private String tano;
            private String upamount;
            private String uphold;

            public String getBusinesscode() {
                return businesscode;
            }

            public void setBusinesscode(String businesscode) {
                this.businesscode = businesscode;
            }

            public String getFeepolicy() {
                return feepolicy;
            }

            public void setFeepolicy(String feepolicy) {
                this.feepolicy = feepolicy;
            }

            public String getDownamount() {
                return downamount;
            }

            public void setDownamount(String downamount) {
                this.downamount = downamount;
            }

            public String getFundcode() {
                return fundcode;
            }

            public void setFundcode(String fundcode) {
                this.fundcode = fundcode;
            }

            /**
             * A plain pass-through, like every accessor in these row classes.
             */
            public String getTano() {
                return tano;
            }

            public void setTano(String tano) {
                this.tano = tano;
            }

            public String getUphold() {
                return uphold;
            }

            public void setUphold(String uphold) {
                this.uphold = uphold;
            }

            public String getDownhold() {
                return downhold;
            }

            public void setDownhold(String downhold) {
                this.downhold = downhold;
            }

            public String getUpamount() {
                return upamount;
            }

            public void setUpamount(String upamount) {
                this.upamount = upamount;
            }

            public String getFeerate() {
                return feerate;
            }

            public void setFeerate(String feerate) {
                this.feerate = feerate;
            }

            /**
             * Returns the stored string unchanged, or null if it was never set.
             */
            public String getExecutionrate() {
                return executionrate;
            }

            public void setExecutionrate(String executionrate) {
                this.executionrate = executionrate;
            }
        }
    }
}
