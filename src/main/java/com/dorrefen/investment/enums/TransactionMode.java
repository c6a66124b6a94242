/*
 * Two transaction modes as plain constants, with no codes or methods.
 */
package com.dorrefen.investment.enums;

/**
 * 交易模式
 */
public enum TransactionMode {
    TRANDITIONAL, HAL
}
