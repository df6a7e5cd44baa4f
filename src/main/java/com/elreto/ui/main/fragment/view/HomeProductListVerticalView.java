/*
 * Shows a titled product grid for a home module and reports product taps. bindProductList stores
 * the module and listener, shows the localized see-more link only for Vertical_MORE lists with
 * hasMore 1, pads the grid by the bottom margin, and puts a fresh ProductGridAdapter on the grid.
 * setRefresh swaps in new module data, reusing the adapter when one exists. A tap on a grid item
 * looks up the product in the stored module, caches its image through ImageCacheUtils, and passes
 * the product id to the listener.
 */
package com.elreto.ui.main.fragment.view;

import com.elreto.ui.main.fragment.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elreto.base.adapter.product.ProductGridAdapter;
import com.elreto.base.log.LogUtil;
import com.elreto.base.model.setting.HomeLayoutDataBean;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.image.ImageCacheUtils;
import com.elreto.base.view.scroll.ScrollGridView;
import com.elreto.ui.main.fragment.view.click.ItemActionListener;

public class HomeProductListVerticalView extends LinearLayout implements AdapterView.OnItemClickListener, View.OnClickListener {

    private TextView titleView;
    private TextView moreView;
    private ScrollGridView gridView;
    private ProductGridAdapter adapter;
    private HomeLayoutDataBean.LayoutModuleType module;
    private ItemActionListener listener;
    /**
     * Context given to the constructors; used for inflation, the adapter and localized text.
     */
    private Context context;

    /**
     * The shorter constructors chain to the three-argument one, which inflates the layout.
     */
    public HomeProductListVerticalView(Context context) {
        this(context, null);
        this.context = context;
    }

    public HomeProductListVerticalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public HomeProductListVerticalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View rootView = View.inflate(context, R.layout.view_home_product_list_vertical, this);
        LinearLayout layout = rootView.findViewById(R.id.linear_layout);
        titleView = rootView.findViewById(R.id.name_item);
        moreView = rootView.findViewById(R.id.more_item);
        gridView = rootView.findViewById(R.id.gv_item);
        // The item listener is set once here. onItemClick needs the listener that only
        // bindProductList sets, so taps before binding are ignored.
        gridView.setOnItemClickListener(this);
        if (TextUtils.equals("641", "461")) {
            layout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (null == listener)
            return;

        // Ignores taps when the data is missing or the position is past the end of the current
        // list.
        if (null == module.productListData || position >= module.productListData.size())
            return;

        // Products with an empty id or the id "0" are not reported.
        if (TextUtils.isEmpty(module.productListData.get(position).eshopProductId)|| TextUtils.equals("0",module.productListData.get(position).eshopProductId))
            return;

        ImageView imageView = view.findViewById(R.id.item_image);

        // The tapped item's image is stored under the product id before the listener is called.
        ImageCacheUtils.setBitmapToLocal(context, imageView, module.productListData.get(position).eshopProductId);
        LogUtil.verbose("HomeProductListView", "==点击classID为==" + module.productListData.get(position).eshopProductId);
        listener.onItemClick(module.productListData.get(position).eshopProductId);

    }

    /**
     * Updates the module without touching the listener or the see-more link. The first call
     * creates and installs the adapter; later calls pass the new list to the existing one.
     */
    public void setRefresh(HomeLayoutDataBean.LayoutModuleType productListType){
        module = productListType;
        if (null == adapter){
            adapter = new ProductGridAdapter(context,productListType.productListData);
            gridView.setAdapter(adapter);
        }else {
            adapter.setRefresh(productListType.productListData);
        }
    }

    /**
     * 绑定商品数据
     *
     * @param productListType 商品信息
     * @param listener        点击回掉
     */
    public void bindProductList(HomeLayoutDataBean.LayoutModuleType productListType, ItemActionListener listener) {
        module = productListType;
        this.listener = listener;
        // The see-more link needs both hasMore 1 and the exact type Vertical_MORE; otherwise it is
        // invisible but keeps its space.
        if (productListType.productListType.hasMore == 1 && TextUtils.equals(productListType.productListType.productType, "Vertical_MORE")) {
            moreView.setVisibility(VISIBLE);
            moreView.setText(LanguageDaoUtils.getStrByFlag(getContext(), "seeMore"));
            moreView.setOnClickListener(this);
        } else {
            moreView.setVisibility(INVISIBLE);
        }
        // The module's bottom margin becomes grid padding, converted from dp.
        gridView.setPadding(0, 0, 0, ABLEStaticUtils.dp2px(getContext(), module.getMarginBottom()));
        titleView.setText(productListType.title);
        // Null or empty data leaves any earlier adapter on the grid; otherwise a new adapter
        // replaces it, and setRefresh reuses that one.
        if (null != productListType.productListData && productListType.productListData.size() > 0) {

            titleView.setPadding(ABLEStaticUtils.dp2px(context, 16), 0, 0, 0);

            adapter = new ProductGridAdapter(context, productListType.productListData);
            gridView.setAdapter(adapter);

        }
    }

    @Override
    public void onClick(View v) {
        // Only the see-more link calls onEditItem, passing the module title and id, and only once
        // a listener has been bound.
        if (v.getId() == R.id.more_item && null != this.listener) {
            this.listener.onEditItem(module.title, module.id);
        }
    }
}
