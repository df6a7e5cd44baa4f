/*
 * Copies classID and name from a LoveClassBean.ClassData into a selectable item; the two-argument
 * constructor also sets isSelect, which otherwise stays false.
 */
package com.elreto.base.model;

import com.elreto.base.model.product.LoveClassBean;

public class FifthCategoryModel {
    public String name;
    public String classID;
    public boolean isSelect; // 是否选中

    public FifthCategoryModel(LoveClassBean.ClassData classData) {
        this.classID = classData.classID;
        this.name = classData.name;
    }

    public FifthCategoryModel(LoveClassBean.ClassData classData, boolean isSelect) {
        this.classID = classData.classID;
        this.name = classData.name;
        this.isSelect = isSelect;
    }
}
