/*
 * Response shape for a buy-now price query: status and msg strings plus a data object of price
 * figures. Most amounts come as a raw string and a display string; couponStatus and integralStatus
 * are integers. The data object also holds a list of package entries, each with its own item list.
 */
package com.ralnoto.ui.buy.bean;

import java.util.List;

public class GetBuyNowPriceBean {

    public String status;
    public String msg;
    public GetPriceData data;

    public class GetPriceData {

        public String productsPrice;
        public String productsPriceStr;
        public String saleTaxPriceStr;
        public String sendPriceStr;
        public String surchargePriceStr;
        public String integralUseQuantity;
        public String integralPriceStr;
        public String couponPriceStr;
        public String orderFinalPriceStr;
        public String orderFinalPrice;
        public String maxSavcePriceStr;
        public String sendPriceStatus;
        public String sendPriceMsg;
        public String sendPriceFlag;
        public int couponStatus;
        public String couponMsg;
        public int integralStatus;
        public String integralMsg;
        public List<GetBuyNowPriceInfo>Lst_packinfo;
    }
    public class GetBuyNowPriceInfo{

        public String TypeId;
        public String PackageName;
        public String InfoType;

        public String DecreaseNumber;

        public String LackPrice;
        public String Information;
        public String CurrentSavingMoney;
        private String SavingMoney;
        public String LackQuantity;
        public String PackId;
        public String ProductName;
        public String PosProductId;
        public List<GetBuyNowPriceItem>ShopCartItem;

    }

    /**
     * Declares no fields, so ShopCartItem entries carry no data.
     */
    public class GetBuyNowPriceItem{
    }
}
