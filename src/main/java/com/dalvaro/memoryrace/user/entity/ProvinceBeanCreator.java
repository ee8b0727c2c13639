/*
 * Serves Android's lookup of ProvinceBean.CREATOR and passes reads to the bean's Parcel
 * constructor, which in turn restores the nested cities.
 */
package com.dalvaro.memoryrace.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class ProvinceBeanCreator implements Parcelable.Creator<ProvinceBean> {
    @Override
    public ProvinceBean createFromParcel(Parcel source) {
        return new ProvinceBean(source);
    }

    @Override
    public ProvinceBean[] newArray(int size) {
        return new ProvinceBean[size];
    }
}
