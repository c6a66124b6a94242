/*
 * Wheel adapter over the full province list that labels each row with the province's Name.
 */
package com.dorrefen.investment.widget.location_picker.adapter;

import android.content.Context;

import com.dorrefen.investment.widget.location_picker.base.AbstractArrayAdapter;
import com.dorrefen.investment.widget.location_picker.model.AddressDtailsEntity;

import java.util.List;

/**
 * 功能：地址选择器的省份适配器
 */
public class ProvinceAdapter extends AbstractArrayAdapter<AddressDtailsEntity.ProvinceEntity> {
    public ProvinceAdapter(Context context, List<AddressDtailsEntity.ProvinceEntity> items) {
        super(context, items);
    }


    @Override
    protected CharSequence getItemText(int index) {
        // Out-of-range indices, such as -1, give a null item from getItem and so a null label
        // here.
        AddressDtailsEntity.ProvinceEntity item = getItem(index);
        return item != null ? item.Name : null;
    }
}
