/*
 * A public product list fixed to the QDII fund type. The type is set before delegating to the base
 * view creation, so it is already in place when that runs.
 */
package com.dorrefen.investment.publicoffering.product;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrefen.investment.enums.FundType;

public class QDIIFragment extends BasePublicProductFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable
            ViewGroup container, @Nullable Bundle savedInstanceState) {
        setProductType(FundType.QDII.getValue());
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
