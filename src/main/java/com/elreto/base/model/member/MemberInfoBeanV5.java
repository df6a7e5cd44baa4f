/*
 * Models a member-info response: a status code, reason and message wrapping one data object with
 * profile fields, points and a list of dynamic properties, each offering selectable detail values.
 * The two getters on the data object return an empty string whenever
 * ABLEStaticUtils.valueIsEmpty(true, ...) reports the stored value empty, so display code should
 * read those values through the getters rather than the fields.
 */
package com.elreto.base.model.member;

import com.elreto.base.util.ABLEStaticUtils;

import java.util.List;

public class MemberInfoBeanV5 {

    public String code;
    public String reason;
    public String message;
    public MemberInfoDataV5 data;

    public class MemberInfoPropV5 {
        public String type;// 类型（1单选 2多选）
        public String name;// 项目
        public String posPropertyId;
        public String required;// （1必填 2不必填）
        public String currentValue;
        public String currentValueId;
        /**
         * Holds the selectable options; each MemberInfoDetails marks its own selection through
         * isCheck, while currentValue and currentValueId sit on the property itself.
         */
        public List<MemberInfoDetails> details;
    }
    public class MemberInfoDetails {
        public String value;
        public String posDetailId;
        public boolean isCheck;
    }
    public class MemberInfoDataV5 {

        public String typeId;
        public String typeName;
        public int integral;
        public String amount;
        public String memberName;
        public String email;
        public String phone;
        public String headerUrl;
        public String userStatus;
        public String UserStatus;
        public String memberCard;
        public int isSex;
        public String id;
        public String sex;
        public String autoLoginUrl;
        public String loginName;
        /**
         * Private, so it is reachable only through getMemberNo, which returns "" in place of an
         * empty value.
         */
        private String memberNo;
        public List<MemberInfoPropV5> dynamicProp;//动态属性

        public String getAutoLoginUrl() {
            if (ABLEStaticUtils.valueIsEmpty(true,autoLoginUrl)){
                return "";
            }
            return autoLoginUrl;
        }

        public String getMemberNo() {
            if (ABLEStaticUtils.valueIsEmpty(true,memberNo)){
                return "";
            }
            return memberNo;
        }
    }
}
