/*
 * Models a status, msg and data reply whose data holds coupon message records and a long
 * LastGetTime; the nested classes are inner, not static, so creating one needs an enclosing
 * CouponNewsBean.
 */
package com.ralnoto.base.model.setting;

import java.util.List;

/**
 * Couponcast type
 */
public class CouponNewsBean {

    public String status;
    public String msg;
    public CouponNewsData data;

    public class CouponNewsMessages {
        public String Id;
        public String CreateDate;
        public String PreferentialNo;
        public String SiteId;
        public String Message;
        public String IsAll;
        public String MemberId;
        public String Type;
    }

    public class CouponNewsData {
        public List<CouponNewsMessages> Messages;
        public long LastGetTime;
    }
}
