/*
 * Maps the three actions of the one-page category layout to activities. The head menu opens the
 * scanner with a fade. Search opens SearchActivity with classify_search and a slide. A product
 * opens ProductDetailActivity with its id wrapped in a ProductDetailBody.
 */
package com.elreto.line.ui.main.fragment;

import android.content.Intent;

import com.elreto.base.model.product.ProductDetailBody;
import com.elreto.line.R;
import com.elreto.line.ui.product.ProductDetailActivity;
import com.elreto.line.ui.product.search.SearchActivity;
import com.elreto.line.ui.zxing.CaptureActivity;
import com.elreto.ui.main.fragment.product.ABLEFifthCategoryFragment;

/**
 * Category tab of site 641: categories with their products on one page.
 */
public class FifthCategoryFragment extends ABLEFifthCategoryFragment {

    @Override
    public void openHeadMenu() {
        startActivity(new Intent(getContext(), CaptureActivity.class));
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void openSearch() {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        intent.putExtra("search_type", "classify_search");
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    protected void openProductDetail(String productId) {
        Intent intent = new Intent(getContext(), ProductDetailActivity.class);
        // The product id is the first ProductDetailBody argument. No overridePendingTransition
        // follows this launch, so it uses the system default transition.
        intent.putExtra("ProductDetailBody", new ProductDetailBody(productId, 0));
        startActivity(intent);
    }
}
