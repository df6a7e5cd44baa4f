/*
 * Shows a product list as a titled grid and passes taps on. setLayoutModuleType keeps the bean and
 * listener and sets a grid adapter over productListData, and onItemClick, which the constructor
 * registers on the grid, reads the same list by position. setLayoutModuleType must run before any
 * tap, since onItemClick uses both stored fields.
 */
package com.elreto.ui.product.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elreto.base.adapter.product.ProductGridAdapter;
import com.elreto.base.model.product.ProductListBeanV5;
import com.elreto.base.model.product.ProductListData;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.image.ImageCacheUtils;
import com.elreto.base.view.scroll.ScrollGridView;
import com.elreto.ui.product.R;
import com.elreto.ui.product.view.interfac.SubLayoutViewOnClickListener;

/**
 * "Recommended products" under a product: a two-column grid of the first page; the page's own
 * "see more" row opens the rest.
 */
public class ProductListVerticalView extends LinearLayout implements AdapterView.OnItemClickListener {

    private TextView titleView;
    private ScrollGridView gridView;
    private ProductListBeanV5 productListBean;
    private SubLayoutViewOnClickListener listener;

    public ProductListVerticalView(Context context) {
        this(context, null);
    }

    public ProductListVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.view_product_list_vertical, this);
        titleView = view.findViewById(R.id.name_item);
        gridView = view.findViewById(R.id.gv_item);
        gridView.setOnItemClickListener(this);
    }

    /**
     * Calling this again swaps in the new bean and listener for later taps.
     */
    public void setLayoutModuleType(ProductListBeanV5 productListBean, SubLayoutViewOnClickListener listener) {
        this.productListBean = productListBean;
        this.listener = listener;
        titleView.setText(LanguageDaoUtils.getStrByFlag(getContext(), "RecommendedProducts"));
        // The adapter gets the same list that onItemClick indexes, so grid positions match list
        // indices.
        gridView.setAdapter(new ProductGridAdapter(getContext(), productListBean.data.productListData));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ProductListData product = productListBean.data.productListData.get(position);
        // As in the other product lists, an empty id or "0" has no product to open.
        if (TextUtils.isEmpty(product.eshopProductId) || TextUtils.equals("0", product.eshopProductId)) {
            return;
        }
        // The tapped cell's item_image view goes to ImageCacheUtils, keyed by the product id,
        // before the listener runs.
        ImageCacheUtils.setBitmapToLocal(getContext(), (ImageView) view.findViewById(R.id.item_image), product.eshopProductId);
        listener.onItemClick(product.eshopProductId);
    }
}
