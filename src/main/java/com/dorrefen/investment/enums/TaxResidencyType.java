/*
 * Three tax residency kinds as plain constants, with no codes or methods.
 */
package com.dorrefen.investment.enums;

/**
 * 税务居民身份
 */
public enum TaxResidencyType {
    CHINESE, NON_RESIDENT, MULTI_STATE
}
