package com.elreto.base.model;

/**
 * Unlike BaseBean this response uses msg and status, and msg can hold several lines of text.
 */
public class CheckPreferentialBean {

    /**
     * data : {"barcode":"11868","couponId":"1302419","version":"1902191527"}
     * msg : 领取说明;
     1.豁免指定优惠券门槛;
     2.仅以领用人身份领取;
     3.符合领取活动资格;
     4.一个会员在有效期内仅能成功领用一个优惠券;
     5.若因领用人的相关虚假注册信息等疑似违规操作而导致不能领取成功或使用的，本公司有权拒绝或取消领取活动"类型.
     * status : 0
     */

    public DataBean data;
    public String msg;
    public int status;

    /**
     * Static nested class, so it can be built without an outer instance.
     */
    public static class DataBean {
        /**
         * barcode : 11868
         * couponId : 1302419
         * version : 1902191527
         */

        public String barcode;
        public String couponId;
        public String version;

    }
}
