/*
 * Binds a product list into a titled horizontal RecyclerView. The constructor inflates the layout
 * and sets a left-to-right layout manager, and each setLayoutModuleType call sets the localized
 * title and a new adapter.
 */
package com.elreto.ui.product.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elreto.base.model.product.ProductListBeanV5;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.ui.product.R;
import com.elreto.ui.product.adapter.ProductHorizontalSmallAdapterV2;
import com.elreto.ui.product.view.interfac.SubLayoutViewOnClickListener;

/**
 * "You may also like" under a product: a row of products that scrolls sideways, ending in a
 * "more" tile when the list has further pages.
 */
public class ProductListHorizontalViewV2 extends LinearLayout {

    private TextView titleView;
    private RecyclerView productList;

    public ProductListHorizontalViewV2(Context context) {
        this(context, null);
    }

    public ProductListHorizontalViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.view_product_list_horizontal_v2, this);
        titleView = view.findViewById(R.id.name_item);
        productList = view.findViewById(R.id.product_rv);
        productList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setLayoutModuleType(ProductListBeanV5 productListBean, SubLayoutViewOnClickListener listener) {
        // The title text comes from the language table under the MayLikeTheProduct key, not from
        // string resources.
        titleView.setText(LanguageDaoUtils.getStrByFlag(getContext(), "MayLikeTheProduct"));
        // The flag is totalPages > 1, so one page gives false and three give true. Taps reach the
        // listener through the adapter, and each call replaces the previous adapter.
        productList.setAdapter(new ProductHorizontalSmallAdapterV2(getContext(), productListBean.data.productListData, productListBean.data.totalPages > 1, listener));
    }
}
