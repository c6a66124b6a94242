/*
 * Sorts HomeProduct items by getOrder, highest first.
 */
package com.dorrefen.investment.product;

import com.dorrefen.investment.bean.home.HomeProduct;

import java.util.Comparator;

public class ProductOrderComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return compareByOrder((HomeProduct) o1, (HomeProduct) o2);
    }

    public int compareByOrder(HomeProduct project1, HomeProduct project2) {
        long a = project1.getOrder();
        long b = project2.getOrder();
        // With orders 5 and 2 this returns -1, so the first product sorts ahead; equal orders give
        // 0.
        return a > b ? -1 : (a < b ? 1 : 0);
    }
}
