/*
 * Connects the tabbed three-level category page to the product list, search and scanner screens.
 * Unlike the other category tabs, it takes no part in the home activity's tab stack; every action
 * starts a new activity.
 */
package com.elreto.line.ui.main.fragment;

import android.content.Intent;

import com.elreto.line.R;
import com.elreto.line.ui.product.ProductListActivity;
import com.elreto.line.ui.product.search.SearchActivity;
import com.elreto.line.ui.zxing.CaptureActivity;
import com.elreto.ui.main.fragment.product.ABLEThirdCategoryFragmentV2;

/**
 * Category tab in the tabbed three-level style.
 */
public class CategoryFragmentV3 extends ABLEThirdCategoryFragmentV2 {

    /**
     * levelFlag is not forwarded and no typeName extra is set, so ProductListActivity receives
     * only the category id and the list flag.
     */
    @Override
    protected void openCategory(String categoryID, String levelFlag) {
        Intent intent = new Intent(getContext(), ProductListActivity.class);
        intent.putExtra("isProductListUI", true);
        intent.putExtra("classId", categoryID);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    protected void onSearchClick() {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        intent.putExtra("search_type", "classify_search");
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    public void onHeadMenuClick() {
        startActivity(new Intent(getContext(), CaptureActivity.class));
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
