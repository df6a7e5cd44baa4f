/*
 * Holds the cart promotion response: data carries a list of pack entries and the product total,
 * while msg and status report the outcome. Every value is a String, including productTotalPrice,
 * which the sample sends as a bare number, and fields the sample leaves empty, such as
 * DecreaseNumber, PackageName and LackPrice.
 */
package com.ralnoto.ui.main.fragment.bean;

import java.util.List;

//{"data":{"Lst_packinfo":[{"PackId":"20170803","PosProductId":"325","TypeId":"3","Information":"282","DecreaseNumber":"","LackQuantity":"1","PackageName":"","ProductName":"Pizza - Pepperoni Bacon (d)","InfoType":"1","LackPrice":"","SavingMoney":"0.0000"}],"productTotalPrice":32.00},"msg":"Success","status":"200"}
public class ShopCouponSetBean {

    /**
     * Lst_packinfo : [{"PackId":"20170803","PosProductId":"325","TypeId":"3","Information":"282","DecreaseNumber":"","LackQuantity":"1","PackageName":"","ProductName":"Pizza - Pepperoni Bacon (d)","InfoType":"1","LackPrice":"","SavingMoney":"0.0000"}]
     * productTotalPrice : 32.00
     */

    public ShopCouponSetData data;

    /**
     * msg : Success
     * status : 200
     */

    public String msg;
    public String status;

    public class ShopCouponSetData {
        public List<ShopCouponSetInfo> Lst_packinfo;
        /**
         * Held as text, so callers must parse it before doing arithmetic on the total.
         */
        public String productTotalPrice;
    }

    /**
     * PackId : 20170803
     * PosProductId : 325
     * TypeId : 3
     * Information : 282
     * DecreaseNumber :
     * LackQuantity : 1
     * PackageName :
     * ProductName : Pizza - Pepperoni Bacon (d)
     * InfoType : 1
     * LackPrice :
     * SavingMoney : 0.0000
     */

    public class ShopCouponSetInfo {
        public String PackId;
        public String PosProductId;
        public String TypeId;
        public String Information;
        public String DecreaseNumber;
        public String LackQuantity;
        public String PackageName;
        public String ProductName;
        public String InfoType;
        public String LackPrice;
        /**
         * The sample value 0.0000 shows the amount comes as text with four decimals.
         */
        public String SavingMoney;
    }

}
