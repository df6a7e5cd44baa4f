/*
 * Flattens the first group of a Promotions response into one list of CPromotions for display. Each
 * promotion adds a parent entry. Gift promotions then add one child entry per gift product right
 * after the parent, copying the parent's id, title and category plus the product's own details.
 * The string constants hold the lower-case category and pricing names the code compares against,
 * along with two mixed-case forms.
 */
package com.elreto.base.model;

import android.text.TextUtils;

import com.elreto.base.util.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChangePromotions implements Serializable {

    public static final String all = "all";
    public static final String each = "each";
    public static final String single = "single";
    public static final String plural = "plural";
    public static final String fixed = "fixed";
    public static final String sufficeGift = "sufficegift";
    public static final String sufficeToExchange = "sufficetoexchange";
    public static final String SufficeToExchangeStr = "SufficeToExchange";
    public static final String sufficeReduction = "sufficereduction";
    public static final String gift = "gift";
    public static final String sufficeToGift = "sufficetogift";
    public static final String packagePromotions = "package";
    public static final String optional = "optional";
    public static final String SufficeToGiftStr = "SufficeToGift";
    public ArrayList<CPromotions> promotions = new ArrayList<>();

    /**
     * @param promotions    优惠列表
     * @param shopCardCount 购物车数量
     */
    public ChangePromotions(Promotions promotions, int shopCardCount) {

        // If any layer is missing, promotions stays empty. Only list.get(0) is read, and later
        // groups are ignored.
        if (promotions == null || promotions.list == null || promotions.list.size() <= 0
                || promotions.list.get(0) == null || promotions.list.get(0).promotions == null
                || promotions.list.get(0).promotions.size() <= 0)
            return;

        List<Promotions.PromotionsBean> list = promotions.list.get(0).promotions;
        for (int i = 0; i < list.size(); i++) {
            Promotions.PromotionsBean promotion = list.get(i);

            CPromotions CPromotions = new CPromotions();
            CPromotions.promotionId = promotion.promotionId;
            CPromotions.title = promotion.title;
            CPromotions.category = promotion.category;
            // category is lower-cased with no null check, so every promotion must carry a
            // category. Gift parents are not clickable.
            if(TextUtils.equals(CPromotions.category.toLowerCase(),gift)){
                CPromotions.isClick=false;
            }
            // For single promotions, isClick tells whether the cart count fits the rule's range,
            // where a bound of 0 or less means no bound. For example, with minimum 2 and maximum
            // 5, a count of 3 is clickable and 6 is not. With both bounds at 0, isClick stays
            // true.
            if (TextUtils.equals(promotion.category.toLowerCase(), single)) {
                if (promotion.rule != null) {
                    int minimumQuantity = promotion.rule.minimumQuantity;
                    if (minimumQuantity > 0) {
                        int maximumQuantity = promotion.rule.maximumQuantity;
                        if (maximumQuantity > 0) {
                            CPromotions.isClick = shopCardCount >= minimumQuantity && shopCardCount <= maximumQuantity;
                        } else
                            CPromotions.isClick = shopCardCount >= minimumQuantity;

                    } else {
                        int maximumQuantity = promotion.rule.maximumQuantity;
                        if (maximumQuantity > 0)
                            CPromotions.isClick = shopCardCount <= maximumQuantity;
                    }
                }

            }
            this.promotions.add(CPromotions);

            //处理赠品
            switch (list.get(i).category.toLowerCase()) {
                case gift:
                    if (list.get(i).rule != null && list.get(i).rule.giftProductList != null && list.get(i).rule.giftProductList.size() > 0) {
                        List<ExchangeProductListBean> eList = list.get(i).rule.giftProductList;
                        for (int c = 0; c < eList.size(); c++) {
                            CPromotions childCPromotions = new CPromotions();
                            childCPromotions.promotionId = list.get(i).promotionId;
                            childCPromotions.title = list.get(i).title;
                            childCPromotions.category = list.get(i).category;
                            childCPromotions.isChild = true;
                            childCPromotions.givingType = list.get(i).rule.givingType;
                            // Every child copies the rule's giving type and optional quantity, so
                            // all children of one gift share them.
                            childCPromotions.optionalQuantity = list.get(i).rule.getOptionalQuantity();

                            childCPromotions.parentId = eList.get(c).parentId;
                            childCPromotions.productId = eList.get(c).productId;
                            childCPromotions.name = eList.get(c).name;
                            childCPromotions.image = eList.get(c).image;
                            childCPromotions.quantity = eList.get(c).quantity;
                            this.promotions.add(childCPromotions);
                        }
                    }
                    break;
                // These categories add no child entries.
                case sufficeReduction:
                case packagePromotions:
                    //无参优惠丶优惠减价
                    break;

            }

        }

    }

    /**
     * One display row: either a promotion itself or, when isChild is true, one gift product under
     * it. isClick defaults to true unless the constructor clears it.
     */
    public class CPromotions implements Serializable {
        public int promotionId;
        public String title, category, image, name, productId, quantity, beginTime, endTime, pricingMode, discount;
        public boolean exchange, isChild, isClick=true;//是否是换购、是否是子赠品
        public String givingType;//赠品类型
        public String fixedPrice;
        public int optionalQuantity; //可换购数量
        public String parentId;

        public int minimumQuantity;//有价赠品最低数量
        public int maximumQuantity;//有价赠品最高数量

        public ArrayList<ExchangeProductListBean> productList;

        /**
         * @return 返回优惠类型名称
         */
        public String getCategoryStr() {
            // Lower-cases category before asking CommonUtils for its display name, so a null
            // category throws here.
            return new CommonUtils().getCategoryStr(category.toLowerCase());
        }

    }

}
