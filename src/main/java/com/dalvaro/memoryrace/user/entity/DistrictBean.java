/*
 * Holds one district's code and name and flattens them into a Parcel, writing and reading the two
 * strings in the same order so CREATOR can restore them.
 */
package com.dalvaro.memoryrace.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DistrictBean implements Parcelable {

    private String districtCode;
    private String districtName;

    public String getDistrictName() {
        return districtName == null ? "" : districtName;
    }

    @Override
    public String toString() {
        // Returns the raw field, so it is null when unset, whereas getDistrictName returns an
        // empty string instead.
        return districtName ;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public DistrictBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.districtCode);
        dest.writeString(this.districtName);
    }

    protected DistrictBean(Parcel in) {
        this.districtCode = in.readString();
        this.districtName = in.readString();
    }

    public static final Parcelable.Creator<DistrictBean> CREATOR = new DistrictBeanCreator();
}
