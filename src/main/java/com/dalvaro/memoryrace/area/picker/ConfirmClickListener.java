/*
 * Handles the picker's confirm button. It reports the selection held by the owner dialog's
 * repository to the dialog's listener, limited to the configured picker level, then dismisses the
 * dialog.
 */
package com.dalvaro.memoryrace.area.picker;

import android.view.View;

import com.dalvaro.memoryrace.user.entity.CityBean;
import com.dalvaro.memoryrace.user.entity.DistrictBean;
import com.dalvaro.memoryrace.user.entity.ProvinceBean;

// 确定
class ConfirmClickListener implements View.OnClickListener {
    final CityPickerDialog owner;
    ConfirmClickListener(CityPickerDialog owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        // Without a repository, all three levels are reported as new empty beans.
        if (owner.repository != null) {
            // Levels below the configured depth are passed as fresh empty beans instead of the
            // repository's stored selections.
            if (owner.config.getType() == CityPickerConfig.PickerLevel.PRO) {
                owner.listener.onAreaSelected(owner.repository.getSelectedProvince(), new CityBean(), new DistrictBean());
            } else if (owner.config.getType() == CityPickerConfig.PickerLevel.PRO_CITY) {
                owner.listener.onAreaSelected(owner.repository.getSelectedProvince(),
                        owner.repository.getSelectedCity(), new DistrictBean());
            }else {
                owner.listener.onAreaSelected(owner.repository.getSelectedProvince(),
                        owner.repository.getSelectedCity(), owner.repository.getSelectedDistrict());
            }
        } else {
            owner.listener.onAreaSelected(new ProvinceBean(), new CityBean(), new DistrictBean());
        }

        // Runs after the listener call in every branch, so the dialog closes once the selection
        // has been reported.
        owner.dismiss();

    }
}
