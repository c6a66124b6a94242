/*
 * Shows the FIXED product list. The category is set before the base onCreateView because that call
 * reads the cache and requests data using this type and its list key.
 */
package com.dorrefen.investment.product;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrefen.investment.enums.ProductCategory;

public class FixedFragment extends BaseProductFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setProductType(ProductCategory.FIXED.ordinal());
        return super.onCreateView(inflater, container, savedInstanceState);

    }
}
