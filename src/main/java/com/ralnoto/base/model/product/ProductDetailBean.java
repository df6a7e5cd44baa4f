/*
 * Models a product-detail response: an int status, a message, and data. The data holds the name,
 * summary, raw and formatted price strings, a POS id, a text CanBuyZero flag, inventory, a detail
 * URL and an array of image paths.
 */
package com.ralnoto.base.model.product;

public class ProductDetailBean {
    /**
     * status : 0
     * msg : OK
     */
    public int status;
    public String msg;
    public ProductDetailData data;

    public class ProductDetailData {
        /**
         * Summary :
         * ProductName : TshirtMan01-XL
         * Prices : ==使用时间：2017-04-01-2017-04-30==
         * Price : 200.00
         * PriceStr : $200.00
         * SalesPrice : 0.00
         * SalesPriceStr : $0.00
         * POSProductId : CBZ0001
         * CanBuyZero : False
         * InventoryQuantity :
         */

        public String Summary;
        public String ProductName;
        public String Prices;
        public String Price;
        public String PriceStr;
        public String SalesPrice;
        public String SalesPriceStr;
        public String POSProductId;
        /**
         * Text, not boolean: the sample value is "False", so checks must compare strings.
         */
        public String CanBuyZero;
        public String InventoryQuantity;
        public String DetailUrl;
        public String[] ImgPathList;
    }
}
