/*
 * Connects the product tap, the lazy-load hook and the scan button of ABLESixthCategoryFragment to
 * product detail, search and the zxing capture screen.
 */
package com.elreto.line.ui.main.fragment;

import android.content.Intent;

import com.elreto.base.model.product.ProductDetailBody;
import com.elreto.line.R;
import com.elreto.line.ui.product.ProductDetailActivity;
import com.elreto.line.ui.product.search.SearchActivity;
import com.elreto.line.ui.zxing.CaptureActivity;
import com.elreto.ui.main.fragment.product.ABLESixthCategoryFragment;

public class SixthCategoryFragment extends ABLESixthCategoryFragment {


    @Override
    protected void openProductDetail(String productId) {
        Intent intent = new Intent(getContext(), ProductDetailActivity.class);
        // ProductDetailActivity receives a ProductDetailBody wrapping the id, with 0 as the second
        // constructor argument, rather than the bare id.
        ProductDetailBody body = new ProductDetailBody(productId, 0);
        intent.putExtra("ProductDetailBody", body);
        startActivity(intent);
    }

    @Override
    protected void checkLazyLoad() {
        // Search opens on every call, tagged "classify_search" under search_type so SearchActivity
        // can tell where it was launched from.
        Intent intent = new Intent(getContext(), SearchActivity.class);
        intent.putExtra("search_type", "classify_search");
        getActivity().overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
        startActivity(intent);
    }

    @Override
    public void openScanner() {
        Intent intent = new Intent(getContext(), CaptureActivity.class);
        startActivity(intent);
        // The scanner uses a fade rather than the slide used for search.
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
