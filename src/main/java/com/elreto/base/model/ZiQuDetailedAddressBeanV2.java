/*
 * Holds pages of pickup-point results, and addData folds each later page into the first one.
 */
package com.elreto.base.model;

import java.util.List;

public class ZiQuDetailedAddressBeanV2 {

    public String code;
    public String message;
    public String reason;
    public AddressData data;

    public class AddressData{
        public int totalPages;
        public List<ZiQuDetailedAddressData> list;
    }

    public class ZiQuDetailedAddressData{
        public String id;// 自提点ID
        public String shopName;// 自提点名字
        public String description;// 自提点描述
        public String tel;// 自提点电话
        public String businessHours;// 自提点营业时间
    }

    /**
     * Appends the other page's entries to this list and takes over its totalPages. This object's
     * data and data.list must already be non-null. A result with no data or no list leaves this
     * object untouched.
     */
    public void addData(ZiQuDetailedAddressBeanV2 result) {
        if (result != null && result.data != null && result.data.list != null){
            data.totalPages = result.data.totalPages;
            data.list.addAll(result.data.list);
        }
    }

}
