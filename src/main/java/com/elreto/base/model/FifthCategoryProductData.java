/*
 * Pairs a list of ProductListData with a class id; the constructor stores the given list reference
 * without copying it.
 */
package com.elreto.base.model;

import com.elreto.base.model.product.ProductListData;

import java.util.List;

public class FifthCategoryProductData {
    public List<ProductListData> productList;
    public String classId;

    public FifthCategoryProductData(List<ProductListData> productList, String classId) {
        this.productList = productList;
        this.classId = classId;
    }
}
