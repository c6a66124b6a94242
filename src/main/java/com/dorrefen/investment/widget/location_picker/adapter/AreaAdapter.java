/*
 * Wheel adapter over a list of district entries that labels each row with the entry's Name.
 */
package com.dorrefen.investment.widget.location_picker.adapter;

import android.content.Context;

import com.dorrefen.investment.widget.location_picker.base.AbstractArrayAdapter;
import com.dorrefen.investment.widget.location_picker.model.AddressDtailsEntity;

import java.util.List;

/**
 * 功能：地址选择器的区域适配器
 */
public class AreaAdapter extends AbstractArrayAdapter<AddressDtailsEntity.ProvinceEntity.AreaEntity> {
    public AreaAdapter(Context context, List<AddressDtailsEntity.ProvinceEntity.AreaEntity> items) {
        super(context, items);
    }

    @Override
    protected CharSequence getItemText(int index) {
        // getItem returns null for an index below 0 or at or past the list size, e.g. index 5 on a
        // five-item list, so this yields null instead of throwing.
        AddressDtailsEntity.ProvinceEntity.AreaEntity item = getItem(index);
        return item != null ? item.Name : null;
    }
}
