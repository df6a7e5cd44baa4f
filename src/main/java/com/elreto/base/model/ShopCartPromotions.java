/*
 * Holds a cart's promotion result: a duration and server time string, a list of promotion groups
 * with their results, and Excepts entries describing individual cart lines. Each ResultBean lists
 * ProductsBean lines, whose price helpers apply the line discount only in "single" mode, and can
 * carry exchange and gift product lists built from ExchangeProductListBean.
 * Gift.getOptionalQuantity caps how many gifts may be chosen by the number on offer.
 */
package com.elreto.base.model;

import com.elreto.base.util.number.NumberUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopCartPromotions implements Serializable {
    /**
     * duration : 3
     * serverTime : 2019/03/12 10:20:56
     */

    public String duration;
    public String serverTime;
    public ArrayList<Excepts> excepts;
    public ArrayList<ListBean> list;



    /**
     * One promotion group; group is a text key and guidingParams a list of strings kept as
     * received.
     */
    public class ListBean implements Serializable{
        /**
         * group : 7#150#12345
         * guiding : buy
         * category : Mix and Match Price
         * guidingParams : [""]
         * title :
         * promotionId : 12345
         */

        public String group;
        public String guiding;
        public String category;
        public String title;
        public boolean allowCoupon;
        public boolean freeShipping;
        public String endTime;

        public int promotionId;
        public ResultBean result;
        public ArrayList<String> guidingParams;

        /**
         * True only when result, its exchange and that exchange's product list are all non-null;
         * an empty list still counts as having an exchange.
         */
        public boolean hasExchange() {
            return result != null && result.exchange != null && result.exchange.exchangeProductList != null;
        }
    }


    public class ResultBean implements Serializable{

        public String mode;
        public String maximumQuantity; // 可选商品范围
        public String minimumQuantity; // 可选商品范围
        public ArrayList<ProductsBean> products;
        public Exchange exchange;
        public String pricing;
        public int packetQty;
        public double packetUnitPrice;
        public double points; // 兑换积分
        public double discount;// 总减价格
        public boolean match;// 是否满足获得促销

        public String exchangeAmount; // 兑换金额
        public int exchangePoints; // 兑换积分
        public int optionalQuantity; // 可选兑换商品范围
        public String givingType; // 可选赠送商品范围
        public ArrayList<ExchangeProductListBean> exchangeProductList; // 兑换产品序列
        public ArrayList<ExchangeProductListBean> giftProductList; // 赠品序列

    }




    /**
     * discount : 100
     * points : 0
     * optionalQuantity : 0
     * parentId : 150
     * productId : 411
     * name : ironing
     * unitPrice : 100
     * reduction : 100
     * pricing :
     * packetQty : 0
     * productImg :
     * selected : true
     * productNo : 11112222333
     * quantity : 1
     */
    public class ProductsBean implements Serializable{

        /**
         * Total reduction for the whole line, not per unit: getTotalPrice subtracts it once from
         * unitPrice * quantity, and getUnitPriceStr spreads it across the quantity.
         */
        private double discount;
        private double unitPrice;
        private double totalDiscount;
        public String attribute;
        public String name;
        public String productNo;
        public String image;
        public String barcode;
        public int quantity;
        public int points;
        public int parentId;
        public boolean selected;
        public String productId;
        /**
         * The argument is lowercased and compared with "single" and "plural"; only "single"
         * spreads the discount per unit, e.g. unitPrice 100, discount 30 and quantity 3 format 100
         * - 30 / 3 = 90. Any other text formats unitPrice unchanged.
         */
        public String getUnitPriceStr(String currencySymbolNoSpace) {
            NumberUtils numberUtils = new NumberUtils();
            switch (currencySymbolNoSpace.toLowerCase()){
                case "single":// 单
                    return numberUtils.showPriceStr(this.unitPrice - (this.discount / this.quantity));
                case "plural": // 复
                    return numberUtils.showPriceStr(this.unitPrice);
                default:
                    return numberUtils.showPriceStr(this.unitPrice);
            }
        }
        /**
         * "single" subtracts the whole discount from the line total, 100 * 3 - 30 = 270; "plural"
         * and any other value give 100 * 3 = 300.
         */
        public double getTotalPrice(String currencySymbolNoSpace) {
            switch (currencySymbolNoSpace.toLowerCase()){
                case "single":// 单
                    return (this.unitPrice * this.quantity) - this.discount;
                case "plural": // 复
                default:
                    return this.unitPrice * this.quantity;
            }
        }
        public ArrayList<OtherPromotionsBean> otherPromotions; // 其他活动
        public Gift gifts;

        /**
         * Needs a non-null gifts object whose gift list has at least one product.
         */
        public boolean hasGifts() { // 当前商品是否有赠品
            return this.gifts != null && gifts.giftProductList != null && gifts.giftProductList.size() > 0;
        }

    }
    public class Gift implements Serializable{
        public String givingType;
        public String optionalQuantity;// 可选择赠品数量
        public ArrayList<ExchangeProductListBean> giftProductList; // 赠品
        /**
         * Returns the smaller of optionalQuantity and the gift count: "3" with 2 gifts gives 2,
         * and "1" with 2 gifts gives 1.
         */
        public int getOptionalQuantity() {
            int sum = 0;
            int gifts = 0;
            try {
                // sum is parsed first, so an unparsable optionalQuantity leaves both values at 0
                // and returns 0; a valid sum with a null gift list leaves gifts at 0, which
                // returns 0 unless sum is negative.
                sum = Integer.parseInt(this.optionalQuantity);
                gifts = this.giftProductList.size();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return (sum <= gifts) ? sum : gifts;
        }
    }

    /**
     * Per-line entry with its own group, identity, selection, quantity, unit price and promotion
     * ids, plus the other promotions open to that line.
     */
    public class Excepts implements Serializable{
        public String group;
        public String identity;
        public boolean selected;
        public int quantity;
        public String productId;
        public double unitPrice;
        public int parentId;
        public int promotionId;
        public int invalidPromotionId; // 不符合活动ID
        public ArrayList<OtherPromotionsBean> otherPromotions; // 其他活动

    }

    public class OtherPromotionsBean implements Serializable{
        public int promotionId; // 活动ID
        public String title; // 活动名称
        public String category; // 活动类型
    }




}
