/*
 * Turns the home page's callbacks into activity launches, and each callback only builds an Intent
 * and starts it. A product opens its detail page. Product lists and module lists both open
 * ProductListActivity, with different flags. A news id opens its message detail, and a title with
 * a link opens the in-app web page.
 */
package com.elreto.line.ui.main.fragment;

import android.content.Intent;

import com.elreto.base.model.product.ProductDetailBody;
import com.elreto.line.R;
import com.elreto.line.ui.message.MessageDetailActivity;
import com.elreto.line.ui.product.ProductDetailActivity;
import com.elreto.line.ui.product.ProductListActivity;
import com.elreto.line.ui.product.search.SearchActivity;
import com.elreto.line.ui.web.LinkWebActivity;
import com.elreto.line.ui.zxing.CaptureActivity;
import com.elreto.ui.main.fragment.home.ABLEHomeFragmentV4;

/**
 * Home tab; the blocks report their taps through ItemActionListener: a product, a product list
 * (PLIST), a module's "more", a news item (NEWSINFO) and a link (URL).
 */
public class HomeFragment extends ABLEHomeFragmentV4 {

    @Override
    protected void checkLazyLoad() {
        // Opens search with no search_type extra, unlike the category tabs, which pass
        // classify_search.
        startActivity(new Intent(getContext(), SearchActivity.class));
        getActivity().overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    public void onScanClick() {
        startActivity(new Intent(getContext(), CaptureActivity.class));
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onItemClick(String productNumber) {
        Intent intent = new Intent(getContext(), ProductDetailActivity.class);
        intent.putExtra("ProductDetailBody", new ProductDetailBody(productNumber, 0));
        startActivity(intent);
    }

    @Override
    public void onSelectOption(String type, String productNumber) {
        // type is sent as the list title (typeName) and productNumber as the class id, under the
        // same isProductListUI flag the category tabs use.
        Intent intent = new Intent(getContext(), ProductListActivity.class);
        intent.putExtra("isProductListUI", true);
        intent.putExtra("classId", productNumber);
        intent.putExtra("typeName", type);
        startActivity(intent);
    }

    /**
     * "More" of a product module: its title and module id.
     */
    @Override
    public void onEditItem(String type, String productNumber) {
        Intent intent = new Intent(getContext(), ProductListActivity.class);
        // Only the flag differs from onSelectOption: isHomeRecommended is set instead of
        // isProductListUI, and the module id still travels under classId.
        intent.putExtra("isHomeRecommended", true);
        intent.putExtra("classId", productNumber);
        intent.putExtra("typeName", type);
        startActivity(intent);
    }

    @Override
    public void onDeleteItem(String productNumber) {
        Intent intent = new Intent(getContext(), MessageDetailActivity.class);
        intent.putExtra("newsId", productNumber);
        startActivity(intent);
    }

    @Override
    public void onFilterChanged(String selectAll, String productNums) {
        // selectAll goes in as the title extra and productNums as the link extra, the same keys
        // that openUrl uses in the category tab.
        Intent intent = new Intent(getContext(), LinkWebActivity.class);
        intent.putExtra("title", selectAll);
        intent.putExtra("link", productNums);
        startActivity(intent);
    }
}
