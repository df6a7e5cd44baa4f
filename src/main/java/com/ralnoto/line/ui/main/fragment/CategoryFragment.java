/*
 * Supplies the category tab's hooks: open a product list for a chosen class, and ask the host
 * activity to close or replace the fragment at tab position 1.
 */
package com.ralnoto.line.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.ralnoto.line.R;
import com.ralnoto.line.ui.main.MainActivity;
import com.ralnoto.line.ui.product.ProductListActivity;
import com.ralnoto.ui.main.fragment.product.ABLECategoryFragment;

public class CategoryFragment extends ABLECategoryFragment {

    private static final String TAG = "CategoryFragment";
    @Override
    protected void startToProductList(String classId, String typeName) {
        // Both the class id and the display name travel as string extras.
        Intent intent = new Intent(getContext(), ProductListActivity.class);
        intent.putExtra("classId",classId);
        intent.putExtra("typeName",typeName);
        // Started through the context, while the transition is set on the activity; both must be
        // attached or this throws.
        getContext().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_to_left,R.anim.left_to_left);
    }

    @Override
    protected void closeFragment() {
        // Does nothing when the host is not MainActivity, rather than failing a cast.
        if(getActivity() instanceof MainActivity){
            ((MainActivity)getActivity()).closeFragment(1);
        }
    }

    @Override
    protected void turnToFragment(Bundle b) {
        // Index 1 matches the category tab's position set in MainActivity.initFragment.
        if(getActivity() instanceof MainActivity){
            ((MainActivity)getActivity()).turnToFragment(this,1,CategoryFragment.class,b);
        }
    }
}
