/*
 * Shows the shared public product screen for the mixing fund type, and leaves building the view to
 * the base fragment.
 */
package com.dorrefen.investment.publicoffering.product;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrefen.investment.enums.FundType;

public class MixingFragment extends BasePublicProductFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This runs before the super call, so the base view is created with the mixing type
        // already set.
        setProductType(FundType.MIXING.getValue());
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
