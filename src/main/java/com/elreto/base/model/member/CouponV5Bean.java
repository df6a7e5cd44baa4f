/*
 * Holds a paged coupon reply whose items sit in data.data. The no-argument constructor creates
 * data and an empty item list, so a bean that was never filled reports zero coupons instead of
 * throwing on a null list. Paging fields stay 0 until set.
 */
package com.elreto.base.model.member;

import java.io.Serializable;
import java.util.ArrayList;

public class CouponV5Bean implements Serializable {

    public CouponData data;
    public String code;
    public String message;
    public String reason;

    public CouponV5Bean() {
        data = new CouponData();
        data.data = new ArrayList<>();
    }

    public class CouponData implements Serializable {

        public int currentPage;
        public int totalPages;
        public int count;
        public ArrayList<CouponItems> data;
    }

    public class CouponItems implements Serializable {

        public String couponId;
        public String title;
        public String barcode;
        public String type;//优惠券类型 Integral=积分兑换卷 Discount=折扣卷 Points=积分赠送卷
        public String conditionsOfUse;
        public String whyNotAvailable;
        public String endDate;
        public String giftGiveUrl;
        public String startDate;
        public int isAvailable;//当前优惠券是否可用(1:可用;0:不可用)
        public int hasPos;//	当前优惠券是否有POS(0=没有POS，1=有POS)
        public int isCanGift;//0=不可赠送，1=兑换时不可赠送，2=可赠送
        public String remark;
        public String offerValue;
        public String currency;
        public String imageurl;
    }
}
