/*
 * Turns server beans into flat lists, labels and a list height for display, with localized text
 * taken from LanguageDaoUtils. Category trees are flattened into row models. Exchange selection is
 * handled by filtering ids and products by promotion or coupon, taking and comparing snapshots of
 * checked flags, and copying those flags back to a result list. The two order formatters turn
 * promotion groups, products without a promotion and invalid products into one ProductForOrder
 * sequence of header, product, gift and end rows, and getRvLayoutParams sums a height from those
 * row types. The class keeps no state of its own, but checkList and formatOrderDetailProductList
 * change the beans passed in.
 */
package com.elreto.base.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elreto.base.app.ABLEBaseApplication;
import com.elreto.base.model.ExchangeProductListBean;
import com.elreto.base.model.FifthCategoryModel;
import com.elreto.base.model.NameValueModel;
import com.elreto.base.model.ReceiptDetailBean;
import com.elreto.base.model.ShopCartPromotions;
import com.elreto.base.model.SixthCategoryModel;
import com.elreto.base.model.cart.CommonShopCartData;
import com.elreto.base.model.cart.GiftOrSingleProductBean;
import com.elreto.base.model.member.ComfirmOrderBeanV2;
import com.elreto.base.model.member.OrderDetailBeanV7;
import com.elreto.base.model.member.ProductForOrder;
import com.elreto.base.model.member.ProductInConfirmOrderBean;
import com.elreto.base.model.product.LoveClassBean;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CommonUtils {
    public static final String PLATFORM_ANDROID = "Android";

    public CommonUtils() {
    }

    // 只保留在兑换列表中存在的商品id
    public String[] checkItem(String[] checkedIds, List<ExchangeProductListBean> exchangeProductListBeans) {
        // Keeps the checked ids that match the productId of some exchange item, in the order of
        // checkedIds, and a duplicated id stays duplicated. Checked ["3","7"] against products 7
        // and 9 gives ["7"]. A null on either side gives an empty array, never null.
        List<String> checkedList = new ArrayList<>();
        if (checkedIds != null && exchangeProductListBeans != null) {
            for (int i = 0; i < checkedIds.length; i++) {
                boolean isContain = false;
                for (int j = 0; j < exchangeProductListBeans.size(); j++) {
                    if (TextUtils.equals(checkedIds[i], exchangeProductListBeans.get(j).productId)) {
                        isContain = true;
                    }
                }
                if (isContain) {
                    checkedList.add(checkedIds[i]);
                }
            }
        }
        if (checkedList.size() > 0) {
            String[] result = new String[checkedList.size()];
            for (int i = 0; i < checkedList.size(); i++) {
                result[i] = checkedList.get(i);
            }
            return result;
        }
        return new String[0];
    }

    /**
     * Flattens the two-level category tree depth first, so each top-level entry is followed by its
     * children. Only the first top-level entry is built with true as the second constructor
     * argument, and children use the one-argument constructor. A null bean or an empty list yields
     * an empty list.
     */
    public List<FifthCategoryModel> formatFifthCategoryModel(LoveClassBean mClassBean) {
        List<FifthCategoryModel> list = new ArrayList<>();
        if (mClassBean != null && mClassBean.data != null && mClassBean.data.list != null && mClassBean.data.list.size() > 0) {
            for (int i = 0; i < mClassBean.data.list.size(); i++) {
                list.add(new FifthCategoryModel(mClassBean.data.list.get(i), i == 0));
                if (mClassBean.data.list.get(i).child != null && mClassBean.data.list.get(i).child.size() > 0) {
                    for (int j = 0; j < mClassBean.data.list.get(i).child.size(); j++) {
                        list.add(new FifthCategoryModel(mClassBean.data.list.get(i).child.get(j)));
                    }
                }
            }
        }
        return list;
    }


    /**
     * The same from the cached category json; json that doesn't parse gives what a null bean
     * gives.
     */
    public List<FifthCategoryModel> formatFifthCategoryModel(String json) {
        return formatFifthCategoryModel(parseLoveClassBean(json));
    }

    /**
     * Parses through parseLoveClassBean, so a parse failure still yields the single all-products
     * entry from the bean overload.
     */
    public List<SixthCategoryModel> formatSixthCategoryModel(String json) {
        return formatSixthCategoryModel(parseLoveClassBean(json));
    }

    /**
     * Any exception from Gson is printed and turned into null, so the format methods fall back to
     * their null-bean result instead of throwing.
     */
    private LoveClassBean parseLoveClassBean(String json) {
        try {
            return new Gson().fromJson(json, LoveClassBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Always starts with one entry labelled by the localized "AllProducts" text, so the result is
     * never empty. Top-level entries follow with 1 as the second argument, each followed by its
     * children with 2.
     */
    public List<SixthCategoryModel> formatSixthCategoryModel(LoveClassBean mClassBean) {
        List<SixthCategoryModel> dataList = new ArrayList();
        dataList.add(new SixthCategoryModel(LanguageDaoUtils.getStrByFlag("AllProducts")));
        if (mClassBean != null && mClassBean.data != null && mClassBean.data.list != null && mClassBean.data.list.size() > 0) {
            for (int i = 0; i < mClassBean.data.list.size(); i++) {
                dataList.add(new SixthCategoryModel(mClassBean.data.list.get(i), 1));
                if (mClassBean.data.list.get(i).child != null && mClassBean.data.list.get(i).child.size() > 0) {
                    for (int j = 0; j < mClassBean.data.list.get(i).child.size(); j++) {
                        dataList.add(new SixthCategoryModel(mClassBean.data.list.get(i).child.get(j), 2));
                    }
                }
            }
        }
        return dataList;
    }

    /**
     * Same as the confirm-order variant with no mode, so "sufficegift" always maps to the
     * SufficeGift text.
     */
    public String getCategoryStr(String category) {
        return getCategoryStrForConfirmOrder(category, null);
    }

    /**
     * Matching ignores case, and category must be non-null because toLowerCase is called on it. A
     * known category returns its localized text trimmed, and any other value comes back unchanged.
     * For "sufficegift" the mode decides: "sufficetoexchange" gives the Single text,
     * "sufficetogift" the Gift text, and an empty or other mode the SufficeGift text. For example
     * ("SufficeGift", "SufficeToGift") returns the trimmed Gift text.
     */
    public String getCategoryStrForConfirmOrder(String category, String mode) {
        switch (category.toLowerCase()) {
            case "single":  // 单买
                return LanguageDaoUtils.getStrByFlag(ABLEBaseApplication.instance, "Single").trim();
            case "sufficereduction":  // 满减
                return LanguageDaoUtils.getStrByFlag(ABLEBaseApplication.instance, "SufficeReduction").trim();
            case "package":        // 捆绑销售
                return LanguageDaoUtils.getStrByFlag(ABLEBaseApplication.instance, "Package").trim();
            case "gift":   // 赠品
                return LanguageDaoUtils.getStrByFlag(ABLEBaseApplication.instance, "Gift").trim();
            case "sufficegift":   // 满赠
                if (!TextUtils.isEmpty(mode)) {
                    switch (mode.toLowerCase()) {
                        case "sufficetoexchange":   // 满减兑换
                            return LanguageDaoUtils.getStrByFlag(ABLEBaseApplication.instance, "Single").trim();
                        case "sufficetogift":  // 满赠转赠品的满赠
                            return LanguageDaoUtils.getStrByFlag(ABLEBaseApplication.instance, "Gift").trim();
                    }
                }
                return LanguageDaoUtils.getStrByFlag(ABLEBaseApplication.instance, "SufficeGift").trim();
            case "plural":  // 多买减优惠
                return LanguageDaoUtils.getStrByFlag(ABLEBaseApplication.instance, "Plural").trim();
            default:
                return category;
        }
    }


    // 记录原先的选中状态
    public List<Boolean> getOldList(List<ExchangeProductListBean> exchangeProductListBeans) {
        // Snapshot of isChecked by index, to be compared later by isChangeList after the same list
        // has been edited.
        List<Boolean> oldChecked = new ArrayList<>();
        for (int i = 0; i < exchangeProductListBeans.size(); i++) {
            oldChecked.add(exchangeProductListBeans.get(i).isChecked);
        }
        return oldChecked;
    }

    /**
     * Compares the snapshot with the current list index by index; after the first mismatch isEqual
     * stays false, so the result is true if any entry differs. A null or empty snapshot gives
     * false. The current list must have at least as many entries as the snapshot.
     */
    public boolean isChangeList(List<Boolean> oldChecked, List<ExchangeProductListBean> exchangeProductListBeans) {
        boolean isEqual = true;
        if (oldChecked != null && oldChecked.size() > 0) {
            for (int i = 0; i < oldChecked.size(); i++) {
                if (isEqual) {
                    isEqual = oldChecked.get(i) == exchangeProductListBeans.get(i).isChecked;
                }
            }
        }
        return !isEqual;
    }

    // 数组转字符串
    public String toStr(String[] Arr) {
        // ["a","b"] gives "Arr = [ a , b ,  ] ......", and null or empty gives "Arr = [  ]
        // ......".
        StringBuilder a = new StringBuilder("Arr = [ ");
        if (Arr != null && Arr.length > 0) {
            for (String str : Arr) {
                a.append(str).append(" , ");
            }
        }
        a.append(" ] ......");
        return a.toString();
    }

    public List<GiftOrSingleProductBean> getGiftList(List<GiftOrSingleProductBean> productBeanList, int promotionId, String couponCode) {
        // Keeps the products of the given promotion whose giftKey equals couponCode.
        // TextUtils.equals treats two nulls as equal, so a null couponCode matches products with a
        // null giftKey. A null input list gives an empty list.
        List<GiftOrSingleProductBean> giftList = new ArrayList<>();
        if (productBeanList != null) {
            for (int j = 0; j < productBeanList.size(); j++) {
                if (productBeanList.get(j).promotionId == promotionId && TextUtils.equals(productBeanList.get(j).giftKey, couponCode)) {
                    giftList.add(productBeanList.get(j));
                }

            }
        }
        return giftList;
    }

    /**
     * 保证  单品跟团购（套餐） 跟所选择的子品一一对应
     */
    public boolean isContains(List<ExchangeProductListBean> newCheck, List<GiftOrSingleProductBean> giftList) {
        // Counts every pair of checked item and gift where the gift's posChildProductId equals the
        // checked productId, and returns true when that count equals the number of gifts. Gifts
        // for p1 and p2 with p1 and p2 checked give 2 and true; with only p1 checked they give 1
        // and false. An empty gift list always gives true.
        int flag = 0;
        for (int i = 0; i < newCheck.size(); i++) {
            for (int j = 0; j < giftList.size(); j++) {
                if (TextUtils.equals(giftList.get(j).posChildProductId, newCheck.get(i).productId)) {
                    flag++;
                }
            }
        }

        return flag == giftList.size();
    }

    /**
     * 按活动id筛选商品
     */
    public List<GiftOrSingleProductBean> getSingleList(List<GiftOrSingleProductBean> productBeanList, int promotionId) {
        // Like getGiftList without the coupon test: keeps every product whose promotionId matches,
        // and a null input gives an empty list.
        List<GiftOrSingleProductBean> singleList = new ArrayList<>();
        if (productBeanList != null) {
            for (int j = 0; j < productBeanList.size(); j++) {
                if (productBeanList.get(j).promotionId == promotionId) {
                    singleList.add(productBeanList.get(j));
                }

            }
        }
        return singleList;
    }

    // 把选中状态同步到结果列表
    public void checkList(ArrayList<ExchangeProductListBean> resultlist, List<ExchangeProductListBean> exchangeProductListBeans) {
        // Changes the items of resultlist in place: each one whose productId matches an exchange
        // item takes that item's isChecked and has itemId reset to 0. Nothing happens when
        // resultlist is null or empty; otherwise exchangeProductListBeans must be non-null.
        if (resultlist != null && resultlist.size() > 0) {
            for (int i = 0; i < exchangeProductListBeans.size(); i++) {
                for (int j = 0; j < resultlist.size(); j++) {
                    ExchangeProductListBean result = resultlist.get(j);
                    if (TextUtils.equals(exchangeProductListBeans.get(i).productId, result.productId)) {
                        result.isChecked = exchangeProductListBeans.get(i).isChecked;
                        result.itemId = 0;
                    }
                }

            }
        }
    }


    // 获取失效活动对应的套餐itemId，以逗号分隔
    public String getInvalidPackageIds(List<CommonShopCartData.CartItem> items, List<ShopCartPromotions.Excepts> invalidPromotions) {
        List<String> invalidIds = new ArrayList<>();
        List<Integer> invalidPro = new ArrayList<>();
        // First gathers the distinct positive promotionId and invalidPromotionId values of the
        // excepts; zero or negative ids are ignored.
        for (int i = 0; i < invalidPromotions.size(); i++) {
            ShopCartPromotions.Excepts excepts = invalidPromotions.get(i);
            if (excepts.promotionId > 0 && !invalidPro.contains(excepts.promotionId)) {
                invalidPro.add(excepts.promotionId);
            }

            if (excepts.invalidPromotionId > 0 && !invalidPro.contains(excepts.invalidPromotionId)) {
                invalidPro.add(excepts.invalidPromotionId);
            }
        }

        // Then each cart item whose shopSales category is "package", in any case, and whose
        // promotionId is in that set contributes its itemId. The set holds no duplicates, so an
        // item matches at most one entry. shopSales must be non-null for every item.
        if (invalidPro.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                CommonShopCartData.CartItem cartItem = items.get(i);
                if (!TextUtils.isEmpty(cartItem.shopSales.category) && TextUtils.equals(cartItem.shopSales.category.toLowerCase(), "package")) {
                    for (int j = 0; j < invalidPro.size(); j++) {
                        if (cartItem.shopSales.promotionId == invalidPro.get(j) && !invalidIds.contains(cartItem.shopSales.itemId)) {
                            invalidIds.add(cartItem.shopSales.itemId + "");
                        }
                    }
                }
            }
        }

        // Joins the ids with commas and no spaces: promotion 5 marked invalid, with package items
        // 12 and 15 in promotion 5, gives "12,15". No match gives an empty string.
        StringBuilder ids = new StringBuilder();
        if (invalidIds.size() > 0) {
            for (int i = 0; i < invalidIds.size(); i++) {
                if (i == 0) {
                    ids = new StringBuilder(invalidIds.get(0));
                } else {
                    ids.append(",").append(invalidIds.get(i));
                }
            }
        }
        return ids.toString();
    }


    public ArrayList<ProductForOrder> formatOrderProductList(ComfirmOrderBeanV2.OrderProductList orderProductList) {
        ArrayList<ProductForOrder> productForOrders = new ArrayList<>();

        // Rows are added in display order, which getRvLayoutParams also measures. Each promotion
        // gets a header row, its product items, then the selected gifts of every item, then its
        // exchange items, then an end row.
        boolean canAdd = orderProductList.promotionsSalesList != null && orderProductList.promotionsSalesList.size() > 0;
        if (canAdd) {
            for (int i = 0; i < orderProductList.promotionsSalesList.size(); i++) {
                ComfirmOrderBeanV2.PromotionsSales promotionsSales = orderProductList.promotionsSalesList.get(i);
                if (promotionsSales != null) {
                    // 活动，套餐，捆绑销售
                    productForOrders.add(new ProductForOrder(promotionsSales, ProductForOrder.PROMOTIONS_PRODUCT_SALES_FIRST));
                    // 先添加大的套餐及其子品
                    if (promotionsSales.productItem != null && promotionsSales.productItem.size() > 0) {
                        for (int j = 0; j < promotionsSales.productItem.size(); j++) {
                            ComfirmOrderBeanV2.ProductItem productItem = promotionsSales.productItem.get(j);
                            productForOrders.add(new ProductForOrder(promotionsSales, productItem));
                        }
                        // 遍历到每一个子品下的赠品
                        for (int a = 0; a < promotionsSales.productItem.size(); a++) {
                            ComfirmOrderBeanV2.ProductItem productItem = promotionsSales.productItem.get(a);
                            if (productItem.selectedGiftList != null && productItem.selectedGiftList.size() > 0) {
                                for (int b = 0; b < productItem.selectedGiftList.size(); b++) {
                                    ProductInConfirmOrderBean productInConfirmOrderBean = productItem.selectedGiftList.get(b);
                                    productForOrders.add(new ProductForOrder(promotionsSales, productInConfirmOrderBean, ProductForOrder.PROMOTIONS_PRODUCT_SALES_SELECTED_GIF));
                                }
                            }
                        }
                    }

                    // 兑换商品
                    if (promotionsSales.exchangeList != null && promotionsSales.exchangeList.size() > 0) {
                        // 商品列表
                        for (int m = 0; m < promotionsSales.exchangeList.size(); m++) {
                            ProductInConfirmOrderBean product = promotionsSales.exchangeList.get(m);
                            // An exchange row becomes a gift row when the promotion is
                            // "sufficegift" with mode "sufficetogift". Otherwise, with
                            // isFixedPrice 1, it carries the fixed price, and m == 0 marks only
                            // the first exchange row. Any other exchange row is a plain selected
                            // row. category must be non-null here because toLowerCase is called on
                            // it.
                            ProductForOrder productForOrder = new ProductForOrder(promotionsSales, product);
                            // 满赠转赠品的兑换
                            if (TextUtils.equals(promotionsSales.category.toLowerCase(), "sufficegift")
                                    && !TextUtils.isEmpty(promotionsSales.mode)
                                    && TextUtils.equals(promotionsSales.mode.toLowerCase(), "sufficetogift")) {
                                productForOrder.setProductType(ProductForOrder.PROMOTIONS_PRODUCT_SALES_SELECTED_GIF);
                            } else if (promotionsSales.isFixedPrice == 1) {
                                // 一口价
                                productForOrder.setProductType(ProductForOrder.PROMOTIONS_PRODUCT_SALES_SELECTED, m == 0, promotionsSales.fixedPrice, promotionsSales.isFixedPrice);
                            } else {
                                productForOrder.setProductType(ProductForOrder.PROMOTIONS_PRODUCT_SALES_SELECTED);
                            }
                            productForOrders.add(productForOrder);
                        }
                    }

                    // 底部装饰
                    productForOrders.add(new ProductForOrder(ProductForOrder.PROMOTIONS_PRODUCT_SALES_END));
                }
            }
        }

        // 无活动的商品
        if (orderProductList.unPromotionSalesList != null && orderProductList.unPromotionSalesList.size() > 0) {
            // 商品列表
            for (int j = 0; j < orderProductList.unPromotionSalesList.size(); j++) {
                // Products without a promotion follow all promotion groups and are built with the
                // one-argument constructor.
                ProductInConfirmOrderBean product = orderProductList.unPromotionSalesList.get(j);
                productForOrders.add(new ProductForOrder(product));
            }
        }

        // The invalid section is framed by a divider row and an end row. It is added only when the
        // first invalid product has a non-empty posChildProductId; later entries are not checked.
        boolean canDrtermine = orderProductList.invalidList != null && orderProductList.invalidList.size() > 0
                && !TextUtils.isEmpty(orderProductList.invalidList.get(0).posChildProductId);
        if (canDrtermine) {
            productForOrders.add(new ProductForOrder(ProductForOrder.PRODUCT_MID_IN_SALES_AND_INVALID));
            for (int k = 0; k < orderProductList.invalidList.size(); k++) {
                ProductInConfirmOrderBean invalidProduct = orderProductList.invalidList.get(k);
                // Invalid rows carry a null promotion and the PRODUCT_INVALID type.
                productForOrders.add(new ProductForOrder(null, invalidProduct, ProductForOrder.PRODUCT_INVALID));
            }
            productForOrders.add(new ProductForOrder(ProductForOrder.PRODUCT_IN_INVALID_END));
        }

        return productForOrders;
    }

    // 生成不同商品类型对应的布局高度
    public LinearLayout.LayoutParams getRvLayoutParams(Context mContext, List<ProductForOrder> productForOrders) {
        // Height starts at 30dp, and each row adds a fixed amount by type: header 30, end rows 10,
        // invalid divider 55, gift rows 35, and any other row 110, plus 18 when isStartSingle is
        // set. One promotion with a header, two plain products and an end row gives
        // 30+30+110+110+10 = 290dp. Each step is converted with dp2px separately.
        int height = ABLEStaticUtils.dp2px(mContext, 30);
        if (productForOrders != null && productForOrders.size() > 0) {
            for (int i = 0; i < productForOrders.size(); i++) {
                int type = productForOrders.get(i).getProductType();
                switch (type) {
                    case ProductForOrder.PROMOTIONS_PRODUCT_SALES_FIRST:
                        height = height + ABLEStaticUtils.dp2px(mContext, 30);
                        break;
                    case ProductForOrder.PROMOTIONS_PRODUCT_SALES_END:
                    case ProductForOrder.PRODUCT_IN_INVALID_END:
                        height = height + ABLEStaticUtils.dp2px(mContext, 10);
                        break;
                    case ProductForOrder.PRODUCT_MID_IN_SALES_AND_INVALID:
                        height = height + ABLEStaticUtils.dp2px(mContext, 55);
                        break;
                    case ProductForOrder.PROMOTIONS_PRODUCT_SALES_SELECTED_GIF:
                        height = height + ABLEStaticUtils.dp2px(mContext, 35);
                        break;
                    default:
                        if (productForOrders.get(i).isStartSingle) {
                            height = height + ABLEStaticUtils.dp2px(mContext, 18);
                        }
                        height = height + ABLEStaticUtils.dp2px(mContext, 110);
                        break;
                }
            }
        }
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }


    public String getItemCanBeRedeemedString(int canBeRedeemed) {
        // 0 and 1 use the singular ItemCanBeRedeemed text and other values the plural one, with
        // {X} replaced by the number; 3 gives the plural text with "3".
        if (canBeRedeemed == 1 || canBeRedeemed == 0) {
            return  LanguageDaoUtils.getStrByFlag("ItemCanBeRedeemed").replace("{X}", canBeRedeemed + "");
        } else {
            return LanguageDaoUtils.getStrByFlag("ItemsCanBeRedeemed").replace("{X}", canBeRedeemed + "");
        }
    }

    // 格式化订单处理后的订单数据
    public ArrayList<ProductForOrder> formatOrderDetailProductList(OrderDetailBeanV7.OrderDetailData orderDetailData) {
        ArrayList<ProductForOrder> productForOrders = new ArrayList<>();
        if (orderDetailData == null) {
            return productForOrders;
        }

        // Builds the same row layout as formatOrderProductList, but each product's type comes from
        // its gift value. A null detail gives an empty list, and there is no invalid section.
        boolean canAdd = orderDetailData.promotionDetails != null && orderDetailData.promotionDetails.size() > 0;
        if (canAdd) {
            for (int i = 0; i < orderDetailData.promotionDetails.size(); i++) {
                OrderDetailBeanV7.PromotionDetailsBean promotionDetailsBean = orderDetailData.promotionDetails.get(i);
                if (promotionDetailsBean != null) {
                    // 活动，套餐，捆绑销售
                    productForOrders.add(new ProductForOrder(promotionDetailsBean, ProductForOrder.PROMOTIONS_PRODUCT_SALES_FIRST));
                    // 先添加大的套餐及其子品
                    if (promotionDetailsBean.promotionProductDetails != null && promotionDetailsBean.promotionProductDetails.size() > 0) {
                        // 非赠品移到前面
                        for (int j = 1; j < promotionDetailsBean.promotionProductDetails.size(); j++) {
                            // Moves each non-gift product (gift 0) after index 0 to the front of
                            // the bean's own list, so the list passed in is changed. remove
                            // followed by add(0) leaves the next element at j+1, so none is
                            // skipped. Moved items end up in reverse order: with the digit as the
                            // gift value, [A1, B0, C1, D0] becomes [D0, B0, A1, C1].
                            if (promotionDetailsBean.promotionProductDetails.get(j).gift == 0) {
                                OrderDetailBeanV7.ProductDetailsBean productItem = promotionDetailsBean.promotionProductDetails.remove(j);
                                promotionDetailsBean.promotionProductDetails.add(0, productItem);
                            }
                        }

                        for (int k = 0; k < promotionDetailsBean.promotionProductDetails.size(); k++) {
                            OrderDetailBeanV7.ProductDetailsBean detailsBeanTempCopy = promotionDetailsBean.promotionProductDetails.get(k);
                            ProductForOrder productForOrder = new ProductForOrder(promotionDetailsBean, detailsBeanTempCopy);
                            // Gift 0 gives a plain promotion row and gift 2 a gift row. For gift
                            // 1, isNext is true only when the previous row has gift 0, and it is
                            // passed along with the fixed price when isFixedPrice is 1. Any other
                            // gift value keeps the type the constructor set.
                            switch (detailsBeanTempCopy.gift) {
                                case 0:
                                    productForOrder.setProductType(ProductForOrder.PROMOTIONS_PRODUCT_SALES);
                                    break;
                                case 1:
                                    boolean isNext = false;
                                    if (k > 0 && promotionDetailsBean.promotionProductDetails.get(k - 1).gift == 0) {
                                        isNext = true;
                                    }
                                    if (promotionDetailsBean.isFixedPrice == 1) {
                                        productForOrder.setProductType(ProductForOrder.PROMOTIONS_PRODUCT_SALES_SELECTED, isNext, promotionDetailsBean.fixedPrice, promotionDetailsBean.isFixedPrice);
                                    } else {
                                        productForOrder.setProductType(ProductForOrder.PROMOTIONS_PRODUCT_SALES_SELECTED);
                                    }
                                    break;
                                case 2:
                                    productForOrder.setProductType(ProductForOrder.PROMOTIONS_PRODUCT_SALES_SELECTED_GIF);
                                    break;
                            }
                            productForOrders.add(productForOrder);
                        }
                    }

                    // 底部装饰
                    productForOrders.add(new ProductForOrder(ProductForOrder.PROMOTIONS_PRODUCT_SALES_END));
                }
            }
        }

        // 无活动的商品
        if (orderDetailData.noActivityDetails != null && orderDetailData.noActivityDetails.size() > 0) {
            // 商品列表
            for (int j = 0; j < orderDetailData.noActivityDetails.size(); j++) {
                // Products without a promotion come after all promotion groups.
                OrderDetailBeanV7.ProductDetailsBean orderProduct = orderDetailData.noActivityDetails.get(j);
                productForOrders.add(new ProductForOrder(orderProduct));
            }
        }

        return productForOrders;
    }

    public List<NameValueModel> getReceiptAmount(ReceiptDetailBean.ReceiptDetailData data) {
        List<NameValueModel> list = new ArrayList<>();
        // Rows are added in a fixed order: goods amount, each preferential entry named by its
        // type, then the tax, paid and back amounts. Each amount is prefixed by currencyStr and a
        // space. data must be non-null.
        if (data.productInfo != null) {
            String th = LanguageDaoUtils.getStrByFlag("TheAmountOfGoods") + "：";
            list.add(new NameValueModel(th, data.currencyStr + " " + data.productInfo.productTotalMoney));
        }

        ReceiptDetailBean.ReceiptBasicBean receiptBasicBean = data.receiptBasic;
        List<ReceiptDetailBean.PreferentialBean> preferential = data.preferential;
        if (preferential != null && preferential.size() > 0) {
            for (int i = 0; i < data.preferential.size(); i++) {
                list.add(new NameValueModel(data.preferential.get(i).type, data.currencyStr + " " + data.preferential.get(i).couponMoney));
            }
        }

        if (receiptBasicBean != null) {
            try {
                // Each amount is parsed in its own try, so a missing or unparsable value drops
                // only its own row; zero or negative amounts are left out too.
                if (Double.parseDouble(receiptBasicBean.taxMoney) > 0) {
                    String taxMoney = LanguageDaoUtils.getStrByFlag("saleTax") + "：";
                    list.add(new NameValueModel(taxMoney, data.currencyStr + " " + data.receiptBasic.taxMoney));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (Double.parseDouble(data.receiptBasic.paidMoney) > 0) {
                    String taxMoney = LanguageDaoUtils.getStrByFlag("payment") + "：";
                    list.add(new NameValueModel(taxMoney, data.currencyStr + " " + data.receiptBasic.paidMoney));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (Double.parseDouble(data.receiptBasic.backMoney) > 0) {
                    String taxMoney = LanguageDaoUtils.getStrByFlag("Redemption") + "：";
                    list.add(new NameValueModel(taxMoney, data.currencyStr + " " + data.receiptBasic.backMoney));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    // 展开为单层列表
    public List<ReceiptDetailBean.PListBean> formatReceiptProductList(List<ReceiptDetailBean.ProductListBean> receiptProductList) {
        List<ReceiptDetailBean.PListBean> plist = new ArrayList<>();
        // Concatenates every pList in order and skips null ones; the input list itself must be
        // non-null.
        for (int i = 0; i < receiptProductList.size(); i++) {
            if (receiptProductList.get(i).pList != null) {
                plist.addAll(receiptProductList.get(i).pList);
            }
        }
        return plist;
    }

}
