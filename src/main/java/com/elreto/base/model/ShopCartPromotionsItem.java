/*
 * Turns one promotion entry of a cart promotions response into a serializable row, either for the
 * whole promotion or for one of its products when given an index, by copying the header and result
 * fields. Getters then derive display values from these copies: price strings through NumberUtils,
 * the guiding text with parameters converted by the exchange rate, a top-right label chosen from
 * the exchange mode, giving type and category, and a match flag adjusted by the stored member's
 * integral. Exchange and gift choices are read from the isChecked flags on list entries, so
 * several results change as those flags are toggled.
 */
package com.elreto.base.model;

import android.text.TextUtils;

import com.elreto.base.app.ABLEBaseApplication;
import com.elreto.base.model.member.MemberInfoBeanV6;
import com.elreto.base.util.AppAreaUtils;
import com.elreto.base.util.CommonUtils;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.number.NumberUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopCartPromotionsItem implements Serializable {

    public String group;
    public int promotionId;
    public String title;
    public String guiding;//营销活动的标题规则说明（Single、SufficeToExchange、SufficeToGift：参照营销规则；SufficeGift：触发礼品营销活动的文字描述；Plural：赠送批量营销结构文字描述）
    public ArrayList<String> guidingParams;
    public String category;
    public String endTime;
    public boolean allowCoupon;
    public boolean freeShipping;
    public ArrayList<ShopCartPromotions.ProductsBean> products;
    public boolean match;
    public String minimumQuantity;
    public String maximumQuantity;
    public Exchange exchange;
    public double points;
    public String mode;
    public String pricing;
    public String givingType;

    private int optionalQuantity;//可选数量
    public String exchangeAmount;//用金额换购的总金额
    public int exchangePoints;
    public ArrayList<ExchangeProductListBean> giftProductList;
    public ArrayList<ExchangeProductListBean> exchangeProductList;
    public int packetQty;
    private double packetUnitPrice;
    /**
     * Set only by the index constructor and null otherwise; hasGift and hasOtherPromotions read
     * it, so they need a per-product row.
     */
    public ShopCartPromotions.ProductsBean product;
    public boolean isStart;//是否是第一条记录
    public boolean isEnd;//是否是最后一条记录
    /**
     * Kept between calls to getTopRightTitle, so a label set on an earlier call is returned again
     * when neither of that method's switches assigns a new one.
     */
    public String top_right_title;
    private double discount;

    /**
     * An index of -1 keeps the whole products list and leaves product null.
     */
    public ShopCartPromotionsItem(ShopCartPromotions.ListBean bean) {
        this(bean, -1);
    }

    /**
     * A non-negative index picks one product from bean.result.products, and ArrayList.get throws
     * IndexOutOfBoundsException when it is past the end; bean.result must be non-null for either
     * constructor.
     */
    public ShopCartPromotionsItem(ShopCartPromotions.ListBean bean, int index) {
        group = bean.group;
        promotionId = bean.promotionId;
        title = bean.title;
        guiding = bean.guiding;
        guidingParams = bean.guidingParams;
        category = bean.category;
        endTime = bean.endTime;
        allowCoupon = bean.allowCoupon;
        freeShipping = bean.freeShipping;

        match = bean.result.match;
        minimumQuantity = bean.result.minimumQuantity;
        maximumQuantity = bean.result.maximumQuantity;
        discount = bean.result.discount;
        points = bean.result.points;
        exchange = bean.result.exchange;
        if (index == -1) {
            products = bean.result.products;
        } else {
            product = bean.result.products.get(index);
        }
        mode = bean.result.mode;
        pricing = bean.result.pricing;
        givingType = bean.result.givingType;
        optionalQuantity = bean.result.optionalQuantity;
        exchangeAmount = bean.result.exchangeAmount;
        exchangePoints = bean.result.exchangePoints;
        giftProductList = bean.result.giftProductList;
        exchangeProductList = bean.result.exchangeProductList;
        packetQty = bean.result.packetQty;
        packetUnitPrice = bean.result.packetUnitPrice;

        // With 3 products, index 0 gives isStart true and index 2 gives isEnd true; with index -1,
        // isStart is false and isEnd is true only for an empty list, because size - 1 is then -1.
        isStart = index == 0;
        isEnd = index == bean.result.products.size() - 1;
    }

    public double getDiscount() {
        return discount;
    }

    public String getCategoryStr() {
        // Category is lowercased before the lookup, so it must be non-null.
        return new CommonUtils().getCategoryStr(category.toLowerCase());
    }

    public String getDiscountWithCurrencySymbol() {
        return new NumberUtils().showPriceStr(discount);
    }

    /**
     * True only when the single product carries a non-empty gift list.
     */
    public boolean hasGift() {
        return product.gifts != null && product.gifts.giftProductList != null && product.gifts.giftProductList.size() > 0;
    }

    public boolean hasOtherPromotions() {
        return product.otherPromotions != null && product.otherPromotions.size() > 0;
    }

    /**
     * The mode is compared in lowercase, so "SufficeToGift" and "sufficetogift" both match.
     */
    public boolean hasSufficeToGift() {
        return mode != null && TextUtils.equals(mode.toLowerCase(), "sufficetogift")
                && giftProductList != null && giftProductList.size() > 0;
    }

    /**
     * Unlike hasSufficeToGift, this also needs at least one checked exchange product, so it turns
     * false again when every item is unchecked.
     */
    public boolean hasSufficeToExchange() {
        return mode != null && TextUtils.equals(mode.toLowerCase(), "sufficetoexchange")
                && exchangeProductList != null && exchangeProductList.size() > 0
                && hasSufficeToExchangeChecked();
    }

    /**
     * Reads the list inside the exchange object, not the exchangeProductList field that
     * hasSufficeToExchange uses.
     */
    public boolean hasSelectedProduct() {
        if (exchange != null &&
                exchange.exchangeProductList != null && exchange.exchangeProductList.size() > 0
        ) {
            for (int i=0; i<exchange.exchangeProductList.size(); i++) {
                if (exchange.exchangeProductList.get(i).isChecked) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }

    }

    /**
     * The caller must make sure exchangeProductList is non-null; hasSufficeToExchange and
     * getSufficeToExchangeNumPrice check it before calling.
     */
    private boolean hasSufficeToExchangeChecked() {
        boolean b = false;
        for (int i = 0; i < exchangeProductList.size(); i++) {
            if (exchangeProductList.get(i).isChecked) {
                b = true;
                break;
            }
        }
        return b;
    }

    /**
     * A null or non-numeric exchangeAmount prints a stack trace and yields 0; for example, "12.5"
     * gives 12.5.
     */
    public double getSufficeToExchangeAmounts() {
        double d = 0;
        try {
            d = Double.parseDouble(exchangeAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }

    public double getExchangeAmounts() {
        double d = 0;
        try {
            d = Double.parseDouble(exchangeAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }

    public String getSufficeToExchangeAmountsStr() {
        return new NumberUtils().showPriceStr(getSufficeToExchangeAmounts());
    }

    /**
     * Under "fixed", the single exchangeAmount is charged once anything is checked. Under "each",
     * the totals of the checked items are added up. For example, checked totals of 3 and 4 give 7
     * under "each", while exchangeAmount "5" gives 5 under "fixed". Any other pricing value gives
     * 0.
     */
    public double getSufficeToExchangeNumPrice() {
        double d = 0;
        if (!TextUtils.isEmpty(mode) && !TextUtils.isEmpty(pricing) && exchangeProductList != null) {
            switch (pricing.toLowerCase()) {
                case "fixed":
                    if (hasSufficeToExchangeChecked()) {
                        d = getSufficeToExchangeAmounts();
                    }
                    break;
                case "each":
                    for (int i = 0; i < exchangeProductList.size(); i++) {
                        if (exchangeProductList.get(i).isChecked) {
                            d += exchangeProductList.get(i).getTotalPrice();
                        }
                    }
                    break;
            }
        }
        return d;
    }

    /**
     * 右上角 对应优惠 显示
     */
    public String getTopRightTitle() {

        // The exchange's mode is lowercased without a null check, so it must be set whenever
        // exchange is.
        if (null != exchange) {
            switch (exchange.mode.toLowerCase()) {
                case "optional":
                case "all":
                    if (hasSelectedProduct()) {
                        top_right_title = LanguageDaoUtils.getStrByFlag(ABLEBaseApplication.instance, "Reredemption");
                    } else {
                        top_right_title = LanguageDaoUtils.getStrByFlag(ABLEBaseApplication.instance, "ToRedeem");
                    }
                    break;
                default:
                    break;
            }

        }

        // Runs after the exchange block, so an optional or all giving type replaces any label that
        // block chose.
        if (givingType != null && mode != null && givingType != null && exchangeProductList != null) {
            switch (givingType.toLowerCase()) {
                case "optional":
                case "all":
                    if (hasSufficeToExchange()) {
                        top_right_title = LanguageDaoUtils.getStrByFlag(ABLEBaseApplication.instance, "Reredemption");
                    } else {
                        top_right_title = LanguageDaoUtils.getStrByFlag(ABLEBaseApplication.instance, "ToRedeem");
                    }
                    break;
                default:
                    break;
            }
        }
        // The category fallback applies only when neither block set a label; the reset to "" makes
        // the other categories return an empty string.
        if (TextUtils.isEmpty(top_right_title)) {
            top_right_title = "";
            switch (category.toLowerCase()) {
                case "sufficereduction":
                case "sufficegift":
                case "plural":
                    top_right_title = LanguageDaoUtils.getStrByFlag(ABLEBaseApplication.instance, "Gotogether");
                    break;
                default:
                    break;
            }
        }

        return top_right_title;
    }

    /**
     * Each placeholder {i} is replaced by parameter i times the area exchange rate, formatted by
     * formatMoney. For example, "Buy {0} save {1}" with params ["10","2"] and a rate of 1 gets
     * formatMoney(10) and formatMoney(2). An unparseable parameter becomes 0. An empty guiding
     * text falls back to the title.
     */
    public String getGuiding() {
        if (TextUtils.isEmpty(guiding)) {
            return title;
        }
        if (guidingParams != null && guidingParams.size() > 0) {
            String g = guiding;
            for (int i = 0; i < guidingParams.size(); i++) {
                double price = 0;
                try {
                    double parsed = Double.parseDouble(guidingParams.get(i));
                    price = new AppAreaUtils().getExchangeRate() * parsed;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                g = g.replace("{" + i + "}", new NumberUtils().formatMoney(price));
            }
            return g;
        } else {
            return guiding;
        }
    }

    /**
     * For example, a unit price of 20, a quantity of 3 and a discount of 5 give 55 before
     * formatting.
     */
    public String getPackageTotalPrice() {//优惠套餐
        return new NumberUtils().showPriceStr(packetUnitPrice * packetQty - discount);
    }

    public Double getPackageTotalPriceDouble() {//优惠套餐
        return packetUnitPrice * packetQty - discount;
    }

    public int getOptionalQuantity() {
        // only "sufficegift" promotions clamp the quantity to the available list size
        if (TextUtils.equals(category.toLowerCase(), "sufficegift") && !TextUtils.isEmpty(mode)) {
            switch (mode.toLowerCase()) {
                case "sufficetogift":
                    if (giftProductList != null) {
                        int s = giftProductList.size();
                        // For example, an optionalQuantity of 5 with 3 gifts listed returns 3; a
                        // null list falls through to the raw value.
                        return optionalQuantity <= s ? optionalQuantity : s;
                    }
                    break;
                case "sufficetoexchange":
                    if (exchangeProductList != null) {
                        int s = exchangeProductList.size();
                        return optionalQuantity <= s ? optionalQuantity : s;
                    }
                    break;
                default:
            }
        }
        return optionalQuantity;
    }

    /**
     * Starts from the server's match flag and changes it only when stored member info with data
     * exists.
     */
    public boolean getMatch() {
        boolean b = match;
        MemberInfoBeanV6 member = MemberInfoUtilsV5.getAppInfo(ABLEBaseApplication.instance);
        if (member != null && member.data != null) {
            // A matched single promotion also needs the member's integral to cover the exchange
            // points, unless there is no exchange. Suffice-reduction and plural promotions are
            // forced true. A suffice-gift promotion compares the integral with exchangePoints, so
            // an integral of 100 against 80 points gives true.
            if (match) {
                switch (category.toLowerCase()) {
                    case "single":
                        if (exchange != null) {
                            b = member.data.integral >= exchange.getExchangePoints();
                        }
                        break;
                    case "sufficereduction":
                    case "plural":
                        b = true;
                        break;
                    case "sufficegift":
                        b = member.data.integral >= exchangePoints;
                        break;
                    default:
                        break;
                }
            } else {
                // An unmatched suffice-gift promotion can still become true from points alone,
                // while an unmatched single promotion stays false.
                switch (category.toLowerCase()) {
                    case "sufficegift":
                        b = member.data.integral >= exchangePoints;
                        break;
                    case "sufficereduction":
                    case "plural":
                        b = true;
                        break;
                    default:
                        break;
                }
            }
        }
        return b;
    }
}
