/*
 * Holds a paged coupon-list reply: status, message, and data with the item count, current page,
 * total pages and coupon items. Each item keeps its type, barcode, title, scope, prices, dates,
 * remark, page and image as strings. IsAvailable is its only int flag.
 */
package com.elreto.base.model.member;

import java.io.Serializable;
import java.util.List;

public class CouponBean implements Serializable {
    public String status;
    public String msg;
    public CouponData data;

    public class CouponData implements Serializable {
        public int count;
        public int currentPage;
        public int totalPages;
        public List<CouponItems> items;
    }

    public class CouponItems implements Serializable {
        public String Type;
        public String Barcode;
        public String Title;
        public String UseScope;
        public String Price;
        public String PriceStr;
        public String StartDate;
        public String EndDate;
        public String Remark;
        public String UsePage;
        public String Imageurl;
        /** 1=可用,0=不可用 */
        public int IsAvailable;
        /** 1=首单,0=新老会员都可使用 */
        public String Membertype;
        /** 可用数量 */
        public String CanUseQuantity;
        /** 满多少(金额)可以使用优惠券 */
        public String TheMoncy;
        public String UseTime;
    }

}
