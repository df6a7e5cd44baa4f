/*
 * Response shape for coupon notifications: a status, a message, and a list of coupon messages.
 */
package com.elreto.base.model.setting;

import java.util.List;

public class CouponNewsBean {
    public String status, msg;
    public CouponNewsData data;

    public class CouponNewsData {
        public List<CouponNewsMessages> Messages;
        /**
         * Numeric time value from the server, held as a long.
         */
        public long LastGetTime;
    }

    public class CouponNewsMessages {
        public String Id;
        public String SiteId;
        public String IsAll;
        public String Type;
        public String Message;
        public String PreferentialNo;
        public String MemberId;
        public String CreateDate;
    }
}
