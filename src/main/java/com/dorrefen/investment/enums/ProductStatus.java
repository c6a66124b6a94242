package com.dorrefen.investment.enums;

/**
 * 项目状态
 */

public enum ProductStatus {
    /**
     * Codes currently equal the ordinals, 0 to 8, but getStatus is the code.
     */
    WAITING(0),//待售
    WARM_UP(1),//热身中
    ON_SALE(2),//售卖中
    CLOSED(3),//售卖结束
    SET_UP(4),//成立
    /**
     * CANCEL (5) and CLEAR (8) are distinct codes.
     */
    CANCEL(5),//清盘
    NEW(6),//成立清盘中
    OPEN_SALE(7),//开放期
    CLEAR(8);//清盘

    private int status;

    ProductStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
