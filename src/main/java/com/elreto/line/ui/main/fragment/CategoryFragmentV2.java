/*
 * Handles the one-page category tab's actions the same way CategoryFragment does, except that the
 * product-list launch is written inline in onItemSelected. Arguments push another
 * CategoryFragmentV2 onto tab 1 of the host ABLEHomeActivity, and going back reselects tab 1.
 * Search opens SearchActivity in classify_search mode, and the head menu opens the scanner with a
 * fade.
 */
package com.elreto.line.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.elreto.line.R;
import com.elreto.line.ui.product.ProductListActivity;
import com.elreto.line.ui.product.search.SearchActivity;
import com.elreto.line.ui.zxing.CaptureActivity;
import com.elreto.ui.main.ABLEHomeActivity;
import com.elreto.ui.main.fragment.product.ABLESecondCategoryFragment;

/**
 * Category tab (tab id 1) in the one-page style, with its children in a grid.
 */
public class CategoryFragmentV2 extends ABLESecondCategoryFragment {

    @Override
    protected void onItemSelected(int position, String childID, String categoryName) {
        Intent intent = new Intent(getContext(), ProductListActivity.class);
        intent.putExtra("isProductListUI", true);
        intent.putExtra("classId", childID);
        intent.putExtra("typeName", categoryName);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    /**
     * Pushes a new instance of this same class carrying the received bundle, so a child category
     * opens as another page on tab 1 rather than as a new activity.
     */
    @Override
    protected void onArgumentsReceived(Bundle bundle) {
        ((ABLEHomeActivity) getActivity()).pushFragment(this, 1, CategoryFragmentV2.class, bundle);
    }

    @Override
    protected void goBack() {
        ((ABLEHomeActivity) getActivity()).selectTabById(1);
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
