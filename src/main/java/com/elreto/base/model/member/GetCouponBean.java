/*
 * Holds a paged coupon reply with page counts and an items list. The constructor creates data and
 * an empty items list, so an unfilled bean reports no items rather than null. ItemsBean is a
 * static nested class, so it can be created and serialized without an enclosing GetCouponBean,
 * unlike the inner CouponResponseData.
 */
package com.elreto.base.model.member;

import java.io.Serializable;
import java.util.ArrayList;

public class GetCouponBean implements Serializable {

    public CouponResponseData data;
    public int code;
    public String message;

    public GetCouponBean() {
        data = new CouponResponseData();
        data.items = new ArrayList<>();
    }

    public class CouponResponseData implements Serializable{

        public int currentPage;
        public int totalPages;
        public int itemsPerPage;
        public int totalItems;
        public ArrayList<ItemsBean> items;

    }



    public static class ItemsBean implements Serializable {

        public int id;
        public String name;
        public String image;
        public String usageRules;
        public double price;
        public int integral;
        public int percentage;
        public int maxCount;
        public String startTime;
        public String endTime;
        public int isAppShow;
        public int targetAmount;
        public int showStatus;//0=兑换码集合为空,1=兑换码集合不为空
        public String preferential;
        public String preferentialType;//rate=打折券 decrement=递减券
    }
}
