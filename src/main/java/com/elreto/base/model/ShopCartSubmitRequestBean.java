/*
 * Builds the cart submit request. It copies the base fields from a ProductPromotionsBean, converts
 * that bean's options, then walks the cart items to gather checked gift and exchange products as
 * SelectedItem entries and package items as PackInfo entries. Neighbouring items that share a
 * non-gift promotion form a group, and only the last item of each group is processed, so a
 * promotion's selections are added once. Empty result lists are set to null, and both stay null
 * when the cart list is null.
 */
package com.elreto.base.model;

import android.content.Context;
import android.text.TextUtils;

import com.elreto.base.model.cart.CommonShopCartData;
import com.elreto.base.model.cart.ShopCartV5Bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopCartSubmitRequestBean implements Serializable {

    public ArrayList<Integer> products;
    public String commUserId;
    public String platform;
    public String platformId;//PlatformID=461
    public ArrayList<Option> options;
    public String language;
    public ArrayList<PackInfo> packInfo;//组装信息
    public String memberId;
    public ArrayList<SelectedItem> selectedList;

    public ShopCartSubmitRequestBean(Context context, CommonShopCartData data) {
        ProductPromotionsBean bean = new ProductPromotionsBean(context, data);
        products = bean.products;
        commUserId = bean.commUserId;
        platform = bean.platform;
        // Set to a fixed literal rather than taken from the bean.
        platformId = "461";
        language = bean.language;
        memberId = bean.memberId;

        // Always a non-null list, left empty when the bean has no options.
        options = new ArrayList<>();
        if (bean.options != null) {
            for (int i = 0; i < bean.options.size(); i++) {
                Option option = new Option();
                option.quantity = bean.options.get(i).quantity;
                option.unitPrice = bean.options.get(i).unitPrice;
                option.parentId = bean.options.get(i).parentId;
                option.productId = bean.options.get(i).productId;
                option.selected = bean.options.get(i).selected;
                option.group = bean.options.get(i).group;
                try {
                    // An unparseable promotionId leaves the Integer null, but the option is still
                    // added.
                    option.promotionId = Integer.parseInt(bean.options.get(i).promotionId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                options.add(option);
            }
        }

        // Returning here leaves selectedList and packInfo null.
        if (data.list == null) {
            return;
        }

        selectedList = new ArrayList<>();
        packInfo = new ArrayList<>();

        boolean isEnd;
        CommonShopCartData.CartItem salesNow, salesNext;
        ShopCartV5Bean.ShopCartCommonSales cartSalesV5;
        for (int i = 0, size = data.list.size(); i < size; i++) {
            salesNow = data.list.get(i);
            isEnd = true;
            // An item is skipped when it and the next item both have promotions with the same id
            // and its own category is not gift. For example, items with promotions 7, 7 and 9 skip
            // the first and process the second and third. The last item is always processed.
            if (i + 1 < size) {
                salesNext = data.list.get(i + 1);
                isEnd = !(salesNow.hasPromotions() && salesNext.hasPromotions()
                        && !TextUtils.equals(salesNow.promotions.category.toLowerCase(), "gift")
                        && salesNext.promotions.promotionId == salesNow.promotions.promotionId);
            }
            if (isEnd) {
                // 102: normal product, 119: package
                if (salesNow.shopSales.getsalesType() == 102) {
                    ExchangeProductListBean element;
                    SelectedItem item;
                    if (salesNow.hasPromotions()) {
                        switch (salesNow.promotions.category.toLowerCase()) {
                            case "single":
                                // A single promotion contributes only when getMatch holds, which
                                // also checks the member's points, and when its exchange has a
                                // checked product.
                                if (salesNow.promotions.getMatch()) {
                                    Exchange exchange = salesNow.promotions.exchange;
                                    if (exchange != null) {
                                        if (exchange.exchangeProductList != null) {
                                            if (exchange.hasChecked()) {
                                                for (int j = 0; j < salesNow.promotions.exchange.exchangeProductList.size(); j++) {
                                                    element = salesNow.promotions.exchange.exchangeProductList.get(j);
                                                    if (element.isChecked) {
                                                        item = new SelectedItem(salesNow.promotions.promotionId, element);
                                                        selectedList.add(item);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                break;
                            case "gift":
                                // Gifts are sent only for a selected cart item, and the product's
                                // productId is passed as mainPosChildProductId.
                                if (salesNow.shopSales.isSelect == 1) {
                                    ShopCartPromotions.ProductsBean product = salesNow.promotions.product;
                                    if (product != null && product.hasGifts()) {
                                        for (int j = 0; j < salesNow.promotions.product.gifts.giftProductList.size(); j++) {
                                            element = salesNow.promotions.product.gifts.giftProductList.get(j);
                                            if (element.isChecked) {
                                                item = new SelectedItem(salesNow.promotions.promotionId, element, salesNow.promotions.product.productId);
                                                selectedList.add(item);
                                            }
                                        }
                                    }
                                }
                                break;
                            case "sufficegift":
                                if (!TextUtils.isEmpty(salesNow.promotions.mode)) {
                                    switch (salesNow.promotions.mode.toLowerCase()) {
                                        // Suffice-to-gift choices are added without a getMatch
                                        // check, while the suffice-to-exchange branch below needs
                                        // one.
                                        case "sufficetogift":
                                            if (salesNow.promotions.giftProductList != null && salesNow.promotions.giftProductList.size() > 0) {
                                                for (int j = 0; j < salesNow.promotions.giftProductList.size(); j++) {
                                                    element = salesNow.promotions.giftProductList.get(j);
                                                    if (element.isChecked) {
                                                        item = new SelectedItem(salesNow.promotions.promotionId, element, null, "SufficeToGift");//sufficeMode: SufficeToExchange买赠 SufficeToGift满赠 必填字段
                                                        selectedList.add(item);
                                                    }
                                                }
                                            }
                                            break;
                                        case "sufficetoexchange":
                                            if (salesNow.promotions.getMatch()) {
                                                if (salesNow.promotions.exchangeProductList != null && salesNow.promotions.exchangeProductList.size() > 0) {
                                                    for (int j = 0; j < salesNow.promotions.exchangeProductList.size(); j++) {
                                                        element = salesNow.promotions.exchangeProductList.get(j);
                                                        if (element.isChecked) {
                                                            item = new SelectedItem(salesNow.promotions.promotionId, element, null, "SufficeToExchange");
                                                            selectedList.add(item);
                                                        }
                                                    }
                                                }
                                            }
                                            break;
                                        default:
                                    }

                                }
                                break;
                            default:
                        }
                    }
                } else if (salesNow.shopSales.getsalesType() == 119) {
                    // One entry is added per group-end package item; the arguments follow the
                    // constructor order of quantity, promotionId, assembleKey and selected.
                    packInfo.add(new PackInfo(
                            salesNow.shopSales.getQuantity(),
                            salesNow.shopSales.promotionId,
                            (cartSalesV5 = salesNow.shopSales).assembleKey,
                            cartSalesV5.isSelect == 1
                    ));
                }
            }
        }
        // Empty lists are replaced with null.
        if (selectedList.size() < 1) {
            selectedList = null;
        }
        if (packInfo.size() < 1) {
            packInfo = null;
        }
    }

    /**
     * Mirrors one option of ProductPromotionsBean, but promotionId is an Integer that stays null
     * when parsing fails.
     */
    public class Option implements Serializable {

        public int quantity;
        public double unitPrice;
        public int parentId;
        public int productId;
        public boolean selected;
        public String group;
        public Integer promotionId;
    }

    public class PackInfo implements Serializable {

        public Integer quantity;//QTY	组装套餐组数
        public String assembleKey;//	AssembleKey	组装套餐标识
        public Integer promotionId;//	PromotionId	组装套餐活动编码
        public boolean selected;//	Selected	是否选择

        public PackInfo(Integer quantity, Integer promotionId, String assembleKey, boolean selected) {
            this.quantity = quantity;
            this.promotionId = promotionId;
            this.assembleKey = assembleKey;
            this.selected = selected;
        }
    }

    /**
     * One chosen gift or exchange product, with the promotion it belongs to.
     */
    public class SelectedItem implements Serializable {

        public String sufficeMode;//SufficeToExchange买赠 SufficeToGift满赠 必填字段

        public SelectedItem(int promotionId, ExchangeProductListBean bean) {
            this(promotionId, bean, null);
        }

        public SelectedItem(int promotionId, ExchangeProductListBean bean, String mainPosChildProductId) {
            this(promotionId, bean, mainPosChildProductId, null);
        }

        /**
         * The string ids are parsed in order, and a failure stops at that field. For example, a
         * bad productId leaves quantity at 0 and sufficeMode null.
         */
        public SelectedItem(int promotionId, ExchangeProductListBean bean, String mainPosChildProductId, String sufficeMode) {
            this.promotionId = promotionId;
            try {
                this.parentId = Integer.parseInt(bean.parentId);
                this.productId = Integer.parseInt(bean.productId);
                this.quantity = Integer.parseInt(bean.quantity);

                // mainPOSChildProductId stays null when no id is given.
                if (!TextUtils.isEmpty(mainPosChildProductId)) {
                    this.mainPOSChildProductId = Integer.parseInt(mainPosChildProductId);
                }
                this.sufficeMode = sufficeMode;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public int parentId;
        public int productId;
        public int quantity;
        public Integer mainPOSChildProductId;
        public int promotionId;
    }
}
