/*
 * Response wrapper for a pickup store list: status code, reason and message, plus data holding the
 * stores with their id, name, address, hours and phone.
 */
package com.elreto.base.model;

import java.util.List;

public class ShopPickupBean {

    public int code;
    public String reason;
    public ShopDataBean data;
    public String message;

    public class ShopDataBean {

        public List<ShopBean> list;

    }

    public class ShopBean {

        public int id;//门店编码
        public String warehouseName;//门店名称
        public String warehouseAddress;//门店地址
        public int commUserId;//商家ID
        public String businessHours;//营业时间
        public String mobile;//门店电话
    }
}
