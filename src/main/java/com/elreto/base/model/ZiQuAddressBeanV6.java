package com.elreto.base.model;

import com.fingerth.jdaddressselector.e.a_2;
import com.fingerth.jdaddressselector.e.b_2;
import com.fingerth.jdaddressselector.e.c_2;
import com.fingerth.jdaddressselector.e.d_2;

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

    /**
     * areaId comes as a string; getAreaId converts it for the selector models.
     */
    public class ZiQuAddress{
        public String areaId;// 地区ID
        public String areaName;// 地区名字
        public String deep;// 等级

        //地区ID转为数字，解析失败时返回0
        public int getAreaId() {
            // A null or non-numeric areaId gives 0 instead of throwing, so one bad entry cannot
            // abort building the list.
            try {
                return Integer.parseInt(areaId);
            }catch (Exception ex){
                ex.printStackTrace();
                return 0;
            }
        }
    }

    public List<c_2> getProvinces() {
        List<c_2> provinceList = new ArrayList<>();
        // Only the first element is null-checked; a null entry later in the list would throw in
        // the loop.
        if (data != null && data.list != null && data.list.size() > 0 && data.list.get(0) != null) {
            for (int i = 0; i < data.list.size(); i++) {
                c_2 province = new c_2();
                province.a = data.list.get(i).getAreaId();
                province.b = data.list.get(i).areaName;
                provinceList.add(province);
            }
        }
        return provinceList;
    }

    /**
     * The id argument is ignored: every level returns the same flat list, so the caller must load
     * this bean for the chosen parent before calling.
     */
    public List<a_2> getCity(int id) {
        List<a_2> cityList = new ArrayList<>();
        if (data != null && data.list != null && data.list.size() > 0 && data.list.get(0) != null) {
            for (int i = 0; i < data.list.size(); i++) {
                a_2 city = new a_2();
                city.a = data.list.get(i).getAreaId();
                city.b = data.list.get(i).areaName;
                cityList.add(city);
            }
        }
        return cityList;
    }

    /**
     * Same mapping as getProvinces, into the county type; id is unused.
     */
    public List<b_2> getCounty(int id) {
        List<b_2> countyList = new ArrayList<>();
        if (data != null && data.list != null && data.list.size() > 0 && data.list.get(0) != null) {
            for (int i = 0; i < data.list.size(); i++) {
                b_2 county = new b_2();
                county.a = data.list.get(i).getAreaId();
                county.b = data.list.get(i).areaName;
                countyList.add(county);
            }
        }
        return countyList;
    }

    /**
     * Same mapping into the street type; municipalityCode is unused.
     */
    public List<d_2> getStreet(int municipalityCode) {
        List<d_2> streetList = new ArrayList<>();
        if (data != null && data.list != null && data.list.size() > 0 && data.list.get(0) != null) {
            for (int i = 0; i < data.list.size(); i++) {
                d_2 street = new d_2();
                street.a = data.list.get(i).getAreaId();
                street.b = data.list.get(i).areaName;
                streetList.add(street);
            }
        }
        return streetList;
    }

}
