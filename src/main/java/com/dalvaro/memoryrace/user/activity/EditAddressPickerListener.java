/*
 * Handles the area picker's result for the profile editor. The chosen province, city and district
 * names are stored on the activity and shown together in its location field, and a cancel changes
 * neither.
 */
package com.dalvaro.memoryrace.user.activity;

import com.dalvaro.memoryrace.area.picker.AreaPickerListener;
import com.dalvaro.memoryrace.user.entity.CityBean;
import com.dalvaro.memoryrace.user.entity.DistrictBean;
import com.dalvaro.memoryrace.user.entity.ProvinceBean;

class EditAddressPickerListener extends AreaPickerListener {

    final EditUserInfoDetailActivity activity;

    EditAddressPickerListener(EditUserInfoDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAreaSelected(ProvinceBean provinceBean, CityBean cityBean, DistrictBean districtBean) {
        activity.province = provinceBean.getProvinceName();
        activity.city = cityBean.getCityName();
        activity.district = districtBean.getDistrictName();
        // The names are joined by single spaces, so province A, city B and district C display as
        // "A B C".
        activity.locationView.setText(activity.province + " " + activity.city + " " + activity.district);
    }

    @Override
    public void onCancel() {

    }
}
