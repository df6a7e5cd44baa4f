/*
 * Routes the category tab's actions to other screens and to the home activity's tab stack. Picking
 * a child category opens ProductListActivity with that category's id and name. Arguments handed to
 * the fragment push a fresh CategoryFragment onto tab 1 of the host, and going back reselects that
 * tab. Both tab calls cast getActivity() to ABLEHomeActivity, so this fragment has to be hosted
 * there.
 */
package com.elreto.line.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.elreto.line.R;
import com.elreto.line.ui.product.ProductListActivity;
import com.elreto.line.ui.product.search.SearchActivity;
import com.elreto.line.ui.zxing.CaptureActivity;
import com.elreto.ui.main.ABLEHomeActivity;
import com.elreto.ui.main.fragment.product.ABLECategoryFragment;

/**
 * Category tab (tab id 1); child categories open on the tab's own stack.
 */
public class CategoryFragment extends ABLECategoryFragment {

    @Override
    protected void openProductList(String classId, String className) {
        Intent intent = new Intent(getContext(), ProductListActivity.class);
        intent.putExtra("isProductListUI", true);
        intent.putExtra("classId", classId);
        intent.putExtra("typeName", className);
        startActivity(intent);
        // This must follow startActivity so that the slide animation applies to the launch just
        // made.
        getActivity().overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    protected void onItemSelected(int position, String childID, String categoryName) {
        // The list position is dropped; only the child id and name reach the product list.
        openProductList(childID, categoryName);
    }

    @Override
    protected void onArgumentsReceived(Bundle bundle) {
        ((ABLEHomeActivity) getActivity()).pushFragment(this, 1, CategoryFragment.class, bundle);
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
