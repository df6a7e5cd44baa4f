/*
 * Category row with an id, name, depth and selection flag; the name-only constructor makes a
 * selected depth-0 entry with an empty id.
 */
package com.elreto.base.model;

import com.elreto.base.model.product.LoveClassBean;

public class SixthCategoryModel {

    public String classID = "";
    public String name;
    public int deep;
    public boolean isSelect;

    public SixthCategoryModel(String name) {
        this.name = name;
        this.deep = 0;
        this.isSelect = true;
    }

    public SixthCategoryModel(LoveClassBean.ClassData data, int deep) {
        this.classID = data.classID;
        this.name = data.name;
        this.deep = deep;
    }
}
