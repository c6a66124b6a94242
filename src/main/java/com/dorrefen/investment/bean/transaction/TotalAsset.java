/*
 * Summarizes a customer's holdings: a total amount plus a list of typed amounts. Each typed amount
 * nests a list of currency-tagged amounts, which nest a further list of named amounts. The
 * per-type getters scan typeAmounts for the first entry whose typeName equals a fixed Chinese
 * literal, then return that entry's formatted amount, whether it is present, or its nested list.
 * All of them read typeAmounts directly, so it must be set to a non-null list before any of them
 * is called.
 */
package com.dorrefen.investment.bean.transaction;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TotalAsset {
    /**
     * Public two-decimal format shared by every amount getter here; for example, 2500 formats as
     * "2,500.00".
     */
    public static DecimalFormat df = new DecimalFormat("#,##0.00");

    private int customerId;
    private int status;
    private BigDecimal totalAmount;
    private List<TypeAmountsBeanXX> typeAmounts;

    /**
     * Returns "0.00" when no entry has the private-fund type name. Otherwise it formats the first
     * match's double amount, so 12345.678 becomes "12,345.68"; because of the break, later entries
     * with the same name are ignored.
     */
    public String getPrivateAmount() {
        String amount = "0.00";
        for (int i = 0; i < typeAmounts.size(); i++) {
            if ("私募基金".equals(typeAmounts.get(i).getTypeName())) {
                amount = df.format(typeAmounts.get(i).getAmount());
                break;
            }
        }
        return amount;
    }

    /**
     * Runs the same scan as getPrivateAmount against a third type-name literal, which also appears
     * in isYbrShow; the two must change together to stay in step.
     */
    public String getYbrAmount() {
        String amount = "0.00";
        for (int i = 0; i < typeAmounts.size(); i++) {
            if ("亿百润".equals(typeAmounts.get(i).getTypeName())) {
                amount = df.format(typeAmounts.get(i).getAmount());
                break;
            }
        }
        return amount;
    }

    /**
     * Runs the same scan for the public-fund type name; an absent entry and an entry with amount 0
     * both give "0.00".
     */
    public String getPublicAmount() {
        String amount = "0.00";
        for (int i = 0; i < typeAmounts.size(); i++) {
            if ("公募基金".equals(typeAmounts.get(i).getTypeName())) {
                amount = df.format(typeAmounts.get(i).getAmount());
                break;
            }
        }
        return amount;
    }

    /**
     * Returns true when any entry carries the private-fund name, even if its amount is 0, so it
     * reports presence rather than a nonzero balance.
     */
    public boolean isPrivateShow() {
        boolean isShow = false;
        for (int i = 0; i < typeAmounts.size(); i++) {
            if ("私募基金".equals(typeAmounts.get(i).getTypeName())) {
                isShow = true;
                break;
            }
        }
        return isShow;
    }

    public boolean isPublicShow() {
        boolean isShow = false;
        for (int i = 0; i < typeAmounts.size(); i++) {
            if ("公募基金".equals(typeAmounts.get(i).getTypeName())) {
                isShow = true;
                break;
            }
        }
        return isShow;
    }

    public boolean isYbrShow() {
        boolean isShow = false;
        for (int i = 0; i < typeAmounts.size(); i++) {
            if ("亿百润".equals(typeAmounts.get(i).getTypeName())) {
                isShow = true;
                break;
            }
        }
        return isShow;
    }

    /**
     * Starts with a new empty list so the result is non-null when nothing matches. On a match it
     * hands back the entry's own nested list rather than a copy, so callers that modify it change
     * this TotalAsset; that list is null if the entry never had one set.
     */
    public List<TypeAmountsBeanXX.TypeAmountsBeanX> getPrivateAssetsDetails() {
        List<TypeAmountsBeanXX.TypeAmountsBeanX> detailAssets = new ArrayList<>();
        for (int i = 0; i < typeAmounts.size(); i++) {
            if ("私募基金".equals(typeAmounts.get(i).getTypeName())) {
                detailAssets = typeAmounts.get(i).getTypeAmounts();
                break;
            }
        }
        return detailAssets;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    /**
     * Null reads as "0.00"; otherwise the BigDecimal is converted to double and formatted, so
     * 1000000 reads as "1,000,000.00".
     */
    public String getTotalAmount() {
        return totalAmount == null ? "0.00" : df.format(totalAmount.doubleValue());
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<TypeAmountsBeanXX> getTypeAmounts() {
        return typeAmounts;
    }

    public void setTypeAmounts(List<TypeAmountsBeanXX> typeAmounts) {
        this.typeAmounts = typeAmounts;
    }

    /**
     * Top level of the nesting: a type name, its double amount and a list of TypeAmountsBeanX
     * entries. The outer getters match on this typeName.
     */
    public static class TypeAmountsBeanXX {

        private String typeName;
        private double amount;
        private List<TypeAmountsBeanX> typeAmounts;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public List<TypeAmountsBeanX> getTypeAmounts() {
            return typeAmounts;
        }

        public void setTypeAmounts(List<TypeAmountsBeanX> typeAmounts) {
            this.typeAmounts = typeAmounts;
        }

        /**
         * Second level: adds a currency name and alias to the type name and amount, and holds a
         * further list of TypeAmountsBean.
         */
        public static class TypeAmountsBeanX {

            private String typeName;
            private String currencyName;
            private String currencyAlias;
            private double amount;
            private List<TypeAmountsBean> typeAmounts;

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getCurrencyName() {
                return currencyName;
            }

            public void setCurrencyName(String currencyName) {
                this.currencyName = currencyName;
            }

            public String getCurrencyAlias() {
                return currencyAlias;
            }

            public void setCurrencyAlias(String currencyAlias) {
                this.currencyAlias = currencyAlias;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public List<TypeAmountsBean> getTypeAmounts() {
                return typeAmounts;
            }

            public void setTypeAmounts(List<TypeAmountsBean> typeAmounts) {
                this.typeAmounts = typeAmounts;
            }

            /**
             * Innermost level, with only a type name and a double amount and no further nesting.
             */
            public static class TypeAmountsBean {

                private String typeName;
                private double amount;

                public String getTypeName() {
                    return typeName;
                }

                public void setTypeName(String typeName) {
                    this.typeName = typeName;
                }

                public double getAmount() {
                    return amount;
                }

                public void setAmount(double amount) {
                    this.amount = amount;
                }
            }
        }
    }
}
