/*
 * Loads the category tree and the first page of products for a category screen, and reports
 * results through CategoryProductView. Categories are shown from a local cache first and then
 * refreshed from the server. The raw JSON of the server reply becomes the new cache. Each call to
 * loadProducts makes one request with fixed paging. The presenter holds no state besides its view,
 * so the two loads do not depend on each other.
 */
package com.elreto.ui.main.fragment.category.presenter.list;

import android.app.Activity;

import com.elreto.base.log.LogUtil;
import com.elreto.base.model.FifthCategoryModel;
import com.elreto.base.model.product.LoveClassBean;
import com.elreto.base.model.product.ProductListBeanV5;
import com.elreto.base.model.product.ProductListData;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.CommonUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.gson.GsonUtils;
import com.elreto.ui.main.fragment.b.CategoryViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CategoryProductPresenter {

    private CategoryProductView view;

    public CategoryProductPresenter(CategoryProductView view) {
        this.view = view;
    }

    /**
     * isDropDownRefresh chooses the start of the load. When false, cached categories are shown at
     * once. When true, the cache is cleared first. The network request runs in both cases, so on a
     * non-refresh load the view can receive showCategories twice.
     */
    public void loadCategories(Activity context, boolean isDropDownRefresh) {
        if (!isDropDownRefresh) {
            LoveClassBean cache = CategoryViewUtils.loadCategoryCache(context);
            List<FifthCategoryModel> saveList = new CommonUtils().formatFifthCategoryModel(cache);
            // An empty list built from the cache is never passed to the view. Only the network
            // reply can show an empty category list.
            if (saveList.size() > 0) {
                view.showCategories(saveList);
            }
        } else {
            CategoryViewUtils.saveCategoryCache(context, "");
        }

        String url = "https://api.shop.example/shop/api/Class/GetCategoryListV5";
        Map map = CommonParams.buildParamsWithVersion(context);
        RequestManager.getInstance(context).get(url, map, new RequestManager.JsonListener() {
            @Override
            public void  xxJson(String result) {
                LogUtil.verbose("BaseCategory", "所有类别:" + result);
                LoveClassBean loveClassBean = null;
                try {
                    loveClassBean = new GsonUtils().getGson().fromJson(result, LoveClassBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The raw reply string is stored rather than the parsed bean, so the next cached
                // load parses it again through loadCategoryCache.
                CategoryViewUtils.saveCategoryCache(context, result);
                List<FifthCategoryModel> categoryList = new CommonUtils().formatFifthCategoryModel(loveClassBean);
                // Unlike the cache path, this call is made even when the formatted list is empty,
                // so a server reply with no categories still reaches the view.
                view.showCategories(categoryList);
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String url) {
                view.onLoadFailed();
                ABLEToastUtils.showToast(context, LanguageDaoUtils.getStrByFlag("NetworkError"));
            }
        });
    }


    /**
     * Requests page 1 with 20 items for the given class ids. classIds is returned with the list so
     * the view can tell which category a reply belongs to when several requests are in flight.
     */
    public void loadProducts(Activity context, String classIds) {
        String url = "https://api.shop.example/shop/api/eshopproduct/GetPagedListV5";
        Map map = CommonParams.buildParams(context);
        // Concatenating with an empty string turns a null classIds into the text "null" instead of
        // putting a null value in the map.
        map.put("classId", "" + classIds);
        map.put("productName", "");
        map.put("pageIndex", "1");
        map.put("pageSize", "20");
        RequestManager.getInstance(context).get(url, map, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String result) {
                ProductListBeanV5 productListBean1 = null;
                try {
                    productListBean1 = new GsonUtils().getGson().fromJson(result, ProductListBeanV5.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A missing bean, missing data, a null list or an empty list all become a new
                // empty ArrayList, so showProducts never receives a null list from a reply.
                if (productListBean1 == null || productListBean1.data == null || productListBean1.data.productListData == null || productListBean1.data.productListData.size() <= 0) {
                    view.showProducts(new ArrayList<ProductListData>(),classIds);
                } else {
                    view.showProducts(productListBean1.data.productListData,classIds);
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String url) {
                // A failed product request is reported the same way as an empty result, plus a
                // toast. onLoadFailed is used only for categories.
                view.showProducts(new ArrayList<ProductListData>(),classIds);
                ABLEToastUtils.showToast(context, LanguageDaoUtils.getStrByFlag(context, "NetworkError"));
            }
        });
    }
}
