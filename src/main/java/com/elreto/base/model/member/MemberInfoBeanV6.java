/*
 * Models a member-info response with an integer code and a data object holding profile, contact,
 * address, points, subscription and freeze fields. Its getters prepare raw fields for display: the
 * auto-login URL and member number fall back to an empty string, and getInvalidDate merges the two
 * private validity dates into one range string.
 */
package com.elreto.base.model.member;

import android.text.TextUtils;

import com.elreto.base.util.ABLEStaticUtils;

import java.util.List;

public class MemberInfoBeanV6 {

    public int code;
    public Object reason;
    public DataBean data;
    public String message;

    public class DataBean {

        public String memberNo;
        public String memberName;
        public String lastName;
        public String salutation;
        public String birthday;
        public String sex;
        public String email;
        public String industry;
        public String pickUpMethod;
        public String zipCode;
        public String phone;
        public String fixedPhone;
        public String fax;
        public String referrer;
        public String country;
        public String city;
        public String address;
        public int integral;
        public String autoLoginUrl;
        public String loginName;
        public String membershipLevel;
        public String headerUrl;
        /**
         * Each SubscriptionBean pairs a display name with an isSelected integer flag.
         */
        public List<SubscriptionBean> subscription;
        public String areaCode;

        public String memberFreezeDate;
        public String memberFreezeText;

        /**
         * Private, together with invalidenddate; both are read only through getInvalidDate.
         */
        private String invalidstartdate;
        private String invalidenddate;

        public String memberCardNo;

        public String getAutoLoginUrl() {
            if (ABLEStaticUtils.valueIsEmpty(true,autoLoginUrl)){
                return "";
            }
            return autoLoginUrl;
        }

        /**
         * When both dates are non-empty they are joined as "A ~ B". With only an end date, that
         * date is returned alone. A start date without an end date, or no dates at all, yields "".
         */
        public String getInvalidDate() {
            if (!TextUtils.isEmpty(invalidstartdate) && !TextUtils.isEmpty(invalidenddate)) {
                return invalidstartdate + " ~ " + invalidenddate;
            } else if (!TextUtils.isEmpty(invalidenddate)) {
                return invalidenddate;
            } else {
                return "";
            }
        }

        public String getMemberNo() {
            if (ABLEStaticUtils.valueIsEmpty(true,memberNo)){
                return "";
            }
            return memberNo;
        }
    }
    public class SubscriptionBean {
        /**
         * name : 全部接收
         * isSelected : 0
         */

        public String name;
        public int isSelected;
    }
}
