/*
 * Turns an area-list response into the address selector library's Province, City, County and
 * Street models. Each getter walks data.list in order and maps every entry's numeric area ID and
 * name onto a new model object. The int argument of getCity, getCounty and getStreet is never
 * read, so each level is built from whatever list this response holds. Entries are mapped
 * regardless of their deep value.
 */
package com.elreto.base.model;

import com.fingerth.jdaddressselector.model.City;
import com.fingerth.jdaddressselector.model.County;
import com.fingerth.jdaddressselector.model.Province;
import com.fingerth.jdaddressselector.model.Street;

import java.util.ArrayList;
import java.util.List;

public class ZiQuAddressBeanV6 {

    public int code;
    public String message;
    public String reason;
    public ZiquData data;

    public class ZiquData{
        public List<ZiQuAddress> list;
    }

    public class ZiQuAddress{
        public String areaId;// 地区ID
        public String areaName;// 地区名字
        public String deep;// 等级

        //地区ID转为数字，解析失败时返回0
        public int getAreaId() {
            try {
                return Integer.parseInt(areaId);
            }catch (Exception ex){
                ex.printStackTrace();
                return 0;
            }
        }
    }

    public List<Province> getProvinces() {
        List<Province> provinceList = new ArrayList<>();
        // Returns an empty list when data or the list is missing or empty, or when the first entry
        // is null. A null entry further down the list is not checked and would throw when
        // getAreaId is called on it.
        if (data != null && data.list != null && data.list.size() > 0 && data.list.get(0) != null) {
            for (int i = 0; i < data.list.size(); i++) {
                Province province = new Province();
                // A non-numeric or null areaId becomes 0 here. For example, "abc" yields a
                // Province with id 0 instead of being skipped.
                province.id = data.list.get(i).getAreaId();
                province.name = data.list.get(i).areaName;
                provinceList.add(province);
            }
        }
        return provinceList;
    }

    /**
     * Uses the same mapping as getProvinces, and the id parameter plays no part in which entries
     * are returned.
     */
    public List<City> getCity(int id) {
        List<City> cityList = new ArrayList<>();
        if (data != null && data.list != null && data.list.size() > 0 && data.list.get(0) != null) {
            for (int i = 0; i < data.list.size(); i++) {
                City city = new City();
                city.id = data.list.get(i).getAreaId();
                city.name = data.list.get(i).areaName;
                cityList.add(city);
            }
        }
        return cityList;
    }

    public List<County> getCounty(int id) {
        List<County> countyList = new ArrayList<>();
        if (data != null && data.list != null && data.list.size() > 0 && data.list.get(0) != null) {
            for (int i = 0; i < data.list.size(); i++) {
                County county = new County();
                county.id = data.list.get(i).getAreaId();
                county.name = data.list.get(i).areaName;
                countyList.add(county);
            }
        }
        return countyList;
    }

    /**
     * municipalityCode is unused; the street list is simply the response's list mapped in order.
     */
    public List<Street> getStreet(int municipalityCode) {
        List<Street> streetList = new ArrayList<>();
        if (data != null && data.list != null && data.list.size() > 0 && data.list.get(0) != null) {
            for (int i = 0; i < data.list.size(); i++) {
                Street street = new Street();
                street.id = data.list.get(i).getAreaId();
                street.name = data.list.get(i).areaName;
                streetList.add(street);
            }
        }
        return streetList;
    }

}
