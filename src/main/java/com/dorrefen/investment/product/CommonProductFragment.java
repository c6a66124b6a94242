package com.dorrefen.investment.product;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Product list for one project type tab of ProductFragment. Type ids count from 1 (the default
 * tabs pass ProductCategory ordinal + 1), while BaseProductFragment takes the ordinal.
 */
public class CommonProductFragment extends BaseProductFragment {
    private static final String KEY_PROJECT_TYPE_ID = "projectTypeId";

    public static CommonProductFragment newInstance(int projectTypeId) {
        CommonProductFragment fragment = new CommonProductFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_PROJECT_TYPE_ID, projectTypeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The type must be set before super.onCreateView, which reads the cache under the key
        // derived from it.
        setProductType(getArguments().getInt(KEY_PROJECT_TYPE_ID) - 1);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
