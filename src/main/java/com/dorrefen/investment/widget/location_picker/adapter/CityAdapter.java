/*
 * Wheel adapter over one province's list of city entries that labels each row with the city's
 * Name.
 */
package com.dorrefen.investment.widget.location_picker.adapter;

import android.content.Context;

import com.dorrefen.investment.widget.location_picker.base.AbstractArrayAdapter;
import com.dorrefen.investment.widget.location_picker.model.AddressDtailsEntity;

import java.util.List;

/**
 * 功能：地址选择器的城市适配器
 */
public class CityAdapter extends AbstractArrayAdapter<AddressDtailsEntity.ProvinceEntity.CityEntity> {

    public CityAdapter(Context context, List<AddressDtailsEntity.ProvinceEntity.CityEntity> items) {
        super(context, items);
    }


    @Override
    protected CharSequence getItemText(int index) {
        // An index outside 0 to size minus 1 makes getItem return null, so the row text is null
        // rather than an exception.
        AddressDtailsEntity.ProvinceEntity.CityEntity item = getItem(index);
        return item != null ? item.Name : null;
    }
}
