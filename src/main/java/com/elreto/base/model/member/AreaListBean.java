/*
 * Holds one level of a freight-area reply and turns it into the model lists of the address
 * selector library. Each of the four converters copies every entry's FreightAreaID and Name, in
 * order, into a new Province, City, County or Street. All return an empty list when data is null
 * or empty or when the first entry's Name is empty. Otherwise they copy every entry, even one
 * whose later Name is empty.
 */
package com.elreto.base.model.member;

import android.text.TextUtils;

import com.fingerth.jdaddressselector.model.City;
import com.fingerth.jdaddressselector.model.County;
import com.fingerth.jdaddressselector.model.Province;
import com.fingerth.jdaddressselector.model.Street;

import java.util.ArrayList;
import java.util.List;

public class AreaListBean {

    public int status;
    public String msg;
    public List<AreaListData> data;

    public class AreaListData {
        public int FreightAreaID;
        public String Name;
    }

    /**
     * Returns a new list of new objects on each call, so changing it leaves data untouched. For
     * example, entries (1,"X") and (2,"Y") give two Province objects with ids 1 and 2 and names X
     * and Y.
     */
    public List<Province> getProvinces() {
        List<Province> data = new ArrayList<Province>();
        if (this.data != null && this.data.size() > 0 && !TextUtils.isEmpty(this.data.get(0).Name)) {
            for (int i = 0; i < this.data.size(); i++) {
                Province c2 = new Province();
                c2.id = this.data.get(i).FreightAreaID;
                c2.name = this.data.get(i).Name;
                data.add(c2);
            }
        }
        return data;
    }

    /**
     * Builds City objects from data exactly as getProvinces builds Province objects.
     */
    public List<City> getCity(int id) {
        List<City> data = new ArrayList<City>();
        if (this.data != null && this.data.size() > 0 && !TextUtils.isEmpty(this.data.get(0).Name)) {
            for (int i = 0; i < this.data.size(); i++) {
                City a2 = new City();
                a2.id = this.data.get(i).FreightAreaID;
                a2.name = this.data.get(i).Name;
                data.add(a2);
            }
        }
        return data;
    }

    public List<County> getCounty(int id) {
        List<County> data = new ArrayList<County>();
        if (this.data != null && this.data.size() > 0 && !TextUtils.isEmpty(this.data.get(0).Name)) {
            for (int i = 0; i < this.data.size(); i++) {
                County b2 = new County();
                b2.id = this.data.get(i).FreightAreaID;
                b2.name = this.data.get(i).Name;
                data.add(b2);
            }
        }
        return data;
    }

    public List<Street> getStreet(int provinces) {
        List<Street> data = new ArrayList<Street>();
        if (this.data != null && this.data.size() > 0 && !TextUtils.isEmpty(this.data.get(0).Name)) {
            for (int i = 0; i < this.data.size(); i++) {
                Street d2 = new Street();
                d2.id = this.data.get(i).FreightAreaID;
                d2.name = this.data.get(i).Name;
                data.add(d2);
            }
        }
        return data;
    }
}
