/*
 * Response holder with the URL nested one level down as data.url. Both are private and can only be
 * read through getters.
 */
package com.elreto.base.model.member;

/**
 * Reply with the short URL under which a coupon is given away.
 */
public class DonationCouponBean {

    private DonationData data;

    public DonationData getData() {
        return data;
    }

    public class DonationData {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
