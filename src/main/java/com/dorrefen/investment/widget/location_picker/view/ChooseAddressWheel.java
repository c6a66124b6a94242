/*
 * Shows a bottom popup with three linked wheels for province, city and district, filled from a
 * province, city, area tree. The constructor inflates the layout, binds the wheels and builds the
 * popup; setProvinces must then be called before showPopup or selectAddress, since the wheel
 * updates and the lookup read the provinces list. Changing the province wheel refills the city
 * wheel and through it the district wheel, and changing the city refills districts. confirm turns
 * the three wheel indices back into names, passes them to the listener and closes the popup, whose
 * dismiss handler undoes the window dimming.
 */
package com.dorrefen.investment.widget.location_picker.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.dorrefen.investment.R;
import com.dorrefen.investment.widget.location_picker.adapter.AreaAdapter;
import com.dorrefen.investment.widget.location_picker.adapter.CityAdapter;
import com.dorrefen.investment.widget.location_picker.adapter.ProvinceAdapter;
import com.dorrefen.investment.widget.location_picker.model.AddressDtailsEntity;
import com.dorrefen.investment.widget.location_picker.util.AssetUtils;
import com.dorrefen.investment.widget.location_picker.view.listener.AddressSelectListener;
import com.dorrefen.investment.widget.location_picker.view.wheelview.MyWheelView;
import com.dorrefen.investment.widget.location_picker.view.wheelview.WheelChangeListener;

import java.util.List;

/**
 * 功能：地址选择器
 */
public class ChooseAddressWheel implements WheelChangeListener {
    // paramater
    private Activity activity = null;
    private PopupWindow popupWindow = null;
    /**
     * Attributes object of the activity window, fetched once; showPopup and the dismiss handler
     * change its alpha and write the same object back.
     */
    private WindowManager.LayoutParams windowParams = null;
    private View contentView;
    private LayoutInflater inflater = null;

    @BindView(R.id.province_wheel)
    MyWheelView provinceWheel;

    @BindView(R.id.city_wheel)
    MyWheelView cityWheel;

    @BindView(R.id.district_wheel)
    MyWheelView districtWheel;

    /**
     * Location tree shown by the wheels; null until setProvinces, and each wheel's current index
     * is an index into this list or one of its nested lists.
     */
    private List<AddressDtailsEntity.ProvinceEntity> provinces = null;
    /**
     * Receives the chosen names on confirm; when it is null, confirm only closes the popup.
     */
    private AddressSelectListener listener = null;

    public ChooseAddressWheel(Activity activity) {
        this.activity = activity;
        init();
    }

    /**
     * 初始化数据
     */
    private void init() {
        // windowParams and inflater must be set first because initView uses the inflater and the
        // popup's dismiss handler uses windowParams; initView must precede initPopup because the
        // popup wraps contentView.
        windowParams = activity.getWindow().getAttributes();
        inflater = activity.getLayoutInflater();

        initView();
        initPopup();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        contentView = inflater.inflate(R.layout.location_picker_layout, null);

        // Fills the three wheel fields and wires the confirm and cancel buttons through the
        // generated binding class, so it has to run before the wheels are touched below.
        ButterKnife.bind(this, contentView);
        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);
        districtWheel.setVisibleItems(7);
        // Registering this object on all three wheels routes every selection change to onChanged.
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        districtWheel.addChangingListener(this);
    }

    /**
     * 初始化PopupWindow的参数
     */
    private void initPopup() {
        // Full width and 40 percent of the screen height, e.g. 0.4 times 1920 gives 768 pixels;
        // the cast truncates any fraction.
        popupWindow = new PopupWindow(contentView,
                WindowManager.LayoutParams.MATCH_PARENT, (int) (AssetUtils.getScreenHeight(activity) * 0.4));
        // 设置软键盘兼容性
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置popupWindow动画
        popupWindow.setAnimationStyle(R.style.anim_push_bottom);
        // 设置背景透明
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 点击外部能否关闭
        popupWindow.setOutsideTouchable(false);
        // 设置获取焦点
        popupWindow.setFocusable(true);

        // 当popOut时，恢复背景透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Undoes the 0.6 alpha set in showPopup so the activity returns to full opacity
                // after the popup closes.
                windowParams.alpha = 1f;
                activity.getWindow().setAttributes(windowParams);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 配置省份的适配器
     */
    private void setupProvinceAdapter() {
        // Refreshing cities and then districts right after the province adapter makes all three
        // wheels show data for the province currently selected.
        provinceWheel.setViewAdapter(new ProvinceAdapter(activity, provinces));
        updateCityWheel();
        updateDistrictWheel();
    }

    /**
     * 选择器选中监听动作
     */
    @Override
    public void onChanged(MyWheelView wheel, int oldValue, int newValue) {
        // Only the two upper wheels cascade: a province change refills cities, which in turn
        // refills districts, while a district change needs nothing else.
        if (wheel == provinceWheel) {
            updateCityWheel();
        } else if (wheel == cityWheel) {
            updateDistrictWheel();
        } else if (wheel == districtWheel) {
            //不需要动作
        }
    }

    /**
     * 更新城市选择部分
     */
    private void updateCityWheel() {
        // When the selected province has a null or empty city list, the city wheel keeps its
        // previous adapter and the district wheel is not refreshed from here.
        int currentProviceIndex = provinceWheel.getCurrentItem();
        List<AddressDtailsEntity.ProvinceEntity.CityEntity> cities =
                provinces.get(currentProviceIndex).City;
        if (cities != null && cities.size() > 0) {
            cityWheel.setViewAdapter(new CityAdapter(activity, cities));
            // Resetting to the first city keeps the city index valid for the new, possibly shorter
            // list before districts are looked up by it.
            cityWheel.setCurrentItem(0);
            updateDistrictWheel();
        }
    }

    /**
     * 通过省份、城市的选中项，更新地址选择部分
     */
    private void updateDistrictWheel() {
        int currentProviceIndex = provinceWheel.getCurrentItem();
        // The city index must be valid for this province's list; updateCityWheel guarantees that
        // by resetting it to 0 before calling here.
        int currentCityIndex = cityWheel.getCurrentItem();
        List<AddressDtailsEntity.ProvinceEntity.CityEntity> cities =
                provinces.get(currentProviceIndex).City;
        if (cities == null) {
            return;
        }
        List<AddressDtailsEntity.ProvinceEntity.AreaEntity> districts =
                cities.get(currentCityIndex).Area;
        // As with cities, a null or empty area list leaves the district wheel showing its previous
        // adapter.
        if (districts != null && districts.size() > 0) {
            districtWheel.setViewAdapter(new AreaAdapter(activity, districts));
            districtWheel.setCurrentItem(0);
        }

    }

    /**
     * 设置区域的可见性
     *
     * @param visible
     */
    public void setDistrictVisible(boolean visible) {
        districtWheel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示Popup地址选择器
     *
     * @param contextView
     */
    public void showPopup(View contextView) {
        // Dims the activity to 60 percent opacity behind the popup; the dismiss handler restores
        // it to 1.
        windowParams.alpha = 0.6f;
        activity.getWindow().setAttributes(windowParams);
        popupWindow.showAtLocation(contextView, Gravity.BOTTOM, 0, 0);
        VdsAgent.showAtLocation(popupWindow, contextView, Gravity.BOTTOM, 0, 0);
    }

    // 设置popup的地址展示数据源
    public void setProvinces(List<AddressDtailsEntity.ProvinceEntity> provinces) {
        // Replacing the list rebuilds the province adapter and, through it, the city and district
        // wheels.
        this.provinces = provinces;
        setupProvinceAdapter();
    }

    /**
     * 根据选定的省份、城市、区域，选择当前的选项
     * （对选择器当前的显示状态生效）
     *
     * @param province 选择的省份
     * @param city     选择的城市
     * @param district 选择的区域
     */
    public void selectAddress(String province, String city, String district) {
        // An empty province name leaves every wheel as it is.
        if (TextUtils.isEmpty(province)) {
            return;
        }
        for (int i = 0; i < provinces.size(); i++) {//遍历所有省份
            AddressDtailsEntity.ProvinceEntity provinceModel = provinces.get(i);
            // Names are compared ignoring case, so a province value of "ABC" matches an entry
            // named "abc".
            if (provinceModel != null && provinceModel.Name.equalsIgnoreCase(province)) {
                provinceWheel.setCurrentItem(i);////更新省份的选择指令
                if (TextUtils.isEmpty(city)) {
                    return;
                }
                List<AddressDtailsEntity.ProvinceEntity.CityEntity> cities = provinceModel.City;
                for (int j = 0; j < cities.size(); j++) {
                    AddressDtailsEntity.ProvinceEntity.CityEntity cityModel = cities.get(j);
                    if (cityModel != null && cityModel.Name.equalsIgnoreCase(city)) {
                        // The city adapter is set from the matched province here so that index j
                        // points into the same list the wheel shows.
                        cityWheel.setViewAdapter(new CityAdapter(activity, cities));
                        cityWheel.setCurrentItem(j);////更新城市的选择指令
                        // An empty city or district stops the walk, leaving the upper levels
                        // already selected and the lower ones unchanged.
                        if (TextUtils.isEmpty(district)) {
                            return;
                        }
                        List<AddressDtailsEntity.ProvinceEntity.AreaEntity> areas = cityModel.Area;
                        for (int k = 0; k < areas.size(); k++) {
                            AddressDtailsEntity.ProvinceEntity.AreaEntity areaModel = areas.get(k);
                            if (areaModel != null && areaModel.Name.equalsIgnoreCase(district)) {
                                districtWheel.setViewAdapter(new AreaAdapter(activity, areas));
                                districtWheel.setCurrentItem(k);////更新区域的选择指令
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Clicks on the confirm button reach this method through the generated binding class.
     */
    @OnClick
    public void confirm() {
        if (listener != null) {
            int currentProvinyceIndex = provinceWheel.getCurrentItem();
            int currentCityIndex = cityWheel.getCurrentItem();
            int currentDistrictIndex = districtWheel.getCurrentItem();
            List<AddressDtailsEntity.ProvinceEntity.CityEntity> cities = null;
            List<AddressDtailsEntity.ProvinceEntity.AreaEntity> areas = null;
            String provinceName = null;
            String cityName = null;
            String districtName = null;
            // Each level is read only when its index lies within its list; otherwise that name and
            // every lower one stay null, e.g. a city index of 5 on a three-city list gives null
            // city and district names.
            if (provinces != null && provinces.size() > currentProvinyceIndex) {
                AddressDtailsEntity.ProvinceEntity provinceEntity = provinces.get(currentProvinyceIndex);
                cities = provinceEntity.City;
                provinceName = provinceEntity.Name;

            }
            if (cities != null && cities.size() > currentCityIndex) {
                AddressDtailsEntity.ProvinceEntity.CityEntity cityEntity = cities.get(currentCityIndex);
                areas = cityEntity.Area;
                cityName = cityEntity.Name;
            }
            if (areas != null && areas.size() > currentDistrictIndex) {
                districtName = areas.get(currentDistrictIndex).Name;
            }

            listener.onAddressSelected(provinceName, cityName, districtName);
        }
        // Runs whether or not a listener is set, so confirming always closes the popup.
        cancel();
    }

    @OnClick
    public void cancel() {
        // Dismissing fires the dismiss listener set in initPopup, which restores the window alpha.
        popupWindow.dismiss();
    }

    /**
     * 设置地址选择监听
     *
     * @param listener
     */
    public void setListener(AddressSelectListener listener) {
        this.listener = listener;
    }

}
