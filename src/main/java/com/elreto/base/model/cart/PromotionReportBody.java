/*
 * Builds the promotion report sent from the shopping cart. The report has one entry per sales-type
 * cart line, followed by one entry for each checked gift or exchange product of that line's
 * promotion. The constructor then applies the promotions response's exceptions: it rewrites the
 * matching entries and writes their promotionId and category back into cartListData, so the
 * caller's cart changes too. It posts a ShopCartRefreshEvent only if some exception supplied a
 * replacement promotion, and getJsonStr serializes the finished list.
 */
package com.elreto.base.model.cart;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;

import com.elreto.base.event.ShopCartRefreshEvent;
import com.elreto.base.model.ExchangeProductListBean;
import com.elreto.base.model.ShopCartPromotions;
import com.elreto.base.util.gson.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PromotionReportBody {

    /**
     * A line's own entry is always added before the entries for its chosen products, so each line
     * is followed by its gifts.
     */
    public List<PromotionReportBean> options;

    /**
     * Becomes true only when an exception carries at least one other promotion. Otherwise it stays
     * false and no event is posted.
     */
    public boolean isRefresh;

    /**
     * cartListData and its list must be non-null, and promotions may be null. activity is used
     * only to build the refresh event.
     */
    public PromotionReportBody(Activity activity, CommonShopCartData cartListData, ShopCartPromotions promotions){

        options = new ArrayList<>();

        for (int i = 0; i < cartListData.list.size(); i++){

            CommonShopCartData.CartItem item = cartListData.list.get(i);

            // Lines that are not a sales type are left out entirely, together with any gifts they
            // might have.
            if (item.shopSales.isSalesType()){

                options.add(new PromotionReportBean(item));

                if (item.hasPromotions()){

                    // The category is compared in lower case. Any category other than these three,
                    // package included, adds no extra entries here; package contents go into the
                    // line's own entry instead.
                    switch (item.promotions.category.toLowerCase()){
                        case "single":
                            // Exchange products are reported only when the promotion is marked
                            // ended and the product is checked.
                            if (item.promotions.isEnd && item.promotions.exchange != null && item.promotions.exchange.exchangeProductList != null){
                                for (int k = 0; k < item.promotions.exchange.exchangeProductList.size(); k++){
                                    if (item.promotions.exchange.exchangeProductList.get(k).isChecked){
                                        options.add(new PromotionReportBean(item, item.promotions.exchange.exchangeProductList.get(k)));
                                    }
                                }
                            }
                            break;

                        case "gift":
                            // Gift products are reported whenever they are checked, with no isEnd
                            // check, unlike the other cases.
                            if (item.promotions.product != null && item.promotions.product.gifts != null && item.promotions.product.gifts.giftProductList != null){
                                for (int k = 0; k < item.promotions.product.gifts.giftProductList.size(); k++){
                                    if (item.promotions.product.gifts.giftProductList.get(k).isChecked){
                                        options.add(new PromotionReportBean(item, item.promotions.product.gifts.giftProductList.get(k)));
                                    }
                                }
                            }
                            break;

                        case "sufficegift":
                            // A null or empty mode adds nothing. Otherwise the mode picks the gift
                            // list or the exchange list, and again only once isEnd is set.
                            if (!TextUtils.isEmpty(item.promotions.mode)){
                                switch (item.promotions.mode.toLowerCase()){
                                    case "sufficetogift":
                                        if (item.promotions.isEnd && item.promotions.giftProductList != null){
                                            for (int k = 0; k < item.promotions.giftProductList.size(); k++){
                                                if (item.promotions.giftProductList.get(k).isChecked){
                                                    options.add(new PromotionReportBean(item, item.promotions.giftProductList.get(k)));
                                                }
                                            }
                                        }
                                        break;

                                    case "sufficetoexchange":
                                        if (item.promotions.isEnd && item.promotions.exchangeProductList != null){
                                            for (int k = 0; k < item.promotions.exchangeProductList.size(); k++){
                                                if (item.promotions.exchangeProductList.get(k).isChecked){
                                                    options.add(new PromotionReportBean(item, item.promotions.exchangeProductList.get(k)));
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

        if (promotions != null && promotions.excepts != null && promotions.excepts.size() > 0 && promotions.excepts.get(0) != null){//非法商品处理

            // The whole pass is skipped when the first exception is null. A null exception later
            // in the list is not guarded.
            for (int i = 0; i < promotions.excepts.size(); i++){

                ShopCartPromotions.Excepts except = promotions.excepts.get(i);

                // Exceptions with an invalidPromotionId of 0 or less are ignored. For the rest,
                // every entry with the same productId is moved to the first other promotion, or
                // cleared when there is none.
                if (except.invalidPromotionId > 0){

                    // other stays null when no alternative exists, and changePromotions then
                    // clears the entry's category and promotionId.
                    ShopCartPromotions.OtherPromotionsBean other = null;

                    if (except.otherPromotions != null && except.otherPromotions.size() > 0){

                        other = except.otherPromotions.get(0);

                        isRefresh = true;

                    }

                    for (int k = 0; k < options.size(); k++){

                        // Entries are matched by productId alone, so a line's entry and a gift
                        // entry with the same product id are both changed.
                        if (TextUtils.equals(options.get(k).productId, except.productId)){

                            options.get(k).changePromotions(other);

                            for (int m = 0; m < cartListData.list.size(); m++){

                                // Copies the entry's new promotion onto the cart line with the
                                // same itemId. A cleared entry sets that line's promotionId to 0
                                // and its category to an empty string.
                                if (cartListData.list.get(m).shopSales.itemId == options.get(k).itemId){

                                    if (options.get(k).promotionId != null){

                                        cartListData.list.get(m).shopSales.promotionId = options.get(k).promotionId;
                                        cartListData.list.get(m).shopSales.category = options.get(k).category;

                                    }else {

                                        cartListData.list.get(m).shopSales.promotionId = 0;
                                        cartListData.list.get(m).shopSales.category = "";

                                    }

                                }

                            }

                        }

                    }

                }

            }

        }

        // At most one event is posted per construction, however many exceptions supplied
        // replacements.
        if (isRefresh){

            EventBus.getDefault().post(new ShopCartRefreshEvent(activity));

        }

    }

    /**
     * Serializes only the options list, so isRefresh never appears in the output.
     */
    public String getJsonStr(){

        return new GsonUtils().getGson().toJson(options);

    }

    /**
     * One entry in the report. It is built either from a cart line, with gift 0, or from a
     * promotion's chosen product, with gift 1 or 2. changePromotions can later overwrite its
     * category and promotionId.
     */
    public class PromotionReportBean{

        //规定的字段
        public int itemId;//主键id
        public int quantity;//数量
        public int isChecked;//是否选中
        public String giftKey;//赠品或单品的itemId
        public int gift;//是普通商品，单品，赠品 0：普通,1:赠品单品，2：赠品

        //规定的字段
        public String eshopId;//品牌商品ID
        public String productId;//品牌商品ID

        public int isSuit;
        public String assembleKey;
        public String jsonContent;//组合商品

        //后台判断使用
        public String parentId;//套装关联ID
        public String category;
        /**
         * This is Integer rather than int so that null can mean no promotion. The exception pass
         * tests for that null before writing back to the cart line.
         */
        public Integer promotionId;

        /**
         * Copies the ids and quantity from the chosen product, and the promotion data from the
         * owning line. The line's category must be non-null, and for sufficegift its mode must be
         * too, because toLowerCase is called on both.
         */
        public PromotionReportBean(CommonShopCartData.CartItem item, ExchangeProductListBean product) {
            itemId = product.itemId;//主键id
            productId = product.productId;//品牌商品ID
            parentId = product.parentId;//套装ID
            quantity = product.getQuantity();//数量
            isChecked = 1;//是否选中
            isSuit = 0;//是套装商品
            assembleKey = "";//组合商品标识
            jsonContent = "[]";//组合商品信息

            category = item.promotions.category;
            promotionId = item.promotions.promotionId;

            // For example, "Gift" gives gift 2 with the line's posChildProductId as giftKey, while
            // "single" and sufficetoexchange give gift 1. Any other category leaves gift 0 and
            // giftKey null, because neither is assigned.
            switch (item.promotions.category.toLowerCase()){
                case "single":
                    gift = 1;//是普通商品，单品，赠品 0：普通,1:赠品单品，2：赠品
                    giftKey = "";//赠品或单品的itemId
                    break;

                case "gift":
                    gift = 2;//是普通商品，单品，赠品 0：普通,1:赠品单品，2：赠品
                    giftKey = item.shopSales.posChildProductId;//赠品或单品的itemId
                    break;

                case "sufficegift":
                    switch (item.promotions.mode.toLowerCase()){
                        case "sufficetogift":
                            gift = 2;//是普通商品，单品，赠品 0：普通,1:赠品单品，2：赠品
                            giftKey = "";//赠品或单品的itemId
                            break;

                        case "sufficetoexchange":
                            gift = 1;//是普通商品，单品，赠品 0：普通,1:赠品单品，2：赠品
                            giftKey = "";//赠品或单品的itemId
                            break;

                        default:
                            giftKey = "";//赠品或单品的itemId
                            break;

                    }
                    break;

            }

        }

        /**
         * A null argument means no valid promotion is left for the product, so the entry is
         * cleared to an empty category and a null promotionId.
         */
        public void changePromotions(ShopCartPromotions.OtherPromotionsBean other) {
            if (other != null){
                category = other.category;
                promotionId = other.promotionId;
            }else {
                category = "";
                promotionId = null;
            }
        }

        /**
         * Reports the cart line itself with its own selection state, quantity and suit flag. Only
         * a package promotion adds assembleKey and its product list.
         */
        public PromotionReportBean(CommonShopCartData.CartItem item) {

            itemId = item.shopSales.itemId;//主键id
            productId = item.shopSales.posChildProductId;//品牌商品ID
            eshopId = item.shopSales.eshopProductId;//品牌商品ID
            quantity = item.shopSales.getQuantity();//数量
            isChecked = item.shopSales.isSelect;//是否选中
            gift = 0;//是普通商品，单品，赠品 0：普通,1:赠品单品，2：赠品
            giftKey = "";//赠品或单品的itemId
            category = "";
            promotionId = null;
            assembleKey = "";//组合商品标识
            jsonContent = "[]";//组合商品信息

            if (item.hasPromotions()){

                category = item.promotions.category;
                promotionId = item.promotions.promotionId;

                // For example, a package with two products gives jsonContent holding two
                // PackageItemBean objects that share the promotionId. A package with no products
                // keeps "[]".
                if (TextUtils.equals(item.promotions.category.toLowerCase(), "package")){

                    assembleKey = item.promotions.group;//组合商品标识

                    if (item.promotions.products != null && item.promotions.products.size() > 0){

                        List<PackageItemBean> list = new ArrayList<>();

                        for (int i = 0; i < item.promotions.products.size(); i++){

                            list.add(new PackageItemBean(item.promotions.promotionId, item.promotions.products.get(i)));

                        }

                        // jsonContent is a String, so when getJsonStr serializes the outer list,
                        // this array is embedded as an escaped string rather than as nested
                        // objects.
                        jsonContent = new Gson().toJson(list);//组合商品信息

                    }

                }

            }

            isSuit = item.shopSales.isSuit;

        }

    }

    /**
     * One member of a package promotion, serialized into the owning entry's jsonContent.
     */
    public class PackageItemBean{

        public int promotionId;//赠品或组合商品的母ID
        public int parentId;//套装ID
        public int pOSChildProductId;//赠品或单品PosChildProductId
        public int quantity;//商品数量

        public PackageItemBean(int promotionId, ShopCartPromotions.ProductsBean products) {
            this.promotionId = promotionId;//赠品或组合商品的母ID
            parentId = products.parentId;//套装ID
            quantity = products.quantity;//商品数量

            // A non-numeric productId leaves pOSChildProductId at 0, and only the stack trace is
            // printed.
            try {
                pOSChildProductId = Integer.parseInt(products.productId);//赠品或单品PosChildProductId
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

}
