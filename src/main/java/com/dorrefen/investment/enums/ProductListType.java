/*
 * Sources of a product list, each tied to a string key from getValue. Most keys are the
 * lower-camel form of the constant, for example HOME_PRODUCT gives homeProductList. The fund lists
 * follow the same pattern for each fund type.
 */
package com.dorrefen.investment.enums;

/**
 * 产品列表来源类型
 */
public enum ProductListType {
    DEFAULT("default"),
    INIT("init"),
    HOME_PRODUCT("homeProductList"),
    HOME_PRODUCT_2("homeProductList2"),
    FIXED_PRODUCT_LIST("fixedProductList"),
    PRIVATE_PRODUCT_LIST("privateProductList"),
    SECONDARY_PRODUCT_LIST("secondaryProductList"),
    ESTATE_PRODUCT_LIST("estateProductList"),
    ABROAD_LIST("abroadList"),
    TARGET_FINANCING_LIST("targetFinancingList"),
    TOTAL_ASSET("totalAsset"),
    ASSET_LIST("assetList"),
    //基金
    CURRENCY_PRODUCT_LIST("currencyProductList"),//货币型
    STOCK_PRODUCT_LIST("stockProductList"),//股票型
    MIXING_PRODUCT_LIST("mixingProductList"),//混合型
    BONDS_PRODUCT_LIST("bondsProductList"),//债券型
    INDEX_PRODUCT_LIST("indexProductList"),//指数型
    /**
     * Unlike the other keys, this one keeps the uppercase QDII prefix.
     */
    QDII_PRODUCT_LIST("QDIIProductList");//QDII型

    private String value;

    ProductListType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
