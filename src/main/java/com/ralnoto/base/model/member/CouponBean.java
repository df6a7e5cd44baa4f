package com.ralnoto.base.model.member;

import java.util.List;

// 优惠券 [ 查询的列表 ]
public class CouponBean {


    /**
     * status : 0
     * msg : OK
     */
    public String status;
    public String msg;
    public CouponData data;


    /**
     * Paging values are ints here, unlike in the cart bean.
     */
    public class CouponData {
        /**
         * currentPage : 1
         * count : 3
         * totalPages : 1
         */

        public int currentPage;
        public int count;
        public int totalPages;
        public List<CouponItems> items;

    }

    /**
     * Dates arrive as plain text, e.g. "2017/3/20 0:00:00", and are not parsed here.
     */
    public class CouponItems {
        /**
         * StartDate : 2017/3/20 0:00:00
         * EndDate : 2017/4/30 0:00:00
         * Remark : xx
         * IsAvailable : 1
         * Type : 运费
         * TheMoney : 50.00
         * Membertype : 分销会员
         * UseTime : 无限制
         * UseScope : 全场
         * Price : 50.00
         * PriceStr : $50.00
         * CanUseQuantity :
         * UsePage : 无限制
         */

        public String StartDate;
        public String EndDate;
        public String Remark;
        /**
         * IsAvailable is an int, with 1 in the sample.
         */
        public int IsAvailable;
        public String Type;
        public String Title;
        public String TheMoney;
        public String Membertype;
        /**
         * The Barcode identifies the coupon, and it is what CouponSelectEvent carries.
         */
        public String Barcode;
        public String Imageurl;
        public String UseTime;
        public String UseScope;
        public String Price;
        public String PriceStr;
        public String CanUseQuantity;
        public String UsePage;
    }
}
