/*
 * Popup that picks province, city and district from three chained wheels. init must run before
 * show, because it keeps the Activity and loads the area data into the repository. show lays out
 * the popup from CityPickerConfig, fills the wheels from the top down through showCities and
 * showDistricts, and then registers this object on all three wheels, so each turn cascades to the
 * levels below it. The repository always holds a current province, city and district, even for
 * hidden wheels.
 */
package com.dalvaro.memoryrace.area.picker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.common.widget.wheel.WheelChangeListener;
import com.dalvaro.memoryrace.common.widget.wheel.WheelView;
import com.dalvaro.memoryrace.common.widget.wheel.adapters.WheelArrayAdapter;
import com.dalvaro.memoryrace.user.entity.CityBean;
import com.dalvaro.memoryrace.user.entity.DistrictBean;
import com.dalvaro.memoryrace.user.entity.ProvinceBean;

/**
 * Province, city and district picker in a popup at the bottom of the screen: a bar with cancel,
 * title and confirm over one wheel per level. init loads the area list; show builds the wheels
 * from the config and preselects its default province, city and district by name. Turning a wheel
 * refills the levels below it and keeps the choice in the repository, which ConfirmClickListener
 * hands to the listener.
 * The config's dimBackground flag dims the screen behind the popup, which PickerDismissListener
 * clears.
 */
public class CityPickerDialog implements WheelChangeListener {

    /**
     * Package-visible so the click and dismiss listeners can reach them.
     */
    AreaPickerListener listener;
    CityPickerConfig config;
    CityDataRepository repository;
    Activity activity;
    private PopupWindow popup;
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView districtWheel;
    private ProvinceBean[] provinces;
    private CityBean[] cities;
    private DistrictBean[] districts;

    public void init(Context context) {
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
        repository = new CityDataRepository();
        repository.loadCityData(context);
    }

    public void setConfig(CityPickerConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(AreaPickerListener listener) {
        this.listener = listener;
    }

    public void show() {
        // A second show while the popup is open does nothing; otherwise the whole popup is built
        // again.
        if (popup != null && popup.isShowing()) {
            return;
        }
        View content = LayoutInflater.from(activity).inflate(R.layout.pop_city_picker, null);
        // Color.parseColor throws IllegalArgumentException for a color string it cannot read, so
        // every config color must be in a form it accepts, such as #RRGGBB.
        content.findViewById(R.id.city_picker_bar).setBackgroundColor(Color.parseColor(config.getTitleBackgroundColor()));
        TextView title = content.findViewById(R.id.city_picker_title);
        title.setText(config.getTitle());
        title.setTextColor(Color.parseColor(config.getTitleColor()));
        title.setTextSize(config.getTitleTextSize());
        TextView cancel = content.findViewById(R.id.city_picker_cancel);
        cancel.setText(config.getCancelText());
        cancel.setTextColor(Color.parseColor(config.getTextColor()));
        cancel.setTextSize(config.getCancelTextSize());
        cancel.setOnClickListener(new CancelClickListener(this));
        TextView confirm = content.findViewById(R.id.city_picker_confirm);
        confirm.setText(config.getConfirmText());
        confirm.setTextColor(Color.parseColor(config.getConfirmColor()));
        confirm.setTextSize(config.getConfirmTextSize());
        confirm.setOnClickListener(new ConfirmClickListener(this));

        provinceWheel = setUpWheel(content, R.id.wheel_province, config.isProvinceCyclic());
        cityWheel = setUpWheel(content, R.id.wheel_city, config.isCityCyclic());
        districtWheel = setUpWheel(content, R.id.wheel_district, config.isDistrictCyclic());
        // Hidden wheels are still filled below, so the repository keeps a city and district for
        // PRO and PRO_CITY too.
        if (config.getType() == CityPickerConfig.PickerLevel.PRO) {
            cityWheel.setVisibility(View.GONE);
        }
        if (config.getType() == CityPickerConfig.PickerLevel.PRO
                || config.getType() == CityPickerConfig.PickerLevel.PRO_CITY) {
            districtWheel.setVisibility(View.GONE);
        }

        provinces = repository.getProvinces();
        provinceWheel.setViewAdapter(newAdapter(provinces));
        // Defaults are matched by name; an unknown or null default falls back to the first item.
        provinceWheel.setCurrentItem(indexOf(provinces, config.getDefaultProvince()));
        showCities(config.getDefaultCity(), config.getDefaultDistrict());
        // Listeners are added only after the defaults are placed, so a change event raised while
        // setting them cannot reset the city and district to their first items.
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        districtWheel.addChangingListener(this);

        popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable, together with focusable, lets an outside touch or Back dismiss
        // the popup.
        popup.setBackgroundDrawable(new ColorDrawable());
        popup.setFocusable(true);
        popup.setOnDismissListener(new PickerDismissListener(this));
        if (config.isDimBackground()) {
            // Dims the activity's window to half; PickerDismissListener clears it when the popup
            // closes.
            DimOverlayHelper.dimBackground(activity, 0.5f);
        }
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        // Turning the province calls showCities(null, null), which puts city and district on index
        // 0. Turning the city resets only the district. The district wheel just records its
        // choice.
        if (wheel == provinceWheel) {
            showCities(null, null);
        } else if (wheel == cityWheel) {
            showDistricts(null);
        } else if (districts != null && newValue < districts.length) {
            repository.setSelectedDistrict(districts[newValue]);
        }
    }

    private WheelView setUpWheel(View content, int id, boolean cyclic) {
        WheelView wheel = content.findViewById(id);
        wheel.setVisibleItems(config.getVisibleItemCount());
        wheel.setCyclic(cyclic);
        wheel.setHighlightSelected(config.isHighlightSelected());
        wheel.setLineColor(Color.parseColor(config.getIndicatorColor()));
        return wheel;
    }

    private <T> WheelArrayAdapter<T> newAdapter(T[] items) {
        WheelArrayAdapter<T> adapter = new WheelArrayAdapter<>(activity, items);
        adapter.setTextColor(Color.parseColor(config.getTextColor()));
        // NO_VALUE means the config gave no layout or text view id, and the adapter keeps its own.
        if (!CityPickerConfig.NO_VALUE.equals(config.getItemLayout())) {
            adapter.setItemResource(config.getItemLayout());
        }
        if (!CityPickerConfig.NO_VALUE.equals(config.getItemTextViewId())) {
            adapter.setItemTextResource(config.getItemTextViewId());
        }
        return adapter;
    }

    /**
     * The index of the item named name, or 0 when none is.
     */
    private static int indexOf(Object[] items, String name) {
        if (items != null && name != null) {
            for (int i = 0; i < items.length; i++) {
                // Matches on each item's String.valueOf, so beans are compared through their
                // toString.
                if (name.equals(String.valueOf(items[i]))) {
                    return i;
                }
            }
        }
        return 0;
    }

    private void showCities(String defaultCity, String defaultDistrict) {
        // With no provinces an empty ProvinceBean is used, so the lookups below still run.
        ProvinceBean province = provinces == null || provinces.length == 0
                ? new ProvinceBean() : provinces[provinceWheel.getCurrentItem()];
        repository.setSelectedProvince(province);
        // Cities are keyed by province name; a missing key leaves cities null, which showDistricts
        // handles.
        cities = repository.getCityMap().get(province.getProvinceName());
        cityWheel.setViewAdapter(newAdapter(cities));
        cityWheel.setCurrentItem(indexOf(cities, defaultCity));
        showDistricts(defaultDistrict);
    }

    private void showDistricts(String defaultDistrict) {
        // The city index comes from the wheel, which was just set to the default or to 0.
        CityBean city = cities == null || cities.length == 0 || cities[cityWheel.getCurrentItem()] == null
                ? new CityBean() : cities[cityWheel.getCurrentItem()];
        repository.setSelectedCity(city);
        // Districts are keyed by province name joined to city name with nothing between, e.g. "A"
        // and "B" give "AB".
        districts = repository.getDistrictArrayMap().get(repository.getSelectedProvince().getProvinceName() + city.getCityName());
        districtWheel.setViewAdapter(newAdapter(districts));
        districtWheel.setCurrentItem(indexOf(districts, defaultDistrict));
        // A district is always stored, an empty DistrictBean when the city has none.
        repository.setSelectedDistrict(districts == null || districts.length == 0
                ? new DistrictBean() : districts[districtWheel.getCurrentItem()]);
    }
}
