package com.dorrefen.investment.enums;

/**
 * 产品类型
 */
public enum ProductCategory {
    /**
     * Carries no codes; only the constant itself identifies the category.
     */
    FIXED,//固定收益
    DYNAMIC,//动态投资
    SUN_SHINE,//阳光私募
    ESTATE,//房产
    ABROAD,//海外
    TARGET_FINANCING//定向融资
}
