/*
 * Product-list fragment that sets the product type to the stock fund type value and leaves view
 * creation to BasePublicProductFragment.
 */
package com.dorrefen.investment.publicoffering.product;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrefen.investment.enums.FundType;

public class StockFragment extends BasePublicProductFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The type is set before the super call so it is already stored when the base fragment
        // builds its view.
        setProductType(FundType.STOCK.getValue());
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
