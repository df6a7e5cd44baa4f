package com.elreto.base.model.member;

import android.text.TextUtils;

import com.fingerth.jdaddressselector.e.a_2;
import com.fingerth.jdaddressselector.e.b_2;
import com.fingerth.jdaddressselector.e.c_2;
import com.fingerth.jdaddressselector.e.d_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Area list response, turned into the address selector's item types. Each item gets the
 * FreightAreaID as a and the Name as b.
 */
public class AreaListBean {

    public int status;
    public String msg;
    public List<AreaListData> data;

    public class AreaListData {
        public int FreightAreaID;
        public String Name;
    }

    /**
     * Returns an empty list if data is null or empty, or if the first item has no name. Only the
     * first item's name is checked.
     */
    public List<c_2> getProvinces() {
        List<c_2> data = new ArrayList<c_2>();
        if (this.data != null && this.data.size() > 0 && !TextUtils.isEmpty(this.data.get(0).Name)) {
            for (int i = 0; i < this.data.size(); i++) {
                c_2 c2 = new c_2();
                c2.a = this.data.get(i).FreightAreaID;
                c2.b = this.data.get(i).Name;
                data.add(c2);
            }
        }
        return data;
    }

    /**
     * Converts every item in data. The id argument does not filter the result.
     */
    public List<a_2> getCity(int id) {
        List<a_2> data = new ArrayList<a_2>();
        if (this.data != null && this.data.size() > 0 && !TextUtils.isEmpty(this.data.get(0).Name)) {
            for (int i = 0; i < this.data.size(); i++) {
                a_2 a2 = new a_2();
                a2.a = this.data.get(i).FreightAreaID;
                a2.b = this.data.get(i).Name;
                data.add(a2);
            }
        }
        return data;
    }

    /**
     * Same conversion as getCity. The id argument is not read.
     */
    public List<b_2> getCounty(int id) {
        List<b_2> data = new ArrayList<b_2>();
        if (this.data != null && this.data.size() > 0 && !TextUtils.isEmpty(this.data.get(0).Name)) {
            for (int i = 0; i < this.data.size(); i++) {
                b_2 b2 = new b_2();
                b2.a = this.data.get(i).FreightAreaID;
                b2.b = this.data.get(i).Name;
                data.add(b2);
            }
        }
        return data;
    }

    /**
     * Same conversion again. The provinces argument is not read.
     */
    public List<d_2> getStreet(int provinces) {
        List<d_2> data = new ArrayList<d_2>();
        if (this.data != null && this.data.size() > 0 && !TextUtils.isEmpty(this.data.get(0).Name)) {
            for (int i = 0; i < this.data.size(); i++) {
                d_2 d2 = new d_2();
                d2.a = this.data.get(i).FreightAreaID;
                d2.b = this.data.get(i).Name;
                data.add(d2);
            }
        }
        return data;
    }
}
