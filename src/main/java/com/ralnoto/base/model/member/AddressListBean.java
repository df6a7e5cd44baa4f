/*
 * Models an address-list response: an int status, a message, and a list of addresses. Each address
 * holds four region levels, each with its id and display name, plus a detail line, an int default
 * flag and receiver contact fields. getAdressString joins the four level names and the detail into
 * one hyphen-separated line.
 */
package com.ralnoto.base.model.member;

import java.io.Serializable;
import java.util.List;

//会员地址实体类
public class AddressListBean implements Serializable {

    /**
     * status : 0
     * msg : OK
     * data : [{"AddressId":"35509df5-6ef8-4b0c-8b71-f8f78f146426","Address1":"C2BF60BC-8596-43E1-971D-0AC3541AA6B0","Address1Name":"四川省","Address2":"3D6D71EF-677C-4995-BCCB-C041C6432D1A","Address2Name":"巴中市","Address3":"4CFA7AF8-596E-4933-A6CB-CA5CFE85B76F","Address3Name":"巴州区","Address4":"5A68DA1D-AB03-417A-83C2-014062117EAF","Address4Name":"白果","AddressDetail":"xxxxxx","IsDefault":1,"ReceiverPhone":"132","ReceiverName":"6"}]
     */
    public int status;
    public String msg;
    public List<AddressListData> data;
    /**
     * Non-static and Serializable, so each instance keeps a reference to its enclosing
     * AddressListBean. That outer bean is also Serializable and is written along with it.
     */
    public class AddressListData implements Serializable {
        /**
         * AddressId : 35509df5-6ef8-4b0c-8b71-f8f78f146426
         * Address1 : C2BF60BC-8596-43E1-971D-0AC3541AA6B0
         * Address1Name : 四川省
         * Address2 : 3D6D71EF-677C-4995-BCCB-C041C6432D1A
         * Address2Name : 巴中市
         * Address3 : 4CFA7AF8-596E-4933-A6CB-CA5CFE85B76F
         * Address3Name : 巴州区
         * Address4 : 5A68DA1D-AB03-417A-83C2-014062117EAF
         * Address4Name : 白果
         * AddressDetail : xxxxxx
         * IsDefault : 1
         * ReceiverPhone : 132
         * ReceiverName : 6
         */

        public String AddressId;
        public String Address1;
        public String Address1Name;
        public String Address2;
        public String Address2Name;
        public String Address3;
        public String Address3Name;
        public String Address4;
        public String Address4Name;
        public String AddressDetail;
        public int      IsDefault;
        public String ReceiverPhone;
        public String ReceiverName;

        // 获取地址字符串
        public String getAdressString(){
            String mStr="";
            // With level names A, B, C, D and detail E, the result is "A-B-C-D-E". A null part
            // appears as the literal text "null", because string concatenation converts it; no
            // separators are dropped for empty parts.
            mStr=Address1Name+"-"+Address2Name+"-"+Address3Name+"-"+Address4Name+"-"+AddressDetail;
            return mStr;
        }
    }
}
