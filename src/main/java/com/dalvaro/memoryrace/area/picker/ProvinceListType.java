/*
 * Captures the full generic type ArrayList<ProvinceBean> in a TypeToken subclass, so Gson can
 * deserialize the province list with its element type.
 */
package com.dalvaro.memoryrace.area.picker;

import com.dalvaro.memoryrace.user.entity.ProvinceBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

// 供 Gson 解析省份列表使用的泛型类型。
class ProvinceListType extends TypeToken<ArrayList<ProvinceBean>> {
    final CityDataRepository owner;

    ProvinceListType(CityDataRepository owner) {
        this.owner = owner;
    }
}
