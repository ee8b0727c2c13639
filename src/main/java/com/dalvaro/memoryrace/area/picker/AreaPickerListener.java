/*
 * Abstract callback for an area picker: it receives the chosen province, city and district, or a
 * cancellation.
 */
package com.dalvaro.memoryrace.area.picker;

import com.dalvaro.memoryrace.user.entity.CityBean;
import com.dalvaro.memoryrace.user.entity.DistrictBean;
import com.dalvaro.memoryrace.user.entity.ProvinceBean;

public abstract class AreaPickerListener {

    public abstract void onAreaSelected(ProvinceBean province, CityBean city, DistrictBean district);

    public abstract void onCancel();
}
