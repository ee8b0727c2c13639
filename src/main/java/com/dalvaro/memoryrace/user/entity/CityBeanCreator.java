/*
 * Rebuilds CityBean objects for Android's Parcelable machinery by calling CityBean's Parcel
 * constructor, and newArray returns an array of nulls.
 */
package com.dalvaro.memoryrace.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class CityBeanCreator implements Parcelable.Creator<CityBean> {
    @Override
    public CityBean createFromParcel(Parcel source) {
        return new CityBean(source);
    }

    @Override
    public CityBean[] newArray(int size) {
        return new CityBean[size];
    }
}
