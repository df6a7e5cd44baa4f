/*
 * Turns a cart response into a flat list of display rows, each a CartItem pairing a sales entry
 * with an optional promotion, and keeps the gift and exchange picks the user made so they survive
 * a refresh of promotion data. The constructor builds rows from the sales list, then adds a title
 * row and the invalid entries. clearProducts captures the currently checked gift and exchange
 * products into the four private lists. setPromotions later regroups the rows under fresh
 * promotion results and re-checks the products recorded in those lists, so the capture must run
 * before the regroup for picks to carry over. computeTotalPrice, initSelectNumAndAllSelect and
 * setSelectedProduct read or update the same rows, and the total is posted through EventBus rather
 * than returned.
 */
package com.elreto.base.model.cart;

import android.text.TextUtils;

import com.elreto.base.event.TextPairHolder;
import com.elreto.base.log.LogUtil;
import com.elreto.base.model.ExchangeProductListBean;
import com.elreto.base.model.ShopCartPromotions;
import com.elreto.base.model.ShopCartPromotionsItem;
import com.elreto.base.util.CommonUtils;
import com.elreto.base.util.number.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述:
 * 用于列表展示的数据
 */

public class CommonShopCartData {
    private List<GiftOrSingleProductBean> singleList;//单选的期望的赠品
    private List<GiftOrSingleProductBean> giftList;//给的赠品
    private List<GiftOrSingleProductBean> sufficeToGiftList;//满赠期望的赠品
    private List<GiftOrSingleProductBean> sufficeToExchangeList;//满换赠期望的赠品
    /**
     * Whole-cart select flag: 1 when every valid row is selected, 0 otherwise, once
     * initSelectNumAndAllSelect has run; before that it holds the value the response carried.
     */
    public int isAllSelect;
    /**
     * Count of invalid entries as received; the constructor turns it into text by string
     * concatenation for the invalid-section title row, so a null count becomes the text null
     * there.
     */
    public String invalidTotalNum = "";
    /**
     * Selected quantity kept as text; getSelectNum parses it and initSelectNumAndAllSelect
     * overwrites it with a whole-number string. The empty default makes getSelectNum return -1.
     */
    public String selectNum = "";
    /**
     * Display rows in order: after construction, the valid sales rows, then one invalid title row
     * and the invalid rows. setPromotions reorders and filters it, and every pricing and selection
     * method walks it.
     */
    public List<CartItem> list = new ArrayList<>();

    /**
     * setPromotions returns at once when this is false, so a cart with no sales entries is never
     * regrouped.
     */
    private boolean hasSales;//是否存在包含在优惠促销的商品

    /**
     * When bean is null, the four private lists stay null and list stays empty; clearProducts
     * dereferences those lists, so it expects an instance built from a non-null bean.
     */
    public CommonShopCartData(ShopCartV5Bean bean) {
        if (bean != null) {
            // Fresh lists are filled with addAll, so later clear calls on these fields leave the
            // bean's own lists untouched.
            singleList = new ArrayList<>();
            giftList = new ArrayList<>();
            sufficeToGiftList = new ArrayList<>();
            sufficeToExchangeList = new ArrayList<>();
            singleList.addAll(bean.singleList);
            giftList.addAll(bean.giftList);
            sufficeToGiftList.addAll(bean.sufficeToGiftList);
            sufficeToExchangeList.addAll(bean.sufficeToExchangeList);

            if (bean.data != null) {
                this.invalidTotalNum = bean.data.invalidTotalNum;
                this.isAllSelect = bean.data.isAllSelect;
                this.selectNum = bean.data.selectNum;
                // hasSales is assigned only here, so later changes to list never change it.
                hasSales = bean.data.salesList != null && bean.data.salesList.size() > 0;
                boolean hasInvalidSales = bean.data.invalidList != null && bean.data.invalidList.size() > 0;
                if (hasSales) {
                    // One row per sales entry, in response order; each row's promotions stays null
                    // until setPromotions attaches one.
                    for (int i = 0; i < bean.data.salesList.size(); i++) {
                        CartItem item = new CartItem();
                        item.shopSales = bean.data.salesList.get(i);
                        LogUtil.error("m_tag", "优惠组合类型111: " + item.shopSales.category.toLowerCase());
                        // A category that lower-cases to package is retyped to SALES_PACKAGE_TYPE;
                        // other entries keep the type they arrived with.
                        if (TextUtils.equals(bean.data.salesList.get(i).category.toLowerCase(), "package")) {
                            item.shopSales.setsalesType(ShopCartV5Bean.SALES_PACKAGE_TYPE);
                        }
                        this.list.add(item);
                    }
                }
                // The invalid section is a header row followed by every invalid entry, and the
                // header is added only when at least one invalid entry exists.
                if (hasInvalidSales) {
                    CartItem item = new CartItem();
                    // ShopCartCommonSales is an inner class, so Java needs an enclosing
                    // ShopCartV5Bean instance; a new, otherwise unused one is created just to
                    // construct the header's sales object.
                    item.shopSales = (new ShopCartV5Bean()).new ShopCartCommonSales();
                    item.shopSales.setTypeForInvalidSalesTitle("" + bean.data.invalidTotalNum);
                    this.list.add(item);
                    for (int i = 0; i < bean.data.invalidList.size(); i++) {
                        item = new CartItem();
                        item.shopSales = bean.data.invalidList.get(i);
                        // Invalid packages get INVALID_SALES_PACKAGE_TYPE and every other invalid
                        // entry gets INVALID_SALES_TYPE, replacing whatever type it arrived with.
                        if (TextUtils.equals(bean.data.invalidList.get(i).category.toLowerCase(), "package")) {
                            item.shopSales.setsalesType(ShopCartV5Bean.INVALID_SALES_PACKAGE_TYPE);
                        } else {
                            item.shopSales.setsalesType(ShopCartV5Bean.INVALID_SALES_TYPE);
                        }
                        this.list.add(item);
                    }
                }
            }
        }
    }

    //清空选中的赠品
    public void clearProducts() {
        // Empties the four pick lists and refills them from what is checked now: every row that
        // passes isSalesType and carries a promotion is walked, and each checked product is
        // recorded with its promotion id. Call it before setPromotions replaces promotion data,
        // because setPromotions resets the checks and restores them only from these lists.
        singleList.clear();
        giftList.clear();
        sufficeToGiftList.clear();
        sufficeToExchangeList.clear();
        for (int i = 0; i < list.size(); i++) {
            CartItem cartItem = list.get(i);
            if (cartItem.shopSales.isSalesType() && cartItem.hasPromotions()) {
                // The category is lower-cased before matching, and categories other than these
                // three record nothing.
                switch (cartItem.promotions.category.toLowerCase()) {
                    case "single":
                        // Single promotions contribute only from rows whose promotion has isEnd
                        // set, so checked products on other rows add no entries.
                        if (cartItem.promotions.isEnd) {
                            if (cartItem.promotions.exchange != null && cartItem.promotions.exchange.exchangeProductList != null) {
                                for (int k = 0; k < cartItem.promotions.exchange.exchangeProductList.size(); k++) {
                                    if (cartItem.promotions.exchange.exchangeProductList.get(k).isChecked) {
                                        // Single entries pass an empty string as the second
                                        // argument; gift entries pass the row's posChildProductId
                                        // instead.
                                        singleList.add(new GiftOrSingleProductBean(cartItem.promotions.promotionId, "", cartItem.promotions.exchange.exchangeProductList.get(k)));
                                    }
                                }
                            }
                        }
                        break;
                    case "gift":
                        if (cartItem.promotions.product != null && cartItem.promotions.product.gifts != null && cartItem.promotions.product.gifts.giftProductList != null) {
                            for (int k = 0; k < cartItem.promotions.product.gifts.giftProductList.size(); k++) {
                                if (cartItem.promotions.product.gifts.giftProductList.get(k).isChecked) {
                                    // Gift picks are kept per cart product as well as per
                                    // promotion, and unlike the other categories they need no
                                    // isEnd flag.
                                    giftList.add(new GiftOrSingleProductBean(cartItem.promotions.promotionId, cartItem.shopSales.posChildProductId, cartItem.promotions.product.gifts.giftProductList.get(k)));
                                }
                            }
                        }
                        break;
                    case "sufficegift":
                        // A row with an empty mode records nothing; mode is lower-cased, and modes
                        // other than these two record nothing.
                        if (!TextUtils.isEmpty(cartItem.promotions.mode)) {
                            switch (cartItem.promotions.mode.toLowerCase()) {
                                case "sufficetogift":
                                    if (cartItem.promotions.isEnd) {
                                        if (cartItem.promotions.giftProductList != null) {
                                            for (int k = 0; k < cartItem.promotions.giftProductList.size(); k++) {
                                                if (cartItem.promotions.giftProductList.get(k).isChecked) {
                                                    sufficeToGiftList.add(new GiftOrSingleProductBean(cartItem.promotions.promotionId, "", cartItem.promotions.giftProductList.get(k)));
                                                }
                                            }
                                        }
                                    }
                                    break;
                                case "sufficetoexchange":
                                    if (cartItem.promotions.isEnd) {
                                        if (cartItem.promotions.exchangeProductList != null) {
                                            for (int k = 0; k < cartItem.promotions.exchangeProductList.size(); k++) {
                                                if (cartItem.promotions.exchangeProductList.get(k).isChecked) {
                                                    sufficeToExchangeList.add(new GiftOrSingleProductBean(cartItem.promotions.promotionId, "", cartItem.promotions.exchangeProductList.get(k)));
                                                }
                                            }
                                        }
                                    }
                                    break;
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * One display row: a sales entry plus the promotion setPromotions attached to it, or null when
     * there is none. As an inner class, each row is created inside a CommonShopCartData instance.
     */
    public class CartItem {
        public ShopCartPromotionsItem promotions;
        public ShopCartV5Bean.ShopCartCommonSales shopSales;

        public boolean hasPromotions() {
            return promotions != null;
        }

        /**
         * Shows posChildProductId, title and isStart when a promotion is attached, otherwise
         * eshopProductId.
         */
        @Override
        public String toString() {
            if (promotions != null) {
                return "Item{" +
                        "s=" + shopSales.posChildProductId +
                        ", p=" + promotions.title +
                        ", isStart=" + promotions.isStart +
                        '}';
            } else {
                return "Item{" +
                        "s=" + shopSales.eshopProductId +
                        ", p= null" +
                        '}';
            }
        }

        /**
         * Prefers the promotion product's unit price for the promotion's category, and falls back
         * to shopSales.showPrice when there is no promotion or it has no product.
         */
        public String getUnitPriceStr() {
            if (promotions != null && promotions.product != null) {
                return promotions.product.getUnitPriceStr(promotions.category);
            } else {
                return shopSales.showPrice;
            }
        }


        /**
         * Promotion rows price through the product's total for their category; plain rows multiply
         * numPrice by quantity, so 12.5 for 3 gives 37.5.
         */
        public double getItemPrice() {
            if (promotions != null && promotions.product != null) {
                return promotions.product.getTotalPrice(promotions.category);
            } else {
                return shopSales.numPrice * shopSales.getQuantity();
            }
        }
    }

    /**
     * Sums selected rows, adds one exchange price per promotion, subtracts one discount per
     * promotion, and posts the result instead of returning it. Per-promotion amounts go into maps
     * keyed by the promotion id as text, so several rows under one promotion count its amount
     * once, with the last row's value winning. Example: two selected rows priced 30 and 20 under
     * one matched reduction with discount 10 give total 50, one discount of 10, and a shown price
     * of 40.
     */
    public void computeTotalPrice() {
        double total = 0, discount = 0;
        //{"优惠活动id":"折扣"}
        Map<String, Double> discountMap = new HashMap<>();
        //{"优惠活动id":"等价"}
        Map<String, Double> equivalentMap = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            CartItem cartItem = list.get(i);
            // Only selected rows of sales type 102 go through promotion handling; besides the
            // package branch below, unselected rows and other types add nothing.
            if (cartItem.shopSales.getsalesType() == 102
                    && cartItem.shopSales.isSelect == 1) {//选中
                total += cartItem.getItemPrice();
                if (cartItem.hasPromotions()) {
                    switch (cartItem.promotions.category.toLowerCase()) {
                        case "single":
                            // A single promotion adds its exchange price only when the promotion
                            // matches and hasChecked reports a checked exchange product.
                            if (cartItem.promotions.getMatch()) {//满足优惠
                                if (cartItem.promotions.exchange != null && cartItem.promotions.exchange.exchangeProductList != null && cartItem.promotions.exchange.hasChecked()) {
                                    equivalentMap.put("" + cartItem.promotions.promotionId
                                            , cartItem.promotions.exchange.getNumPrice());
                                }
                            }
                            break;
                        // Reductions and plural promotions add only a discount, and only when
                        // matched.
                        case "sufficereduction":
                            if (cartItem.promotions.getMatch()) {//满足优惠
                                discountMap.put("" + cartItem.promotions.promotionId
                                        , cartItem.promotions.getDiscount());
                            }
                            break;
                        case "sufficegift":
                            // For a matched full-amount gift with a mode, only the exchange mode
                            // adds a price, and the gift mode adds neither a price nor a discount.
                            // The discount branch is reached only when the promotion matches and
                            // mode is empty.
                            if (cartItem.promotions.getMatch() && !TextUtils.isEmpty(cartItem.promotions.mode)) {
                                switch (cartItem.promotions.mode.toLowerCase()) {
                                    case "sufficetoexchange":
                                        //总算一下换购的价格
                                        equivalentMap.put("" + cartItem.promotions.promotionId
                                                , cartItem.promotions.getSufficeToExchangeNumPrice());
                                        break;
                                }
                            } else if (cartItem.promotions.getMatch()) {//满足优惠
                                discountMap.put("" + cartItem.promotions.promotionId
                                        , cartItem.promotions.getDiscount());
                            }
                            break;
                        case "plural":
                            if (cartItem.promotions.getMatch()) {//满足优惠
                                discountMap.put("" + cartItem.promotions.promotionId
                                        , cartItem.promotions.getDiscount());
                            }
                            break;
                    }
                }
            } else if (cartItem.shopSales.getsalesType() == 119
                    && cartItem.shopSales.isSelect == 1) {//选中组合商品
                // Package items take their price from the promotion, not from getItemPrice. A
                // package item without a promotion attached falls back to getItemPrice.
                total += cartItem.hasPromotions() ? cartItem.promotions.getPackageTotalPriceDouble() : cartItem.getItemPrice();
            }
        }
        // Exchange prices join the total after the loop, so each promotion's amount counts once
        // however many rows share it.
        for (Map.Entry<String, Double> entry : equivalentMap.entrySet()) {
            total += entry.getValue();
        }
        for (Map.Entry<String, Double> entry : discountMap.entrySet()) {
            discount += entry.getValue();
        }

        NumberUtils numberUtils = new NumberUtils();
        // The shown total is clamped at zero: total 15 with discount 20 shows 0, not -5.
        String showCountStr = numberUtils.showPriceStr(total - discount < 0 ? 0 : total - discount);
        // The discount text stays empty when the summed discount is zero or less.
        String discountStr = "";
        if (discount > 0) {
            discountStr = numberUtils.showPriceStr(discount);
        }
        // Posted on the default EventBus with the price text first and the discount text second;
        // the caller gets nothing back.
        EventBus.getDefault().post(new TextPairHolder(showCountStr, discountStr));
    }

    /**
     * Parses selectNum as a double and truncates toward zero, so "3.0" gives 3 and "2.9" gives 2.
     * Any parse failure, including the empty default or null, is caught and yields -1.
     */
    public int getSelectNum() {
        int num = -1;
        try {
            double dnum = Double.parseDouble(this.selectNum);
            num = (int) dnum;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return num;
    }

    /**
     * Returns true as soon as one row's sales type counts as valid; a null or empty list gives
     * false.
     */
    public boolean hasValidList() {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).shopSales.isValidSalesType()) {
                    return true;
                }
            }
        }
        return false;
    }

    //改变selectNum和 isAllSelect
    public void initSelectNumAndAllSelect() {
        // isAllSelect starts at 1, drops to 0 at the first valid row that isn't selected, and
        // never returns to 1. selectedNum adds each selected valid row's quantity, not one per
        // row. Example: a selected row with quantity 2 and an unselected one with quantity 3 give
        // selectNum 2 and isAllSelect 0.
        int isAllSelect = 1;
        //所有条目是全选状态
        int selectedNum = 0;//选中的商品的数量
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Rows with no sales object, and rows whose type isn't valid, are skipped for both
                // counts.
                if (list.get(i).shopSales != null
                        && list.get(i).shopSales.isValidSalesType()) {
                    //先改变isAllSelected
                    if (isAllSelect == 1 && list.get(i).shopSales.isSelect == 1) {
                        isAllSelect = 1;
                    } else {
                        isAllSelect = 0;
                    }
                    if (list.get(i).shopSales.isSelect == 1) {
                        selectedNum += list.get(i).shopSales.getQuantity();//选中的数量
                    }
                }
            }
        }

        // Without any valid row the loop never clears the flag, so it is forced to 0 here and an
        // empty cart is never reported as all selected.
        if (hasValidList()) {
            this.isAllSelect = isAllSelect;
        } else {
            this.isAllSelect = 0;
        }

        // Stored as text to match the field that getSelectNum parses.
        this.selectNum = selectedNum + "";

    }

    /**
     * Regroups list under a fresh promotion response. Rows are attached to the promotion that
     * covers them, and each promotion's gift or exchange products are reset and then re-checked
     * from the picks clearProducts recorded. Rows are then rebuilt in promotion order. Nothing
     * happens when the constructor found no sales, or when promotions is null or its list and
     * excepts are both empty or start with null.
     */
    public void setPromotions(ShopCartPromotions promotions) {
        if (!hasSales) {
            return;
        }
        boolean hasPromotionsList = false;//是否存在优惠促销数据
        boolean hasPromotionsException = false;//是否存在优惠促销被排除数据

        if (promotions != null) {
            // Presence is judged by size and by a non-null first element.
            if (promotions.list != null && promotions.list.size() > 0 && promotions.list.get(0) != null) {
                hasPromotionsList = true;
            }
            if (promotions.excepts != null && promotions.excepts.size() > 0 && promotions.excepts.get(0) != null) {
                hasPromotionsException = true;
            }
        }

        CommonUtils commonUtils = new CommonUtils();
        //---------------------------------------------------------------------
        //----------------------------分类开始--------------------------------
        //---------------------------------------------------------------------
        if (hasPromotionsList || hasPromotionsException) {
            // The old rows are copied before list is cleared so the rebuild can search them. Valid
            // rows matched by no promotion and no except are not put back.
            List<CartItem> oldList = new ArrayList<>(list);
            list.clear();

            if (hasPromotionsList) {
                for (int i = 0; i < promotions.list.size(); i++) {//遍历优惠促销数据
                    ShopCartPromotions.ListBean listBean = promotions.list.get(i);
                    //遍历查找对应的商品
                    switch (listBean.category.toLowerCase()) {
                        case "single":
                            //单品数据处理
                            if (listBean.hasExchange()) {
                                // Every exchange product starts unchecked with itemId 0, so a
                                // single promotion shows nothing chosen unless a recorded pick is
                                // restored below.
                                List<ExchangeProductListBean> exchangeProductList = listBean.result.exchange.exchangeProductList;
                                int exchangeNum = exchangeProductList.size();
                                for (int p = 0; p < exchangeNum; p++) {
                                    exchangeProductList.get(p).isChecked = false;
                                    exchangeProductList.get(p).itemId = 0;
                                }
                                //处理期望的赠品或换购list
                                if (listBean.result.match) {//满足优惠
                                    // Restoring happens only when the promotion matches and
                                    // getSingleList returns recorded picks for this promotion id.
                                    List<GiftOrSingleProductBean> singleList = commonUtils.getSingleList(this.singleList, listBean.promotionId);
                                    if (singleList.size() > 0) {
                                        switch (listBean.result.exchange.mode.toLowerCase()) {
                                            case "all":
                                                // In all mode, picks are restored only when their
                                                // count equals the number of exchange products and
                                                // isContains agrees; otherwise every product stays
                                                // unchecked. Matching compares each pick's
                                                // posChildProductId with a product's productId, and
                                                // a matched product also gets the pick's itemId
                                                // back.
                                                boolean iscontains = commonUtils.isContains(exchangeProductList, singleList);
                                                if (singleList.size() == exchangeNum && iscontains) {
                                                    //遍历
                                                    for (int p = 0; p < exchangeNum; p++) {
                                                        ExchangeProductListBean giftProduct = exchangeProductList.get(p);
                                                        for (int m = 0; m < singleList.size(); m++) {
                                                            if (TextUtils.equals(singleList.get(m).posChildProductId, giftProduct.productId)) {
                                                                giftProduct.isChecked = true;
                                                                giftProduct.itemId = singleList.get(m).itemId;
                                                            }
                                                        }
                                                    }
                                                }
                                                break;
                                            case "optional":
                                                // optionalQuantity is capped at the product count,
                                                // so a limit of 5 over 3 products becomes 3. Picks
                                                // are restored only when there are no more of them
                                                // than that cap, so 4 picks against a cap of 3 leave
                                                // everything unchecked.
                                                int optionalQuantity = listBean.result.exchange.getOptionalQuantity();
                                                if (exchangeNum <= optionalQuantity) {
                                                    optionalQuantity = exchangeNum;
                                                }
                                                if (singleList.size() <= optionalQuantity) {
                                                    //遍历
                                                    for (int p = 0; p < exchangeNum; p++) {
                                                        ExchangeProductListBean giftProduct = exchangeProductList.get(p);
                                                        for (int m = 0; m < singleList.size(); m++) {
                                                            if (TextUtils.equals(singleList.get(m).posChildProductId, giftProduct.productId)) {
                                                                giftProduct.isChecked = true;
                                                                giftProduct.itemId = singleList.get(m).itemId;
                                                            }
                                                        }
                                                    }
                                                }
                                                break;
                                        }
                                    }
                                }
                            }

                            break;
                        case "gift":
                            //赠品的处理
                            for (int j = 0; j < listBean.result.products.size(); j++) {
                                ShopCartPromotions.ProductsBean productsBean = listBean.result.products.get(j);
                                if (productsBean.hasGifts()) {
                                    // Gift picks are looked up by promotion id and by this
                                    // product's productId, so each promoted product keeps its own
                                    // gift choices.
                                    List<GiftOrSingleProductBean> giftList = commonUtils.getGiftList(this.giftList, listBean.promotionId, productsBean.productId);
                                    boolean iscontains = commonUtils.isContains(productsBean.gifts.giftProductList, giftList);
                                    int giftListnumber = productsBean.gifts.giftProductList.size();
                                    int optionalQuantity = productsBean.gifts.getOptionalQuantity();
                                    // selectableNum is the smaller of the gift count and
                                    // optionalQuantity: 4 gifts with a limit of 2 give 2.
                                    int selectableNum = giftListnumber > optionalQuantity ? optionalQuantity : giftListnumber;
                                    switch (productsBean.gifts.givingType.toLowerCase()) {
                                        // In all mode every gift is checked whatever was recorded;
                                        // a matching set of picks only restores their itemIds.
                                        case "all":
                                            for (int index = 0; index < giftListnumber; index++) {
                                                productsBean.gifts.giftProductList.get(index).isChecked = true;
                                                productsBean.gifts.giftProductList.get(index).itemId = 0;
                                            }
                                            // itemIds come back only when the picks number exactly
                                            // the gift count and isContains agrees; otherwise
                                            // every itemId stays 0.
                                            if (giftList.size() == giftListnumber && iscontains) {
                                                //遍历
                                                for (int p = 0; p < giftListnumber; p++) {
                                                    ExchangeProductListBean giftProduct = productsBean.gifts.giftProductList.get(p);
                                                    for (int m = 0; m < giftList.size(); m++) {
                                                        if (TextUtils.equals(giftList.get(m).posChildProductId, giftProduct.productId)) {
                                                            giftProduct.itemId = giftList.get(m).itemId;
                                                        }
                                                    }
                                                }
                                            }

                                            break;
                                        case "optional":
                                            for (int index = 0; index < giftListnumber; index++) {
                                                productsBean.gifts.giftProductList.get(index).isChecked = false;
                                                productsBean.gifts.giftProductList.get(index).itemId = 0;
                                            }
                                            // When the picks number exactly selectableNum and
                                            // isContains agrees, just those gifts are checked.
                                            // Otherwise the first optionalQuantity gifts by
                                            // position are checked: 4 gifts with limit 2 and no
                                            // picks check the first two.
                                            if (giftList.size() == selectableNum && iscontains) {
                                                //遍历
                                                for (int p = 0; p < giftListnumber; p++) {
                                                    ExchangeProductListBean giftProduct = productsBean.gifts.giftProductList.get(p);
                                                    for (int m = 0; m < giftList.size(); m++) {
                                                        if (TextUtils.equals(giftList.get(m).posChildProductId, giftProduct.productId)) {
                                                            giftProduct.isChecked = true;
                                                            giftProduct.itemId = giftList.get(m).itemId;
                                                        }
                                                    }
                                                }
                                            } else {
                                                for (int index = 0; index < giftListnumber; index++) {
                                                    if (index < optionalQuantity) {
                                                        productsBean.gifts.giftProductList.get(index).isChecked = true;
                                                    } else {
                                                        productsBean.gifts.giftProductList.get(index).isChecked = false;
                                                    }
                                                }
                                            }
                                            break;
                                    }
                                }
                            }
                            break;
                        case "sufficegift":
                            // Full-amount gifts are left untouched unless the promotion matches
                            // and names a mode, so an unmatched promotion keeps the checks it
                            // arrived with.
                            if (!listBean.result.match || TextUtils.isEmpty(listBean.result.mode)) {
                                break;
                            }
                            switch (listBean.result.mode.toLowerCase()) {
                                case "sufficetogift":
                                    // An empty or missing gift list ends this mode without
                                    // changes.
                                    ArrayList<ExchangeProductListBean> giftList = listBean.result.giftProductList;
                                    if (giftList == null || giftList.size() <= 0) {
                                        break;
                                    }

                                    //满赠的处理
                                    //sufficeToGiftList
                                    List<GiftOrSingleProductBean> singleList = commonUtils.getSingleList(this.sufficeToGiftList, listBean.promotionId);
                                    // Picks come from sufficeToGiftList, and the rules mirror the
                                    // product gift case: all mode checks everything and restores
                                    // itemIds on an exact match, and optional mode restores an
                                    // exact set of selectableNum picks or falls back to checking
                                    // the first optionalQuantity gifts.
                                    boolean iscontains = commonUtils.isContains(listBean.result.giftProductList, singleList);
                                    int giftListnumber = listBean.result.giftProductList.size();
                                    switch (listBean.result.givingType.toLowerCase()) {
                                        case "all":
                                            for (int index = 0; index < giftListnumber; index++) {
                                                listBean.result.giftProductList.get(index).isChecked = true;
                                                listBean.result.giftProductList.get(index).itemId = 0;
                                            }
                                            if (singleList.size() == giftListnumber && iscontains) {
                                                //遍历
                                                for (int p = 0; p < giftListnumber; p++) {
                                                    ExchangeProductListBean giftProduct = listBean.result.giftProductList.get(p);
                                                    for (int m = 0; m < singleList.size(); m++) {
                                                        if (TextUtils.equals(singleList.get(m).posChildProductId, giftProduct.productId)) {
                                                            giftProduct.itemId = singleList.get(m).itemId;
                                                        }
                                                    }
                                                }
                                            }

                                            break;
                                        case "optional":
                                            for (int index = 0; index < giftListnumber; index++) {
                                                listBean.result.giftProductList.get(index).isChecked = false;
                                                listBean.result.giftProductList.get(index).itemId = 0;
                                            }
                                            // The limit is the result's own optionalQuantity.
                                            // Example: 3 gifts with optionalQuantity 5 give
                                            // selectableNum 3, so exactly 3 recorded picks are
                                            // needed to restore them.
                                            int optionalQuantity = listBean.result.optionalQuantity;
                                            int selectableNum = giftListnumber > optionalQuantity ? optionalQuantity : giftListnumber;

                                            if (singleList.size() == selectableNum && iscontains) {
                                                //遍历
                                                for (int p = 0; p < giftListnumber; p++) {
                                                    ExchangeProductListBean giftProduct = listBean.result.giftProductList.get(p);
                                                    for (int m = 0; m < singleList.size(); m++) {
                                                        if (TextUtils.equals(singleList.get(m).posChildProductId, giftProduct.productId)) {
                                                            giftProduct.isChecked = true;
                                                            giftProduct.itemId = singleList.get(m).itemId;
                                                        }
                                                    }
                                                }
                                            } else {
                                                for (int index = 0; index < giftListnumber; index++) {
                                                    if (index < optionalQuantity) {
                                                        listBean.result.giftProductList.get(index).isChecked = true;
                                                    } else {
                                                        listBean.result.giftProductList.get(index).isChecked = false;
                                                    }
                                                }
                                            }
                                            break;
                                    }
                                    break;
                                case "sufficetoexchange":
                                    // Exchange products start unchecked with itemId 0 in both
                                    // modes; unlike the gift modes, nothing is checked by default.
                                    ArrayList<ExchangeProductListBean> sufficetoexchangeList = listBean.result.exchangeProductList;
                                    if (sufficetoexchangeList == null || sufficetoexchangeList.size() <= 0) {
                                        break;
                                    }
                                    //满换购的处理
                                    //sufficeToExchangeList
                                    for (int k = 0; k < sufficetoexchangeList.size(); k++) {
                                        sufficetoexchangeList.get(k).isChecked = false;
                                        sufficetoexchangeList.get(k).itemId = 0;
                                    }
                                    List<GiftOrSingleProductBean> exchangeSingleList = commonUtils.getSingleList(this.sufficeToExchangeList, listBean.promotionId);
                                    int exchangeNum = sufficetoexchangeList.size();
                                    switch (listBean.result.givingType.toLowerCase()) {
                                        case "all":
                                            // All mode restores picks only when they cover every
                                            // exchange product by count and isContains agrees.
                                            // Optional mode caps optionalQuantity at the product
                                            // count and restores picks when there are no more of
                                            // them than that cap.
                                            boolean exchangeContains = commonUtils.isContains(sufficetoexchangeList, exchangeSingleList);
                                            if (exchangeSingleList.size() == exchangeNum && exchangeContains) {
                                                //遍历
                                                for (int p = 0; p < exchangeNum; p++) {
                                                    ExchangeProductListBean exchangeProduct = sufficetoexchangeList.get(p);
                                                    for (int m = 0; m < exchangeSingleList.size(); m++) {
                                                        if (TextUtils.equals(exchangeSingleList.get(m).posChildProductId, exchangeProduct.productId)) {
                                                            exchangeProduct.isChecked = true;
                                                            exchangeProduct.itemId = exchangeSingleList.get(m).itemId;
                                                        }
                                                    }
                                                }
                                            }
                                            break;
                                        case "optional":
                                            int optionalQuantity = listBean.result.optionalQuantity;
                                            if (exchangeNum <= optionalQuantity) {
                                                optionalQuantity = exchangeNum;
                                            }
                                            if (exchangeSingleList.size() <= optionalQuantity) {
                                                //遍历
                                                for (int p = 0; p < exchangeNum; p++) {
                                                    ExchangeProductListBean exchangeProduct = sufficetoexchangeList.get(p);
                                                    for (int m = 0; m < exchangeSingleList.size(); m++) {
                                                        if (TextUtils.equals(exchangeSingleList.get(m).posChildProductId, exchangeProduct.productId)) {
                                                            exchangeProduct.isChecked = true;
                                                            exchangeProduct.itemId = exchangeSingleList.get(m).itemId;
                                                        }
                                                    }
                                                }
                                            }
                                            break;
                                    }
                                    break;
                            }
                            break;
                    }
                    //重新设置了，等面展示
                    //加入新的list中
                    if (listBean.result != null && listBean.result.products != null && listBean.result.products.size() > 0) {
                        switch (listBean.category.toLowerCase()) {
                            // Package promotions claim old rows by group key and promotion id and
                            // give each one the whole promotion. Other categories claim rows whose
                            // posChildProductId equals a listed productId and build the promotion
                            // with that product's index j.
                            case "package":
                                for (int k = 0; k < oldList.size(); k++) {//遍历商品组合商品
                                    CartItem shopCartPromotionsItem = oldList.get(k);
                                    //商品项和组合的key值相等更新
                                    if (TextUtils.equals(shopCartPromotionsItem.shopSales.assembleKey, listBean.group)
                                            && shopCartPromotionsItem.shopSales.promotionId == listBean.promotionId) {
                                        // Each matched row gets a new ShopCartPromotionsItem,
                                        // replacing any promotion it held, and is appended in
                                        // promotion order.
                                        shopCartPromotionsItem.promotions = new ShopCartPromotionsItem(listBean);
                                        list.add(shopCartPromotionsItem);
                                    }
                                }
                                break;
                            default:
                                //获取该优惠控制的所有商品项
                                for (int j = 0; j < listBean.result.products.size(); j++) {
                                    ShopCartPromotions.ProductsBean productsBean = listBean.result.products.get(j);
                                    for (int k = 0; k < oldList.size(); k++) {
                                        CartItem shopCartPromotionsItem = oldList.get(k);
                                        if (TextUtils.equals(shopCartPromotionsItem.shopSales.posChildProductId, productsBean.productId)) {
                                            //重新设置了，等面展示
                                            shopCartPromotionsItem.promotions = new ShopCartPromotionsItem(listBean, j);
                                            list.add(shopCartPromotionsItem);
                                        }
                                    }
                                }
                                break;
                        }
                    }
                }
            }
            // Only excepts with an empty group or a non-positive promotionId are considered.
            // Matching rows are put back without a promotion being assigned here, and a row
            // already in list is not added twice.
            if (hasPromotionsException) {//存在被优惠数据排除
                for (int i = 0; i < promotions.excepts.size(); i++) {
                    ShopCartPromotions.Excepts excepts = promotions.excepts.get(i);
                    for (int j = 0; j < oldList.size(); j++) {//遍历商品组合商品
                        if (TextUtils.isEmpty(excepts.group) || excepts.promotionId <= 0) {//单品优惠的时候
                            if (TextUtils.equals(oldList.get(j).shopSales.posChildProductId, excepts.productId) && !list.contains(oldList.get(j))) {
                                list.add(oldList.get(j));
                            }
                        }
                    }
                }
            }
            //非可用状态加入
            if (list.size() != oldList.size()) {
                for (int i = 0; i < oldList.size(); i++) {
                    if (!oldList.get(i).shopSales.isValidSalesType()) {
                        list.add(oldList.get(i));
                    }
                }
            }


            //清空集合
            oldList.clear();

            //执行完成后list中就存在不同状态的商品
        }

        //---------------------------------------------------------------------
        //----------------------------分类结束--------------------------------
        //---------------------------------------------------------------------
    }

    /**
     * Applies productList through CommonUtils.checkList to the matching product list of every row
     * carrying the promotion with this id. Several rows can share one promotion id, and each of
     * them is updated. An empty list returns at once, and rows without a promotion are skipped.
     */
    public void setSelectedProduct(int promotionId, String productId, List<ExchangeProductListBean> productList) {
        if (list == null || list.size() <= 0) {
            return;
        }
        CommonUtils commonUtils = new CommonUtils();

        //根据promotionId找到对应的优惠
        for (int index = 0; index < list.size(); index++) {
            CartItem currentItem = list.get(index);
            if (!currentItem.hasPromotions()) {
                continue;
            }
            if (currentItem.promotions.promotionId != promotionId) {
                continue;
            }
            // Unknown categories and modes are skipped. productId matters only for gift
            // promotions, where a row is updated only if its promotion's product has that
            // productId.
            switch (currentItem.promotions.category.toLowerCase()) {
                case "single":
                    //存在换购的商品
                    if (currentItem.promotions.exchange != null) {
                        commonUtils.checkList(currentItem.promotions.exchange.exchangeProductList, productList);
                    }
                    break;
                case "gift":
                    //存在赠品的商品
                    if (currentItem.promotions.product != null && currentItem.promotions.product.gifts != null) {
                        if (TextUtils.equals(currentItem.promotions.product.productId, productId)) {
                            commonUtils.checkList(currentItem.promotions.product.gifts.giftProductList, productList);
                        }
                    }
                    break;
                case "sufficegift":
                    if (!TextUtils.isEmpty(currentItem.promotions.mode)) {
                        switch (currentItem.promotions.mode.toLowerCase()) {
                            case "sufficetogift":
                                commonUtils.checkList(currentItem.promotions.giftProductList, productList);
                                break;
                            case "sufficetoexchange":
                                commonUtils.checkList(currentItem.promotions.exchangeProductList, productList);
                                break;
                        }
                    }
                    break;
            }
        }
    }
}
