/*
 * Restores DistrictBean objects from a Parcel through the bean's protected constructor, and
 * supplies DistrictBean arrays of the requested size with every slot null.
 */
package com.dalvaro.memoryrace.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class DistrictBeanCreator implements Parcelable.Creator<DistrictBean> {
    @Override
    public DistrictBean createFromParcel(Parcel source) {
        return new DistrictBean(source);
    }

    @Override
    public DistrictBean[] newArray(int size) {
        return new DistrictBean[size];
    }
}
