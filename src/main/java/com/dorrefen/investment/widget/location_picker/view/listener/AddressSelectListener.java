package com.dorrefen.investment.widget.location_picker.view.listener;

/**
 * 地址选择结果回调，未选到的层级为 null。
 */
public interface AddressSelectListener {
    void onAddressSelected(String province, String city, String area);
}
