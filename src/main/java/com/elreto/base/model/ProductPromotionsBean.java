/*
 * Gathers product ids, per-line options and app and member context into one object and renders it
 * as JSON-like text through toString. Both constructors fill the same context fields: commUserId
 * from the app info, fixed platform values, the current language and currency, and the member id.
 * The list constructor takes product ids as given. The cart constructor derives ids and Option
 * entries from each cart item by its sales type, so one packaged item can yield several entries.
 */
package com.elreto.base.model;

import android.content.Context;
import android.text.TextUtils;

import com.elreto.base.model.cart.CommonShopCartData;
import com.elreto.base.model.cart.PackageChildProductBean;
import com.elreto.base.model.setting.LogoBeanV5;
import com.elreto.base.util.AppAreaUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.MemberInfoUtilsV5;

import java.util.ArrayList;

public class ProductPromotionsBean {

    public String commUserId;
    public String platformId;
    public String platform;
    /**
     * Product ids in insertion order; from a cart these are the child product id of plain items
     * and the productId of every package child.
     */
    public ArrayList<Integer> products;
    public String language;
    public String currency;
    public String memberId;
    /**
     * Left null by the list constructor and filled only by the cart constructor; toString drops
     * the options key when it is null or empty.
     */
    public ArrayList<Option> options;

    /**
     * One priced line of the request: quantity, unit price, parent and product id, selection flag,
     * and optional promotion id and group.
     */
    public class Option {
        public int quantity;
        public double unitPrice;
        public int parentId;
        public int productId;
        public boolean selected;
        public String promotionId;
        public String group;

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder("{" +
                    "quantity:" + quantity +
                    ", unitPrice:" + unitPrice +
                    ", parentId:" + parentId +
                    ", productId:" + productId +
                    ", selected:" + selected
            );
            if(!TextUtils.isEmpty(promotionId)){
                stringBuilder.append(", promotionId:").append(promotionId);
            }
            if(!TextUtils.isEmpty(group)){
                stringBuilder.append(", group:'").append(group).append("'");
            }
            stringBuilder.append("}");
            return stringBuilder.toString();
        }
    }
    /**
     * Used when only product ids are known; the list is stored by reference and options stays
     * null.
     */
    public ProductPromotionsBean(Context context,ArrayList<Integer> products){
        AppAreaUtils appAreaUtils = new AppAreaUtils();
        this.products = products;
        LogoBeanV5 appInfo = AppInfoUtils.getAppInfo(context);
        // Falls back to "0" when app info, its data, or its commUserId is missing or empty.
        if (appInfo != null  && appInfo.data != null && !TextUtils.isEmpty(appInfo.data.commUserId)) {
            commUserId = appInfo.data.commUserId;
        } else {
            commUserId = "0";
        }
        platform = "Android";
        platformId = "461";
        language = appAreaUtils.getLanguage(context);
        currency = appAreaUtils.getCurrencySymbolNoSpace();
        memberId = MemberInfoUtilsV5.getMemberIdForMap(context);
    }

    @Override
    public String toString() {
        // Joins ids with commas inside brackets, so ids 3 and 7 give "[3,7]" and a null or empty
        // list gives "[]".
        StringBuilder products = new StringBuilder("[");
        if(this.products != null && this.products.size() > 0){
            for (int i = 0; i < this.products.size(); i++) {
                if(i == 0){
                    products.append(this.products.get(i));
                }else{
                    products.append(",");
                    products.append(this.products.get(i));
                }
            }
        }
        products.append("]");
        // Both branches write the same keys; only this one adds options, each entry rendered by
        // Option.toString.
        if( options != null && options.size() >= 1){
            StringBuilder option = new StringBuilder("[");
            for (int i = 0; i < options.size(); i++) {
                if(i == 0){
                    option.append(options.get(i));
                }else{
                    option.append(",");
                    option.append(options.get(i));
                }
            }
            option.append("]");

            return "{" +
                    "commUserId:" + commUserId +
                    ", platformId:" + platformId +
                    ", platform:'" + platform + '\'' +
                    ", products:" + products.toString() +
                    ", language:'" + language + '\'' +
                    ", currency:'" + currency + '\'' +
                    ", memberId:" + memberId +
                    ", options:" + option +
                    '}';
        }else{
            return "{" +
                    "commUserId:" + commUserId +
                    ", platformId:" + platformId +
                    ", platform:'" + platform + '\'' +
                    ", products:" + products.toString() +
                    ", language:'" + language + '\'' +
                    ", currency:'" + currency + '\'' +
                    ", memberId:" + memberId +
                    '}';
        }
    }

    /**
     * Walks every cart item and maps it by salesType: 102 adds one option for the item, 119 adds
     * one option per package child, and any other type adds nothing.
     */
    public ProductPromotionsBean(Context context, CommonShopCartData shopCartData){
        AppAreaUtils appAreaUtils = new AppAreaUtils();
        LogoBeanV5 appInfo = AppInfoUtils.getAppInfo(context);
        if (appInfo != null  && appInfo.data != null && !TextUtils.isEmpty(appInfo.data.commUserId)) {
            commUserId = appInfo.data.commUserId;
        } else {
            commUserId = "0";
        }
        platform = "Android";
        language = appAreaUtils.getLanguage(context);
        currency = appAreaUtils.getCurrencySymbolNoSpace();
        memberId = MemberInfoUtilsV5.getMemberIdForMap(context);
        platformId = "461";
        products = new ArrayList<>();
        options = new ArrayList<>();
        for (int i = 0; i < shopCartData.list.size(); i++) {
            CommonShopCartData.CartItem cartItem = shopCartData.list.get(i);
            switch (cartItem.shopSales.getsalesType()){
                case  102: // 普通商品
                    // An unparsable posChildProductId becomes 0, and that 0 is still added to
                    // products and used as productId.
                    int parseInt = 0;
                    try {
                        parseInt = Integer.parseInt(cartItem.shopSales.posChildProductId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    products.add(parseInt);
                    Option product = new Option();
                    product.quantity = cartItem.shopSales.getQuantity();
                    product.unitPrice = cartItem.shopSales.numPrice;
                    // The parent id comes from posProductId with the same fallback to 0.
                    int p_parseInt = 0;
                    try {
                        p_parseInt = Integer.parseInt(cartItem.shopSales.posProductId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    product.parentId = p_parseInt;
                    product.productId = parseInt;
                    // isSelect is an int flag; only the value 1 counts as selected.
                    product.selected = cartItem.shopSales.isSelect == 1;
                    // A promotionId of 0 leaves the option's promotionId null, so toString omits
                    // it.
                    if(cartItem.shopSales.promotionId != 0){
                        product.promotionId = "" + cartItem.shopSales.promotionId;
                    }
                    options.add(product);
                    break;
                case  119:// 集团商品
                    // A package without children adds nothing to products or options.
                    if(cartItem.shopSales.packageProductDto != null && cartItem.shopSales.packageProductDto.size() > 0){
                        for (int j = 0; j < cartItem.shopSales.packageProductDto.size(); j++) {
                            PackageChildProductBean packageChildProductBean = cartItem.shopSales.packageProductDto.get(j);
                            products.add(packageChildProductBean.productId);
                            Option option = new Option();
                            // Child quantity is scaled by the package's cart quantity: 2 per
                            // package and a cart quantity of 3 give 6.
                            option.quantity = packageChildProductBean.quantity * cartItem.shopSales.getQuantity();
                            option.unitPrice = packageChildProductBean.getUnitPrice();
                            option.parentId = packageChildProductBean.parentId;
                            option.productId = packageChildProductBean.productId;
                            option.selected = cartItem.shopSales.isSelect == 1;
                            // Unlike plain items, promotionId is set even when it is 0, giving the
                            // non-empty text "0"; every child of one package gets the same
                            // assembleKey as group.
                            option.promotionId = cartItem.shopSales.promotionId + "";
                            option.group = cartItem.shopSales.assembleKey;
                            options.add(option);
                        }
                    }
                    break;
            }
        }
    }
}
