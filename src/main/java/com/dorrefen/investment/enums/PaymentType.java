/*
 * Payment types whose toString returns the constant name for both, the same text that name()
 * gives.
 */
package com.dorrefen.investment.enums;

/**
 * 付款类型
 */
public enum PaymentType {
    REGULAR, CALL_PAY;//多次付款

    @Override
    public String toString() {
        switch (this) {
            case REGULAR:
                return "REGULAR";
            case CALL_PAY:
                return "CALL_PAY";
            default:
                return super.toString();
        }
    }
}
