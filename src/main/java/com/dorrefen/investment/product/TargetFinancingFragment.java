/*
 * Product list fragment for the TARGET_FINANCING category. It stores that enum's ordinal as the
 * product type and then lets BaseProductFragment create the view, so the type is in place before
 * the base onCreateView runs.
 */
package com.dorrefen.investment.product;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrefen.investment.enums.ProductCategory;

public class TargetFinancingFragment extends BaseProductFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setProductType(ProductCategory.TARGET_FINANCING.ordinal());
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
