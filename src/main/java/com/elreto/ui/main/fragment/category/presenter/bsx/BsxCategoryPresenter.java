/*
 * Fetches the BSX category list for a screen and passes the parsed result back through
 * BsxCategoryView. loadBsxCategories sends a GET request with the shared versioned parameters. A
 * reply is parsed with Gson and handed on, while a failed request calls onLoadFailed instead.
 */
package com.elreto.ui.main.fragment.category.presenter.bsx;

import android.app.Activity;

import com.elreto.base.model.category.CategoryBSXBean;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.google.gson.Gson;

import java.util.Map;

public class BsxCategoryPresenter {

    private BsxCategoryView view;

    public BsxCategoryPresenter(BsxCategoryView view) {
        this.view = view;
    }


    public void loadBsxCategories(Activity context) {
        String url = "https://api.shop.example/shop/api/Class/GetCategoryListBSXV5";
        Map params = CommonParams.buildParamsWithVersion(context);

        RequestManager.getInstance(context).get(url, params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String result) {
                CategoryBSXBean bsxBean = null;
                try {
                    bsxBean = new Gson().fromJson(result, CategoryBSXBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If Gson cannot parse the reply, bsxBean stays null and the view receives null,
                // so showBsxCategories must handle that case.
                view.showBsxCategories(bsxBean);
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String url) {
                view.onLoadFailed();
            }
        });
    }
}
