/*
 * Reads the bundled city JSON asset into a province list with Gson and indexes it by name. City
 * arrays are keyed by province name, district arrays by province plus city name, and single
 * districts by province, city and district names joined with no separator. It also holds the
 * current province, city and district selection, which loadCityData seeds with the first entry at
 * each level and callers change through the setters. Until loadCityData has run, the maps are
 * empty, provinces is null and there is no selection.
 */
package com.dalvaro.memoryrace.area.picker;

import android.content.Context;

import com.dalvaro.memoryrace.util.AssetUtils;
import com.dalvaro.memoryrace.user.entity.CityBean;
import com.dalvaro.memoryrace.user.entity.DistrictBean;
import com.dalvaro.memoryrace.user.entity.ProvinceBean;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * input data.
 */
public class CityDataRepository {
    private ArrayList<ProvinceBean> provinceList = new ArrayList<>();
    /**
     * One entry per province, in province order, holding that province's city list as read from
     * the JSON.
     */
    private ArrayList<ArrayList<CityBean>> cityLists;
    private ArrayList<ArrayList<ArrayList<DistrictBean>>> districtLists;
    private ProvinceBean[] provinces;
    private Map<String, CityBean[]> cityMap = new HashMap<>();
    private Map<String, DistrictBean[]> districtArrayMap = new HashMap<>();
    /**
     * Keys are plain concatenations, so with the config defaults the key is "浙江" + "杭州" + "滨江区" =
     * "浙江杭州滨江区".
     */
    private Map<String, DistrictBean> districtMap = new HashMap<>();
    private ProvinceBean selectedProvince; // 选中的 province.
    private CityBean selectedCity; // 选中的 city.
    private DistrictBean selectedDistrict; // 选中的 district.

    public void setSelectedProvince(ProvinceBean selectedProvince) {
        this.selectedProvince = selectedProvince;
    }

    public Map<String, DistrictBean[]> getDistrictArrayMap() {
        return districtArrayMap;
    }

    public Map<String, DistrictBean> getDistrictMap() {
        return districtMap;
    }

    public DistrictBean getSelectedDistrict() {
        return selectedDistrict;
    }

    public Map<String, CityBean[]> getCityMap() {
        return cityMap;
    }

    public ProvinceBean getSelectedProvince() {
        return selectedProvince;
    }

    public ArrayList<ProvinceBean> getProvinceList() {
        return provinceList;
    }

    public ProvinceBean[] getProvinces() {
        return provinces;
    }

    public CityBean getSelectedCity() {
        return selectedCity;
    }

    public void setSelectedCity(CityBean selectedCity) {
        this.selectedCity = selectedCity;
    }

    public void setSelectedDistrict(DistrictBean selectedDistrict) {
        this.selectedDistrict = selectedDistrict;
    }

    /**
     * init data.
     *
     * @param context Context
     */
    public void loadCityData(Context context) {
        String json = AssetUtils.readAssetText(context, "china_city_data.json");
        Type dataType = new ProvinceListType(this).getType();
        // Gson builds ArrayList<ProvinceBean> here because the TypeToken subclass carries the full
        // generic type.
        provinceList = new Gson().fromJson(json, dataType);

        // An early return leaves provinces, cityLists and districtLists null and all three maps
        // empty, and the selection keeps any earlier values.
        if (provinceList == null || provinceList.isEmpty()) {
            return;
        }
        cityLists = new ArrayList<>(provinceList.size());
        districtLists = new ArrayList<>(provinceList.size());

        // Set default select index.
        if (provinceList != null && !provinceList.isEmpty()) {
            // The default selection is the first entry at each level; a level whose parent has no
            // entries keeps its previous value.
            selectedProvince = provinceList.get(0);
            List<CityBean> cities = selectedProvince.getCities();
            if (cities != null && !cities.isEmpty() && cities.size() > 0) {
                selectedCity = cities.get(0);
                List<DistrictBean> districts = selectedCity.getDistricts();
                if (districts != null && !districts.isEmpty() && districts.size() > 0) {
                    selectedDistrict = districts.get(0);
                }
            }
        }

        provinces = new ProvinceBean[provinceList.size()];

        for (int i = 0; i < provinceList.size(); i++) {

            ProvinceBean province = provinceList.get(i);
            ArrayList<CityBean> cities = province.getCities();


            // Holds the CityBean objects themselves, not names, in the same order as the
            // province's cities.
            CityBean[] cityNames = new CityBean[cities.size()];

            for (int j = 0; j < cities.size(); j++) {

                cityNames[j] = cities.get(j);
                List<DistrictBean> districts = cities.get(j).getDistricts();
                if (districts == null) {
                    // A city with no district list gets no districtArrayMap entry; the later cities
                    // of this province are still read.
                    continue;
                }
                DistrictBean[] distArray = new DistrictBean[districts.size()];
                for (int k = 0; k < districts.size(); k++) {
                    DistrictBean district = districts.get(k);
                    districtMap.put(province.getProvinceName() + cityNames[j].getCityName() + districts.get(k).getDistrictName(), district);
                    distArray[k] = district;
                }
                // Keyed by province plus city name, for example "浙江杭州", and holds the districts in
                // JSON order.
                districtArrayMap.put(province.getProvinceName() + cityNames[j].getCityName(), distArray);
            }
            // The last province with a given name wins if names repeat, since put replaces the
            // earlier array.
            cityMap.put(province.getProvinceName(), cityNames);
            cityLists.add(cities);
            ArrayList<ArrayList<DistrictBean>> districtList = new ArrayList<>(cities.size());
            // Mirrors the city order; a city with a null district list adds a null entry here,
            // while the map loop above skips that city.
            for (int j = 0; j < cities.size(); j++) {
                districtList.add(cities.get(j).getDistricts());
            }
            districtLists.add(districtList);
            provinces[i] = province;
        }

    }
}
