/*
 * Models a member-info response: an int status, a message, and a data object. The data holds
 * member identity, contact details, type, an int integral, an amount string and a list of dynamic
 * properties. Each property carries a name, a type, a current value and its id, a required flag as
 * text, and its selectable details. Each detail adds a boolean isCheck that has no counterpart in
 * the sample payload, so it stays false until assigned.
 */
package com.ralnoto.base.model.member;

import java.util.List;

// 会员信息 实体类
public class MemberInfo {

    /**
     * status : 0
     * msg : OK
     */

        public int status;
        public String msg;
        public MemberInfoData data;

        public class MemberInfoData {
            /**
             * Id : 53
             * MemberCard : NaN
             * UserStatus : 3
             * MemberNo : 0079_0053
             * TypeName : 普通会员
             * Integral : 0
             * DynamicProp : [{"Name":"性别","Type":4,"CurrentValue":"男","details":[{"PosDetailId":"1","Value":"男"},{"PosDetailId":"2","Value":"女"}],"CurrentValueId":"1","POSPropertyId":"1","Required":"False"},{"Name":"出生日期","Type":3,"CurrentValue":"2015-07","details":[],"CurrentValueId":"2015-07","POSPropertyId":"13","Required":"False"},{"Name":"职业","Type":1,"CurrentValue":"","details":[],"CurrentValueId":"","POSPropertyId":"10","Required":"False"},{"Name":"最高学历","Type":4,"CurrentValue":"专科","details":[{"PosDetailId":"4","Value":"初中及以下"},{"PosDetailId":"5","Value":"高中"},{"PosDetailId":"6","Value":"专科"},{"PosDetailId":"7","Value":"本科"},{"PosDetailId":"8","Value":"硕士"},{"PosDetailId":"9","Value":"博士及以上"}],"CurrentValueId":"6","POSPropertyId":"2","Required":"False"},{"Name":"年收入","Type":1,"CurrentValue":"","details":[],"CurrentValueId":"","POSPropertyId":"3","Required":"False"},{"Name":"地址","Type":1,"CurrentValue":"","details":[],"CurrentValueId":"","POSPropertyId":"3","Required":"False"},{"Name":"备注","Type":1,"CurrentValue":"","details":[],"CurrentValueId":"","POSPropertyId":"3","Required":"False"}]
             * TypeId : 1
             * Amount : 0.0000
             */

            public String MemberName;
            public String Id;
            public String MemberCard;
            /**
             * Status and type id are strings although the sample shows digits, so comparisons must
             * be textual.
             */
            public String UserStatus;
            public String MemberNo;
            public String Phone;
            public String Email;
            public String TypeName;
            public int Integral;
            public String TypeId;
            /**
             * A four-decimal string such as "0.0000", which must be parsed before any arithmetic;
             * Integral above is already an int.
             */
            public String Amount;
            public List<MemberInfoProp> DynamicProp;
        }

        public class MemberInfoProp {
            /**
             * Name : 性别
             * Type : 4
             * CurrentValue : 男
             * details : [{"PosDetailId":"1","Value":"男"},{"PosDetailId":"2","Value":"女"}]
             * CurrentValueId : 1
             * POSPropertyId : 1
             * Required : False
             */

            public String Name;
            /**
             * Text holding a number. In the sample, type 4 comes with a non-empty details list,
             * while types 1 and 3 come with empty ones.
             */
            public String Type;
            public String CurrentValue;
            public List<MemberInfoDetails> details;
            /**
             * For choice properties this matches a PosDetailId in details. For example,
             * CurrentValueId "6" picks the detail whose Value is 专科. For other types it repeats
             * the raw value, such as "2015-07".
             */
            public String CurrentValueId;
            public String POSPropertyId;
            /**
             * Text, not boolean: the sample value is "False", so checks must compare strings.
             */
            public String Required;
        }

        public class MemberInfoDetails {
            /**
             * PosDetailId : 1
             * Value : 男
             */
            public String PosDetailId;
            public String Value;
            /**
             * Local selection state used alongside the payload fields. It defaults to false when
             * an instance is created.
             */
            public boolean isCheck;//checkbox
        }
}
