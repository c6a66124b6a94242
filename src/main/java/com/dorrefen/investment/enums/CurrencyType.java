/*
 * Currency codes whose toString returns the Chinese unit name, for example CNY gives 元. Use name()
 * for the code itself and with valueOf.
 */
package com.dorrefen.investment.enums;

/**
 * 币种枚举
 */
public enum CurrencyType {
    CNY, USD, HKD, GBP, JPY, EUR, THB, KRW, AUD, CAD;

    @Override
    public String toString() {
        switch (this) {
            case CNY:
                return "元";
            case USD:
                return "美元";
            case HKD:
                return "港元";
            case GBP:
                return "英镑";
            case JPY:
                return "日元";
            case EUR:
                return "欧元";
            case THB:
                return "泰铢";
            case KRW:
                return "韩元";
            case AUD:
                return "澳元";
            case CAD:
                return "加元";
            default:
                return "";
        }
    }
}
