/*
 * Response shape for a price query: status and msg strings plus a data object. Its fields match
 * GetBuyNowPriceBean.GetPriceData minus the package list. Amounts come as strings, and only
 * couponStatus and integralStatus are integers.
 */
package com.ralnoto.ui.buy.bean;

public class GetPriceBean {

    public String status;
    public String msg;
    public GetPriceData data;

    public class GetPriceData{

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
    }
}
