/*
 * Builds the request parameters for adding a product to the shopping cart. One of four
 * constructors fills the public fields for a plain product, a promoted product, a promoted product
 * with chosen gift or exchange items, or a JSON-described group purchase. getMap then merges those
 * fields into the common versioned parameter map. The child-item constructor turns only the
 * checked ExchangeProductListBean entries into a JSON array kept in childProducts, which getMap
 * sends as ChildProducts.
 */
package com.elreto.base.model;

import android.text.TextUtils;

import com.google.gson.Gson;

import com.elreto.base.app.ABLEBaseApplication;
import com.elreto.base.request.CommonParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddShopCartBody {
    //请求参数
    public String eshopProductID, pOSChildProductId, quantity, category, promotionId,jsonContent;

    public AddShopCartBody(String eshopProductID, String pOSChildProductId, String quantity) {
        this.eshopProductID = eshopProductID;
        this.pOSChildProductId = pOSChildProductId;
        this.quantity = quantity;
    }

    public AddShopCartBody(String category, int promotionId, String eshopProductID, String pOSChildProductId, String quantity) {
        this.category = category;
        // promotionId is kept as a string so getMap can put it straight into the map; for example
        // 12 becomes "12".
        this.promotionId = promotionId + "";
        this.eshopProductID = eshopProductID;
        this.pOSChildProductId = pOSChildProductId;
        this.quantity = quantity;
    }

    public AddShopCartBody(String category, int promotionId, String eshopProductID, String pOSChildProductId, String quantity
            , ArrayList<ExchangeProductListBean> childProducts) {

        this.category = category;
        this.promotionId = promotionId + "";
        this.eshopProductID = eshopProductID;
        this.pOSChildProductId = pOSChildProductId;
        this.quantity = quantity;

        //选中的子商品序列化为JSON
        List<SingleChildProduct> childProductList = new ArrayList<>();
        // childProducts must not be null here, or size() throws.
        for (int i = 0; i < childProducts.size(); i++) {
            if (childProducts.get(i).isChecked) {
                SingleChildProduct singleChildProduct = new SingleChildProduct();
                singleChildProduct.ProductId = childProducts.get(i).getProductId();
                singleChildProduct.Gift = 1;
                // Each checked child takes the parent's pOSChildProductId as its GiftKey, and Gift
                // and IsChecked are both fixed at 1.
                singleChildProduct.GiftKey = pOSChildProductId;
                singleChildProduct.ParentId = childProducts.get(i).getParentId();
                singleChildProduct.Quantity = childProducts.get(i).getQuantity();
                singleChildProduct.IsChecked = 1;
                childProductList.add(singleChildProduct);
            }
        }
        // When nothing is checked, childProducts stays null and getMap leaves out ChildProducts.
        if (childProductList.size() > 0)
            this.childProducts = new Gson().toJson(childProductList);
    }

    public AddShopCartBody(String category, int promotionId, String json, String assembleKey) {
        this.category = category;
        this.promotionId = promotionId + "";
        this.jsonContent = json;
        this.assembleKey = assembleKey;
    }

    public class SingleChildProduct {
        public int ProductId, Gift, Quantity, ParentId, IsChecked;
        public String GiftKey;
    }

    public String assembleKey; //拼团
    public String childProducts;//换购&赠品

    //组装请求参数，未传商品时使用默认值
    public Map<String, String> getMap() {

        Map<String, String> map = CommonParams.buildParamsWithVersion(ABLEBaseApplication.instance);


        // promotionId, jsonContent and assembleKey are sent only when category is non-empty. Every
        // constructor that takes a category also sets promotionId.
        if (!TextUtils.isEmpty(category)) {
            map.put("category", category);
            map.put("promotionId", promotionId);
            if (!TextUtils.isEmpty(jsonContent)) {
                map.put("jsonContent", jsonContent);

            }
            if (!TextUtils.isEmpty(assembleKey)) {
                map.put("assembleKey", assembleKey);
            }

        }

       // When eshopProductID is empty, as with the group-purchase constructor, the product fields
       // fall back to "0", "0" and quantity "1".
       if (!TextUtils.isEmpty(eshopProductID)) {
            map.put("pOSChildProductId", pOSChildProductId);
            map.put("eshopProductID", eshopProductID);
            map.put("quantity", quantity + "");
        } else {
            map.put("eshopProductID", "0");
            map.put("pOSChildProductId", "0");
            map.put("quantity", "1");
        }


        // Only the child-item constructor can set childProducts, so the other constructors never
        // send ChildProducts.
        if (!TextUtils.isEmpty(childProducts)) {
            map.put("ChildProducts", childProducts);
        }



        return map;
    }
}
