/*
 * Carries a single eshopProductId value, which is supplied only through the constructor.
 */
package com.elreto.base.model.member;

/**
 * 批量添加收藏接口的参数集合
 */
public class MultipleCollectionSalesModel {
    public String eshopProductId;

    public MultipleCollectionSalesModel(String eshopProductId) {
        this.eshopProductId = eshopProductId;
    }
}
