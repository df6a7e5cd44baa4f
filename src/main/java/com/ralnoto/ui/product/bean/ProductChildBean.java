/*
 * Response model for a product's child variants: each entry carries prices, stock fields and the
 * SalesPropertys pairs that identify which property options make up that variant.
 */
package com.ralnoto.ui.product.bean;

import java.util.List;

public class ProductChildBean {
    public String status;
    public String msg;
    public List<ProductChildData> data;

    public class ProductChildData {
        public String POSChildProductId;
        public String Price;
        public String PriceStr;
        public String SalesPrice;
        public String SalesPriceStr;
        /**
         * Inventory is the only numeric stock field; the other Inventory_ fields arrive as
         * strings.
         */
        public int Inventory;
        public String Inventory_TotalQuantity;
        public String Inventory_CanBuy;
        public String Inventory_BuyQuantity;
        public String Inventory_CannotBuyErrMsg;
        public List<SalesProperty> SalesPropertys;

    }

    /**
     * Pairs a property Id with the chosen detail Id within that property.
     */
    public class SalesProperty {
        public String PropertyId;
        public String PropertyDetailId;
    }
}
