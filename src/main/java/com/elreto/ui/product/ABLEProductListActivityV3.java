/*
 * Shows a two-column product grid with pull-to-refresh, paged load-more and, for plain product
 * lists, a looping banner header. initViews chooses one of four page types from intent flags, and
 * each presenter request carries that type together with classId, productId and datatype. onCreate
 * finishes by starting a refresh, which requests page 1; the presenter replies through the
 * on...Listener callbacks, which fill or empty the grid, append later pages and show or hide the
 * footer. pageIndex and productListBeanV5 are shared by the refresh, load-more and error paths.
 * Subclasses supply where a product or banner tap leads.
 */
package com.elreto.ui.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.elreto.base.adapter.listview.OnBannerClickListener;
import com.elreto.base.adapter.listview.ProductListV3BannerVpAdapter;
import com.elreto.base.adapter.product.ProductListRecyclerViewAdapter;
import com.elreto.base.listener.FootViewListener;
import com.elreto.base.log.LogUtil;
import com.elreto.base.model.product.ProductListBannerBean;
import com.elreto.base.model.product.ProductListBeanV5;
import com.elreto.base.ui.ABLENavigationActivity;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.product.mvp.productlist.ProductListPresenter;
import com.elreto.ui.product.mvp.productlist.ProductListPresenterImpl;
import com.elreto.ui.product.mvp.productlist.ProductListView;

/**
 * Subclasses provide only the two navigation targets; loading, paging and display are all handled
 * here.
 */
public abstract class ABLEProductListActivityV3 extends ABLENavigationActivity implements ProductListView,
        FootViewListener, BGARefreshLayout.BGARefreshLayoutDelegate, ViewPager.OnPageChangeListener, OnBannerClickListener {
    private static final String TAG = "ABLEProductListActivityV3";
    /**
     * Page types tell the presenter which data set to fetch, and they are sent with every refresh
     * and load-more request.
     */
    public static final int PAGE_TYPE_PRODUCT_LIST = 0;
    public static final int PAGE_TYPE_HOME_RECOMMENDED = 1;
    public static final int PAGE_TYPE_MAY_LIKE = 2;
    public static final int PAGE_TYPE_MAY_LIKE_RECOMMENDED = 3;
    /**
     * Starts as the plain product list; a datatype other than "1" or "2" on the may-like path
     * leaves it at this value.
     */
    private int PAGE_TYPE = PAGE_TYPE_PRODUCT_LIST;

    private ProductListPresenter presenter;

    BGARefreshLayout bga;
    private RecyclerView recyclerView;
    private View empty_page_layout;
    private ImageView empty_page;

    private TextView empty_tv;

    /**
     * Page counter: set to 1 on refresh, raised before each load-more and lowered again when a
     * load-more fails.
     */
    private int pageIndex;
    private int pageSize;

    /**
     * Holds the full list shown in the grid: a refresh replaces it and a load-more appends to it.
     */
    private ProductListBeanV5 productListBeanV5;      //產品列表數據
    private ProductListBannerBean bannerBean;              //Banner列表數據

    private String classId;   //類別Id
    private String title;
    private String datatype;//=1 推荐的商品数据 = 2 猜你喜欢
    private String productId;

    private ProductListRecyclerViewAdapter adapter;
    /**
     * Filled by setIndexView with one dot per banner and read by onPageSelected to move the
     * selection.
     */
    private LinearLayout pointGroup;         //製造ViewPager的底部的原點

    private static final int mCount = 1000000;
    private View headerView;
    /**
     * Inflated once in initViews and attached or detached by onShowFootViewListener.
     */
    private View footView;

    //底部"已至底部"的view
    private TextView bottom_drag_tv;

    //********************************************************************************************
    //****************************************初始化全局變量******************************************
    //********************************************************************************************

    /**
     * 初始化BGARefreshLayout
     * <p>
     * BGARefreshLayout initBGARefreshLayout
     *
     * @param bga BGARefreshLayout
     */
    private void initBGARefreshLayout(BGARefreshLayout bga) {
        // Routes pull-down and load-more gestures to the two onBGARefreshLayout... methods below.
        bga.setDelegate(this);
        BGANormalRefreshViewHolder headerViewHolder = new BGANormalRefreshViewHolder(this, true);
        headerViewHolder.setPullDownRefreshText(LanguageDaoUtils.getStrByFlag(this, "PullDownToRefresh"));
        headerViewHolder.setReleaseRefreshText(LanguageDaoUtils.getStrByFlag(this, "RefreshRelease"));
        headerViewHolder.setRefreshingText(LanguageDaoUtils.getStrByFlag(this, "Refreshing"));
        headerViewHolder.setLoadingMoreText(LanguageDaoUtils.getStrByFlag(this, "loading"));
        bga.setRefreshViewHolder(headerViewHolder);
        // Starts the first load by invoking onBGARefreshLayoutBeginRefreshing, so the presenter
        // must already exist when this runs.
        bga.beginRefreshing();
    }

    private void initViews() {

        Intent intent = getIntent();

        // Flags are checked in a fixed order: isProductListUI wins over isHomeRecommended, which
        // wins over isMayLike. With none set, the screen falls back to a category list.
        if (intent.getBooleanExtra("isProductListUI", false)) {
            PAGE_TYPE = PAGE_TYPE_PRODUCT_LIST;
            classId = intent.getStringExtra("classId");
            title = intent.getStringExtra("typeName");
        } else if (intent.getBooleanExtra("isHomeRecommended", false)) {
            PAGE_TYPE = PAGE_TYPE_HOME_RECOMMENDED;
            classId = intent.getStringExtra("classId");
            title = intent.getStringExtra("typeName");
        } else if (intent.getBooleanExtra("isMayLike", false)) {
            productId = intent.getStringExtra("ProductId");
            datatype = intent.getStringExtra("datatype");

            // datatype "1" selects recommended products and "2" selects may-like products; any
            // other value keeps the plain list type with a generic title and no classId.
            if (TextUtils.equals(datatype, "1")) {
                PAGE_TYPE = PAGE_TYPE_MAY_LIKE_RECOMMENDED;
                title = LanguageDaoUtils.getStrByFlag(this, "RecommendedProducts");
            } else if (TextUtils.equals(datatype, "2")) {
                title = LanguageDaoUtils.getStrByFlag(this, "MayLikeTheProduct");
                PAGE_TYPE = PAGE_TYPE_MAY_LIKE;
            } else {
                title = LanguageDaoUtils.getStrByFlag(this, "product");
            }

        } else {
            PAGE_TYPE = PAGE_TYPE_PRODUCT_LIST;
            classId = intent.getStringExtra("classId");
            title = intent.getStringExtra("typeName");
        }

        //初始化物件
        bga = (BGARefreshLayout) findViewById(R.id.bga);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        empty_page_layout = findViewById(R.id.empty_page_layout);
        empty_page = (ImageView) findViewById(R.id.empty_page);
        empty_tv = (TextView) findViewById(R.id.empty_tv);


        //TitleBar
        if (TextUtils.isEmpty(title)) {
            title = LanguageDaoUtils.getStrByFlag(this, "product");
        }
        TitlebarFrameLayout titlebarFrameLayout = (TitlebarFrameLayout) findViewById(R.id.public_title_layout);
        if (TextUtils.equals("534", "461")) {
            setEventPicBar(titlebarFrameLayout, title, R.drawable.bsx_shop_cart, R.drawable.bsx_shop_cart_black, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startToCart();
                }
            });
        } else {
            setNavigationBar(titlebarFrameLayout, title);
        }
        // Tapping the title bar scrolls the grid smoothly back to the top.
        titlebarFrameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerView != null) {
                    recyclerView.smoothScrollToPosition(0);
                }

            }
        });

        // The banner header is inflated only for the plain product list; the other types have no
        // header view.
        if (PAGE_TYPE == PAGE_TYPE_PRODUCT_LIST) {
            headerView = View.inflate(this, R.layout.header_view_product_list, null);
        }


        //底部提示控件
        footView = View.inflate(this, R.layout.foot_view_product_list, null);
        bottom_drag_tv = (TextView) footView.findViewById(R.id.bottom_drag_tv);


    }

    /**
     * The first call creates the grid adapter over the current list. Later calls hand the current
     * list to the existing adapter in place of its rows rather than rebuilding it, and add the
     * header only if it is still missing.
     */
    private void setAdapter(boolean isHeader) {
        LogUtil.verbose(TAG, "產品list的數據：適配器");
        if (adapter == null) {

            //設置adapter
            GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(layoutManager);

            // The adapter is built over the same list object that productListBeanV5 holds.
            adapter = new ProductListRecyclerViewAdapter(this, productListBeanV5.data.productListData);
            if (isHeader) {
                adapter.setHeaderView(headerView);
            }
            adapter.setProductDetailListener(this);
            recyclerView.setAdapter(adapter);
        } else {
            if (isHeader && adapter.getHeaderView() == null) {
                adapter.setHeaderView(headerView);
            }
            adapter.addDatas(productListBeanV5.data.productListData);
        }
    }

    private void setBanner() {

        //##Banner
        LogUtil.verbose(TAG, "產品list的banner++++++++zhanshi");
        // Pager and dot container both live inside the header, so this needs headerView to have
        // been inflated.
        ViewPager viewPager = (ViewPager) headerView.findViewById(R.id.product_list_vp);

        pointGroup = (LinearLayout) headerView.findViewById(R.id.pointGroup);//輪播圖小原點的容器
        setIndexView();
        ProductListV3BannerVpAdapter vpAdapter = new ProductListV3BannerVpAdapter(this, bannerBean, this);
        viewPager.setAdapter(vpAdapter);
        viewPager.addOnPageChangeListener(this);
        //指定initIndext
        int initIndext = 500000 - 500000 % bannerBean.data.size();
        // Passing false jumps straight to the start index with no scroll animation.
        viewPager.setCurrentItem(initIndext, false);
    }

    //動態加載底部的原點
    private void setIndexView() {
        // 10 dp serves as both the dot size and the gap between dots.
        int size = ABLEStaticUtils.dp2px(this, 10);//將原點轉換爲對應的dp值進行佈局管理
        //首先將容器中的所有View移除
        pointGroup.removeAllViews();
        //動態生成View幷依次添加到容器當中
        int length = bannerBean.data.size();
        // A single banner gets no dots, and onPageSelected skips its work when there are fewer
        // than two.
        if (length > 1) {
            for (int i = 0; i < length; i++) {
                View view = new View(this);
                view.setBackgroundResource(R.drawable.point_style);
                if (i == 0) {//如果是第一個視圖，那麽會變成被選狀態
                    view.setSelected(true);
                }

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                if (i > 0) {
                    params.leftMargin = size;
                }

                view.setLayoutParams(params);
                //添加到容器上
                pointGroup.addView(view);
            }
        }

    }


    //設置語言
    private void setLang() {
        bottom_drag_tv.setText(LanguageDaoUtils.getStrByFlag(this, "InTheEnd"));
        empty_tv.setText(LanguageDaoUtils.getStrByFlag(this, "No") + LanguageDaoUtils.getStrByFlag(this, "product"));
    }

    //********************************************************************************************
    //****************************************UI點擊事件********************************************
    //********************************************************************************************

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The page is raised before the request so the presenter asks for the next page. If the
        // request fails, onLoadingMoreErrorListener lowers it again.
        pageIndex += 1;
        pageSize = 10;
        // Passes the current list along with the paging values and returns the presenter's answer
        // straight to the refresh layout.
        return presenter.onLoadingMoreData(this, PAGE_TYPE, classId, productListBeanV5, productId, "", datatype, pageIndex, pageSize);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh always starts again from page 1, so the next load-more asks for page 2.
        pageIndex = 1;
        pageSize = 10;
        presenter.onGetProductListData(this, PAGE_TYPE, classId, productId, "", datatype);
    }

    @Override
    public void onClickBannerProductDetail(String productId) {
        toProductDetail(productId);
    }

    @Override
    public void onClickBannerProductDetailWebView(String url) {
        toProductDetailWebView(url);
    }

    //********************************************************************************************
    //****************************************Activity生命周期***************************************
    //********************************************************************************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_product_list_v3);
        this.presenter = new ProductListPresenterImpl(this);
        initViews();
        setLang();
        initBGARefreshLayout(bga);
    }

    //********************************************************************************************
    //****************************************其他方法**********************************************
    //********************************************************************************************

    protected abstract void toProductDetail(String productId);

    protected abstract void toProductDetailWebView(String url);

    //********************************************************************************************
    //****************************************開放API**********************************************
    //********************************************************************************************

    @Override
    public void onGetBannerDataSuccessfulListener(ProductListBannerBean productListBannerBean) {
        bannerBean = productListBannerBean;
        setBanner();
    }

    @Override
    public void onLoadingMoreErrorListener() {
        // Undoes the increment so a retry asks for the same page. Example: a failed request for
        // page 3 sets the counter back to 2, and the next attempt asks for 3 again.
        pageIndex -= 1;
        try {
            // Ending the load-more state is wrapped so a failure there cannot escape this
            // callback.
            bga.endLoadingMore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadingMoreNoMoreListener() {
        try {
            bga.endLoadingMore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadingMoreSuccessfulListener(ProductListBeanV5 productListBean) {
        try {
            bga.endLoadingMore();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // New items are appended to the held list before setAdapter(false) passes the whole list to
        // addDatas, which puts it in place of the adapter's rows.
        productListBeanV5.data.productListData.addAll(productListBean.data.productListData);
        setAdapter(false);
    }

    @Override
    public void onRefreshDataErrorListener() {
        try {
            bga.endRefreshing();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefreshDataSuccessfulListener(ProductListBeanV5 productListBean, boolean isHeader) {
        productListBeanV5 = productListBean;
        try {
            bga.endRefreshing();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null bean, null data, a null or empty list, or a first item without eshopProductId all
        // count as no products.
        if (productListBeanV5 == null || productListBeanV5.data == null || productListBeanV5.data.productListData == null
                || productListBeanV5.data.productListData.size() <= 0 || TextUtils.isEmpty(productListBeanV5.data.productListData.get(0).eshopProductId)) {
            // ##未搜索到産品 則顯示無産品
            empty_page_layout.setVisibility(View.VISIBLE);
            empty_page.setImageResource(R.drawable.empty_page_product);
        } else {
            empty_page_layout.setVisibility(View.GONE);
            // After a later pull-to-refresh the adapter already exists, so the new page 1 goes to
            // the existing adapter instead of a new one.
            setAdapter(isHeader);
        }

    }

    @Override
    public void onShowFootViewListener(boolean isShow) {
        // Footer changes that arrive before the first adapter exists are dropped.
        if (adapter != null) {
            if (isShow) {
                adapter.setFootView(footView);
            } else {
                adapter.setNoFootView();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pager positions are large, so the remainder by the banner count picks the dot. Example:
        // position 499999 with 3 banners selects dot 1.
        int count = pointGroup.getChildCount();
        if (count > 1) {
            for (int i = 0; i < count; i++) {
                pointGroup.getChildAt(i).setSelected(false);
            }
            pointGroup.getChildAt(position % bannerBean.data.size()).setSelected(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void toProductDetailUI(String productId) {
        toProductDetail(productId);
    }
}
