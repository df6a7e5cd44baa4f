/*
 * Shows a titled horizontal product list as a pager with a bar of page segments underneath.
 * bindProductList stores the module and listener and shows a localized see-more link when hasMore
 * is 1. For non-empty data it picks the small or big pager adapter from productType, sizes the
 * container, counts pages, rebuilds the segments and registers this view as the page listener.
 * onPageSelected highlights the segment at the selected page. A click on the see-more link hands
 * the module's title and id to the listener.
 */
package com.elreto.ui.main.fragment.view;

import com.elreto.ui.main.fragment.R;
import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elreto.base.model.setting.HomeLayoutDataBean;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.image.ImageCacheUtils;
import com.elreto.base.util.params.ParamsUtils_C2;
import com.elreto.ui.main.fragment.adapter.HomeProductHorizontalBigAdapter;
import com.elreto.ui.main.fragment.adapter.HomeProductHorizontalSmallAdapter;
import com.elreto.ui.main.fragment.view.click.ItemActionListener;

public class HomeProductListHorizontalView extends FrameLayout implements AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener, View.OnClickListener {

    private TextView titleView;
    private TextView moreView;
    private ViewPager productPager;
    private LinearLayout pointGroup;
    private int pageCount;
    private HomeLayoutDataBean.LayoutModuleType module;
    private ItemActionListener listener;
    private LinearLayout layoutContainer;
    /**
     * Context given to the constructors; used for inflation, adapters and localized text.
     */
    private Context context;

    /**
     * The shorter constructors chain to the three-argument one, which inflates the layout, so
     * every constructor ends with the view built.
     */
    public HomeProductListHorizontalView(Context context) {
        this(context, null);
        this.context = context;
    }

    public HomeProductListHorizontalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public HomeProductListHorizontalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View rootView = View.inflate(context, R.layout.view_home_product_list_horizontal, this);
        layoutContainer = rootView.findViewById(R.id.layout_linear);
        LinearLayout layout = rootView.findViewById(R.id.linear_layout);
        titleView = rootView.findViewById(R.id.name_item);
        moreView = rootView.findViewById(R.id.more_item);
        productPager = rootView.findViewById(R.id.product_vp);
        pointGroup = rootView.findViewById(R.id.product_point_group);

        if (TextUtils.equals("641", "461")) {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one segment per page, each 2 dp high, with weight 1 so they share the width equally.
     * The first starts with the white_dd highlight and the rest with white_f8. With one page or
     * none, the bar is hidden and left empty.
     */
    private void initPoints() {
        pointGroup.removeAllViews();
        if (pageCount > 1) {
            pointGroup.setVisibility(VISIBLE);
        } else {
            pointGroup.setVisibility(GONE);
            return;
        }
        for (int i = 0; i < pageCount; i++) {
            View view = new View(getContext());
            view.setBackgroundResource(R.color.white_f8);
            if (i == 0) {
                view.setBackgroundResource(R.color.white_dd);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ABLEStaticUtils.dp2px(getContext(), 2));
            params.weight = 1;
            view.setLayoutParams(params);
            pointGroup.addView(view);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (null == listener)
            return;

        if (TextUtils.isEmpty(module.productListData.get(position).eshopProductId) || TextUtils.equals("0",module.productListData.get(position).eshopProductId))
            return;

        ImageView imageView = view.findViewById(R.id.item_image);

        ImageCacheUtils.setBitmapToLocal(context, imageView, module.productListData.get(position).eshopProductId);

        listener.onItemClick(module.productListData.get(position).eshopProductId);

    }


    /**
     * 绑定商品数据
     *
     * @param productListType 商品信息
     * @param listener        点击回掉
     */
    public void bindProductList(HomeLayoutDataBean.LayoutModuleType productListType, ItemActionListener listener) {
        // module and listener are kept for the see-more click handler.
        module = productListType;
        this.listener = listener;
        // Any hasMore value other than 1 hides the link; INVISIBLE still keeps its layout space.
        if (productListType.productListType.hasMore == 1) {
            moreView.setVisibility(VISIBLE);
            moreView.setText(LanguageDaoUtils.getStrByFlag(context, "seeMore"));
            moreView.setOnClickListener(this);
        } else {
            moreView.setVisibility(INVISIBLE);
        }
        titleView.setText(productListType.title);
        // With null or empty product data, only the title and see-more link change; the pager
        // keeps any earlier adapter.
        if (null != productListType.productListData && productListType.productListData.size() > 0) {

            titleView.setPadding(ABLEStaticUtils.dp2px(context, 16), 0, 0, 0);

            // productType selects the adapter by exact string match, and anything other than
            // Horizontal_SMALL takes the big layout.
            switch (productListType.productListType.productType) {
                //横版 small
                case "Horizontal_SMALL":
                    // Small layout height is the item width from ParamsUtils_C2 plus 150 dp plus
                    // the bottom margin; e.g. a 300 px item at density 3 with a 10 dp margin gives
                    // 300 + 450 + 30 = 780 px.
                    layoutContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ParamsUtils_C2.getItemWidth(context) * (1f)) + ABLEStaticUtils.dp2px(getContext(), 150) + ABLEStaticUtils.dp2px(getContext(), module.getMarginBottom())));
                    layoutContainer.setPadding(0, 0, 0, ABLEStaticUtils.dp2px(getContext(), module.getMarginBottom()));
                    HomeProductHorizontalSmallAdapter adapter = new HomeProductHorizontalSmallAdapter(context, productListType.productListData, listener);
                    productPager.setAdapter(adapter);
                    // The page count is taken from the small adapter's getCount rather than from
                    // the product list size.
                    pageCount = adapter.getCount();
                    break;
                //横版 big, also used for any other type
                case "Horizontal_BIG":
                default:
                    // Big layout height is the full screen width plus 150 dp plus the margin, e.g.
                    // 1080 + 450 + 30 = 1560 px at density 3. The cast requires an Activity
                    // context.
                    layoutContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ABLEStaticUtils.getSysWidth((Activity) getContext()) * (1f)) + ABLEStaticUtils.dp2px(getContext(), 150) + ABLEStaticUtils.dp2px(getContext(), module.getMarginBottom())));
                    layoutContainer.setPadding(0, 0, 0, ABLEStaticUtils.dp2px(getContext(), module.getMarginBottom()));
                    HomeProductHorizontalBigAdapter adapter1 = new HomeProductHorizontalBigAdapter(context, productListType.productListData, listener);
                    productPager.setAdapter(adapter1);
                    // Here the segment count is the product count.
                    pageCount = productListType.productListData.size();
                    break;
            }
            // Segments are rebuilt after pageCount is set, so they match the adapter just
            // installed.
            initPoints();
            productPager.addOnPageChangeListener(this);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // With one page there are no segments, and the count check skips highlighting. Otherwise
        // every segment is reset and the one at the page index gets white_dd.
        int count = pointGroup.getChildCount();
        if (count > 1) {
            for (int j = 0; j < count; j++) {
                pointGroup.getChildAt(j).setBackgroundResource(R.color.white_f8);
            }
            pointGroup.getChildAt(i).setBackgroundResource(R.color.white_dd);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onClick(View v) {
        // Only the see-more link calls onEditItem, and only once a listener has been bound.
        if (v.getId() == R.id.more_item && null != this.listener) {
            this.listener.onEditItem(module.title, module.id);
        }
    }
}
