/*
 * Top of a province, city and district tree that travels through Parcels: writing a province
 * writes its cities, each city writes its districts, and reading mirrors that order through each
 * level's CREATOR. The field order in writeToParcel and the Parcel constructor must stay
 * identical.
 */
package com.dalvaro.memoryrace.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ProvinceBean implements Parcelable {

    private String provinceCode;
    private String provinceName;
    private ArrayList<CityBean> cities;

    public ArrayList<CityBean> getCities() {
        return cities;
    }

    public String getProvinceName() {
        return provinceName == null ? "" : provinceName;
    }

    @Override
    public String toString() {
        // Null when the name is unset, unlike getProvinceName, which returns an empty string.
        return provinceName ;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ProvinceBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.provinceCode);
        dest.writeString(this.provinceName);
        dest.writeTypedList(this.cities);
    }

    protected ProvinceBean(Parcel in) {
        this.provinceCode = in.readString();
        this.provinceName = in.readString();
        this.cities = in.createTypedArrayList(CityBean.CREATOR);
    }

    public static final Parcelable.Creator<ProvinceBean> CREATOR = new ProvinceBeanCreator();
}
