/*
 * Mirrors an order price calculation response. GetPriceData mostly holds display strings for
 * shipping, coupon, tax, points and final totals, plus a few raw values. Lst_packinfo carries
 * per-package or full-reduction details. Each GetBuyNowPriceInfo may list ShopCartItem entries,
 * but GetBuyNowPriceItem declares no fields, so it keeps none of an item's values. No method reads
 * or converts any of these fields.
 */
package com.elreto.base.model.buy;

import java.util.List;

public class GetPriceBean {

    public String status;
    public String msg;
    public GetPriceData data;

    public class GetPriceData{

        public String sendPriceStr;
        public String sendPriceMsg;
        public int couponStatus;//coupon优惠 0：⽆无需支持 1：⽀支持
        public String couponPriceStr;
        public String saleTaxPriceStr;
        public String maxSavcePriceStr;
        public String orderFinalPriceStr;
        public String productsPriceStr;
        public int integralStatus;//积分优惠 0：⽆无需支持 1：⽀支持
        public String sendPriceStatus;//1有货2缺货3部分有货
        /**
         * orderFinalPrice and productsPrice are separate string fields next to their Str
         * counterparts; nothing here derives one from the other.
         */
        public String orderFinalPrice;
        public String sendPriceFlag;//1:TE1免运费 0:未达到免运费
        public String productsPrice;
        public String couponMsg;
        public String integralPriceStr;
        public String integralUseQuantity;
        public String surchargePriceStr;
        public String integralMsg;
        public List<GetBuyNowPriceInfo> Lst_packinfo;

    }

    /**
     * The capitalised field names are the names a field-based deserializer has to match in the
     * response.
     */
    public class GetBuyNowPriceInfo{

        public String ProductName;
        public String PackId;
        public String LackPrice;
        public String DecreaseNumber;
        public String CurrentSavingMoney;
        public String Information;
        public String PosProductId;
        public String TypeId;
        private String SavingMoney;
        public String PackageName;
        public String LackQuantity;
        public String InfoType;//ProductPack:套装商品，ProductFull：满减商品
        public List<GetBuyNowPriceItem> ShopCartItem;

    }

    public class GetBuyNowPriceItem{

    }

}
