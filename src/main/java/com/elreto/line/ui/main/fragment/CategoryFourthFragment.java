/*
 * Turns taps on the inherited category page into screen launches. A category opens its product
 * list, a product opens its detail page, a link opens the in-app web page, and the search entry
 * opens SearchActivity with search_type set to classify_search. Each method only builds an Intent
 * and starts it. The search and product-list launches then swap the default transition for a
 * right-to-left slide.
 */
package com.elreto.line.ui.main.fragment;

import android.content.Intent;

import com.elreto.base.model.product.ProductDetailBody;
import com.elreto.line.R;
import com.elreto.line.ui.product.ProductDetailActivity;
import com.elreto.line.ui.product.ProductListActivity;
import com.elreto.line.ui.product.search.SearchActivity;
import com.elreto.line.ui.web.LinkWebActivity;
import com.elreto.ui.main.fragment.product.ABLEFourthCategoryFragment;

/**
 * Category tab of site 534: category tabs with a banner header.
 */
public class CategoryFourthFragment extends ABLEFourthCategoryFragment {

    @Override
    protected void checkLazyLoad() {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        intent.putExtra("search_type", "classify_search");
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    protected void openCategory(String classID, String name) {
        Intent intent = new Intent(getContext(), ProductListActivity.class);
        intent.putExtra("isProductListUI", true);
        intent.putExtra("classId", classID);
        intent.putExtra("typeName", name);
        startActivity(intent);
        // overridePendingTransition comes right after startActivity so that the slide applies to
        // this launch and not to a later one.
        getActivity().overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    public void openUrl(String url) {
        Intent intent = new Intent(getContext(), LinkWebActivity.class);
        intent.putExtra("title", "");
        intent.putExtra("link", url);
        startActivity(intent);
    }

    @Override
    protected void openProductDetail(String id) {
        // The detail and link launches add no transition override, so they keep the system default
        // animation.
        Intent intent = new Intent(getContext(), ProductDetailActivity.class);
        intent.putExtra("ProductDetailBody", new ProductDetailBody(id, 0));
        startActivity(intent);
    }
}
