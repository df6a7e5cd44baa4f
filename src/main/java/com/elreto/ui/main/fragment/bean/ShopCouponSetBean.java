/*
 * Cart coupon response: status and msg strings, and data holding the product total price as a
 * string and a list of package entries.
 */
package com.elreto.ui.main.fragment.bean;

import java.util.List;

public class ShopCouponSetBean {

    public ShopCouponSetData data;

    public String msg;

    public String status;

    public class ShopCouponSetData{
        /**
         * Every value in an entry is a String, amounts included, so any arithmetic needs parsing
         * first.
         */
        public List<ShopCouponSetInfo> Lst_packinfo;

        public String productTotalPrice;



    }

    public class ShopCouponSetInfo{
        public String InfoType;


        public String DecreaseNumber;

        public String SavingMoney;

        public String Information;

        public String TypeId;

        public String ProductName;

        public String PackageName;

        public String LackPrice;

        public String LackQuantity;

        public String PosProductId;

        public String PackId;


    }

}
