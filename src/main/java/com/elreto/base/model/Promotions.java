/*
 * Holds promotions per product: a duration and server time string, and a list pairing product and
 * parent ids with their promotions. Each promotion has a title, category, time window, id and a
 * rule with a pricing mode, optional, minimum and maximum quantities, product, gift and exchange
 * data.
 */
package com.elreto.base.model;

import com.elreto.base.util.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class Promotions implements Serializable {


    public String duration;
    public String serverTime;
    public ArrayList<ListBean> list;

    public class ListBean implements Serializable{
        public String productId; // 商品id
        public String parentId; // 父id
        public ArrayList<PromotionsBean> promotions; // 活动列表
    }
    public class PromotionsBean implements Serializable{
        public String title; // 活动名称 ,
        public String category; // 活动类型 ,
        public String beginTime; // 开始时间 ,
        public String endTime; // 结束时间
        public int promotionId; // 活动ID ,
        public RuleBean rule; // 活动内容
        /**
         * category must be non-null; it is lowercased before being handed to
         * CommonUtils.getCategoryStr.
         */
        public String getCategoryStr() {
            return new CommonUtils().getCategoryStr(category.toLowerCase());
        }
    }
    public class RuleBean implements Serializable{
        public String pricingMode; // 价格类型
        public String optionalQuantity; // 可选赠送数量
        public ArrayList<ExchangeProductListBean> productList;
        public ArrayList<ExchangeProductListBean> giftProductList;
        public String fixedPrice; // 固定价格
        public String discount; // 优惠金额
        public String givingType;
        public Exchange exchange;
        public int minimumQuantity;
        public int maximumQuantity;

        /**
         * Returns 0 when optionalQuantity is null or not an integer; "2" gives 2.
         */
        public int getOptionalQuantity() {
            int i = 0;
            try {
                i = Integer.parseInt(optionalQuantity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return i;
        }
    }

}
