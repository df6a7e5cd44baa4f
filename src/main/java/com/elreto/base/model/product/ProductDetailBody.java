/*
 * Request body naming a product by its eshop id and POS id, where an empty id or "0" counts as
 * absent.
 */
package com.elreto.base.model.product;

import android.text.TextUtils;

import java.io.Serializable;

public class ProductDetailBody implements Serializable {

    //    {
//        "ProductId":"1",
//        "POSProductId":"4"
//    }
    public String eshopProductId;
    public String posProductId;

    public ProductDetailBody(String eShopProuductId, int posProuductId) {
        this.eshopProductId = eShopProuductId;
        this.posProductId = posProuductId + "";
    }

    /**
     * Returns "0" when both ids are present, the eshop id when only it is present, and otherwise
     * the POS id. Example: ("15", 17) gives "0", ("15", 0) gives "15", and ("0", 17) gives "17".
     */
    public String getProductId() {
        if (!TextUtils.isEmpty(eshopProductId) && !eshopProductId.equals("0")) {
            if (!TextUtils.isEmpty(posProductId) && !posProductId.equals("0")) {
                return "0";
            }
            return eshopProductId;
        } else {
            return posProductId;
        }
    }

    public boolean isEmpty() {
        return (TextUtils.isEmpty(eshopProductId) || eshopProductId.equals("0")) && (TextUtils.isEmpty(posProductId) || posProductId.equals("0"));
    }
}
