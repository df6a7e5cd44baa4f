/*
 * Models a shopping-cart response: a string status and message, plus one page of cart data. The
 * page holds currentPage and count as strings, totalPages and isAllCheck as ints, and a list of
 * items. Each item carries product ids, prices as decimal strings with formatted versions, coupon
 * and state flags, an int quantity and checked mark, and a list of sales properties. Every class
 * implements Serializable, so the whole graph can be written out together.
 */
package com.ralnoto.base.model.cart;

import java.io.Serializable;
import java.util.List;

public class ShopCartBean implements Serializable{


    /**
     * status : 0
     * msg : OK
     */

    public String status;
    public String msg;
    public ShopCartData data;


    /**
     * A non-static inner class, so each instance holds a reference to its enclosing ShopCartBean.
     * Serializing this object also writes that outer bean, which works because the outer class is
     * Serializable too.
     */
    public class ShopCartData implements Serializable {
        /**
         * currentPage : 1
         * count : 6
         * totalPages : 1
         * isAllCheck : 1
         */

        public String currentPage;
        public String count;
        /**
         * The page counters are mixed in type. totalPages is an int while currentPage and count
         * above are strings, so callers must parse the latter before doing arithmetic.
         */
        public int totalPages;
        public int isAllCheck;
        public List<ShopCartItems> items;


    }


    public class ShopCartItems implements Serializable {
        /**
         * Information :
         * ProductName : 3B4blue-M
         * POSChildProductId : TM010009
         * EshopProductId : 003_001
         * PackageName :
         * LackQuantity :
         * Price : 100.00
         * PriceStr : $100.00
         * isCoupon : false
         * hasCoupon : false
         * Quantity : 1
         * DecreaseNumber : 0
         * InventoryQuantity :
         * SavingMoney : 0
         * isChangeing : false
         * CanBuy : True
         * IsChecked : 1
         * SalesPropertys : []
         * detail :
         * CannotBuyErrMsg :
         */

        public String Information;
        public String ProductName;
        public String POSChildProductId;
        public String EshopProductId;
        public String PackageName;
        public String LackQuantity;
        public String Price;
        public String PriceStr;
        public boolean isCoupon;
        public boolean hasCoupon;
        public String DecreaseNumber;
        public String InventoryQuantity;
        public String SavingMoney;
        public String ImgPath;
        public boolean isChangeing;
        /**
         * Text, not boolean: the sample value is "True", so any check must compare strings.
         */
        public String CanBuy;
        public String detail;
        public String CannotBuyErrMsg;
        /**
         * Unlike DecreaseNumber and the price fields, the quantity is a true int and can be used
         * in arithmetic directly.
         */
        public int Quantity;
        public int IsChecked;
        public List<ShopCartSales> SalesPropertys;

    }

    public class ShopCartSales implements Serializable{
        /**
         * PropertyName : 色
         * ShowType : 文字
         * Value : White
         */

        public String PropertyName;
        public String ShowType;
        public String Value;

    }
}
