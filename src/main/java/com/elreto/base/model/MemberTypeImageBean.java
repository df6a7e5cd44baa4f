/*
 * Response envelope whose data part carries member details as strings: coupon count, freeze date
 * and notice text, integral, level and an image path. getCouponNumber and getIntegral parse their
 * strings to int and return 0 on failure; the other accessors just read and write fields.
 */
package com.elreto.base.model;

public class MemberTypeImageBean {

    /**
     * Code : 200
     * Reason : null
     * Message : OK
     */

    public String code;
    public String reason;
    public String message;
    public MemberTypeImageData data;

    /**
     * CouponNumber : 5
     * memberFreezedate : 2021-09-10
     * memberFreezeText : Account not logged in for a long time, will be frozen in the near future.
     * Integral : 100
     * MemberLevel : V1
     */

    public class MemberTypeImageData {
        public String couponNumber;
        public String memberFreezeDate;
        public String memberFreezeText;
        public String integral;
        public String memberLevel;
        public String imagePath;
        /**
         * Returns 0 when couponNumber is null or not an integer: "5" gives 5, but "5.0" gives 0
         * because Integer.parseInt rejects decimals.
         */
        public int getCouponNumber() {
            int i1 = 0;
            try {
                i1 = Integer.parseInt(couponNumber);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return i1;
        }

        /**
         * Same fallback as getCouponNumber: "100" gives 100, and a missing integral gives 0.
         */
        public int getIntegral() {
            int i1 = 0;
            try {
                i1 = Integer.parseInt(integral);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return i1;
        }
        public String getMemberFreezeDate() {
            return memberFreezeDate;
        }

        public void setMemberFreezeDate(String memberFreezeDate) {
            this.memberFreezeDate = memberFreezeDate;
        }

        public String getMemberFreezeText() {
            return memberFreezeText;
        }

        public void setMemberFreezeText(String memberFreezeText) {
            this.memberFreezeText = memberFreezeText;
        }

        public String getMemberLevel() {
            return memberLevel;
        }

        public void setMemberLevel(String memberLevel) {
            this.memberLevel = memberLevel;
        }
    }


}
