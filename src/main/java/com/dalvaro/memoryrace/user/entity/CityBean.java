/*
 * Holds one city with its districts and carries it between Android components as a Parcel;
 * writeToParcel and the Parcel constructor must handle the fields in the same order, and CREATOR
 * rebuilds instances through that constructor.
 */
package com.dalvaro.memoryrace.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CityBean implements Parcelable {

    private String cityCode;
    private String cityName;
    /**
     * May be null; writeTypedList and createTypedArrayList pass a null list through as null, not
     * as an empty list.
     */
    private ArrayList<DistrictBean> districts;

    public ArrayList<DistrictBean> getDistricts() {
        return districts;
    }

    public String getCityName() {
        return cityName == null ? "" : cityName;
    }

    @Override
    public String toString() {
        return cityName ;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public CityBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cityCode);
        dest.writeString(this.cityName);
        dest.writeTypedList(this.districts);
    }

    protected CityBean(Parcel in) {
        this.cityCode = in.readString();
        this.cityName = in.readString();
        this.districts = in.createTypedArrayList(DistrictBean.CREATOR);
    }

    public static final Parcelable.Creator<CityBean> CREATOR = new CityBeanCreator();
}
