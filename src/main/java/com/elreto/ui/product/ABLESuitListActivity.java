/*
 * Shows a two-column, pull-to-refresh, paged grid of suits whose data comes from a
 * SuitListPresenter. The refresh layout's callbacks ask the presenter for page 1 or the next page.
 * The presenter answers through the SuitListView methods, which store or extend suitList and
 * rebuild the adapter. The presenter also decides when the end-of-list footer is shown. Suit taps
 * and banner taps are handed to the abstract toSuitDetail and toProductDetailWebView, which
 * subclasses implement.
 */
package com.elreto.ui.product;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.elreto.base.listener.SuitDetailListener;
import com.elreto.base.adapter.listview.OnBannerClickListener;
import com.elreto.base.adapter.product.SuitListRecyclerViewAdapter;
import com.elreto.base.model.SuitPageListBean;
import com.elreto.base.ui.ABLENavigationActivity;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.product.mvp.suitlist.SuitListPresenter;
import com.elreto.ui.product.mvp.suitlist.SuitListView;

public abstract class ABLESuitListActivity extends ABLENavigationActivity implements SuitListView, SuitDetailListener,
        BGARefreshLayout.BGARefreshLayoutDelegate, OnBannerClickListener {

    private String title;
    BGARefreshLayout bga;
    private RecyclerView recyclerView;
    /**
     * Does the fetching and reports back through the onRefresh…, onLoadingMore… and
     * onShowFootViewListener callbacks.
     */
    private SuitListPresenter presenter;
    /**
     * Bean from the last refresh, extended by each load-more; its totalPages decides whether
     * another page is requested.
     */
    private SuitPageListBean suitList;
    private SuitListRecyclerViewAdapter adapter;
    private View empty_page_layout;
    private ImageView empty_page;
    /**
     * Page last requested: reset to 1 on refresh, raised before load-more, lowered again when
     * load-more fails.
     */
    private int pageIndex;
    private View footView;
    private TextView bottom_drag_tv;
    private String datatype;
    private TextView empty_tv;
    private String productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_suit_list);
        // Created before initBGARefreshLayout, because starting the refresh calls the presenter
        // straight away.
        presenter = new SuitListPresenter(this);
        initViews();
        // Runs after initViews, which inflates the footer and finds the text views set here.
        setLang();
        // Must come after initViews because it needs bga, and bga.beginRefreshing() starts the first load at
        // once.
        initBGARefreshLayout(bga);
    }

    /**
     * The first call creates a two-column grid with an adapter over the list; later calls pass the
     * whole list to addDatas.
     */
    private void setAdapter() {
        if (adapter == null) {
            GridLayoutManager layoutManagerTwo = new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(layoutManagerTwo);
            adapter = new SuitListRecyclerViewAdapter(this, suitList.data.productListData);
            adapter.setDetailListener(this);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.addDatas(suitList.data.productListData);
        }
    }

    private void initBGARefreshLayout(BGARefreshLayout bga) {
        //初始化刷新控件
        bga.setDelegate(this);
        //设置多语言
        BGANormalRefreshViewHolder viewHolder = new BGANormalRefreshViewHolder(this, true);
        viewHolder.setPullDownRefreshText(LanguageDaoUtils.getStrByFlag(this, "PullDownToRefresh"));
        viewHolder.setReleaseRefreshText(LanguageDaoUtils.getStrByFlag(this, "RefreshRelease"));
        viewHolder.setRefreshingText(LanguageDaoUtils.getStrByFlag(this, "Refreshing"));
        viewHolder.setLoadingMoreText(LanguageDaoUtils.getStrByFlag(this, "loading"));
        bga.setRefreshViewHolder(viewHolder);

        bga.beginRefreshing();
    }

    private void initViews() {
        // The typeName extra gives the title; when it is absent or empty, the localized "product"
        // text is used.
        title = getIntent().getStringExtra("typeName");
        bga = (BGARefreshLayout) findViewById(R.id.bga);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        empty_page_layout = findViewById(R.id.empty_page_layout);
        empty_page = (ImageView) findViewById(R.id.empty_page);
        empty_tv = (TextView) findViewById(R.id.empty_tv);
        if (TextUtils.isEmpty(title)) {
            title = LanguageDaoUtils.getStrByFlag(this, "product");
        }
        TitlebarFrameLayout titleBar = (TitlebarFrameLayout) findViewById(R.id.public_title_layout);

        if (TextUtils.equals("534", "461")) {
            setEventPicBar(titleBar, title, R.drawable.bsx_shop_cart, R.drawable.bsx_shop_cart_black, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到购物车
                    startToCart();
                }
            });
        } else {
            setNavigationBar(titleBar, title);
        }

        // Tapping the title bar scrolls the grid back to the first item.
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerView != null) {
                    recyclerView.smoothScrollToPosition(0);
                }
            }
        });
        footView = View.inflate(this, R.layout.foot_view_product_list, null);
        bottom_drag_tv = (TextView) footView.findViewById(R.id.bottom_drag_tv);
    }

    private void setLang() {
        //设置多语言
        bottom_drag_tv.setText(LanguageDaoUtils.getStrByFlag(this, "InTheEnd"));
        empty_tv.setText(LanguageDaoUtils.getStrByFlag(this, "No") + LanguageDaoUtils.getStrByFlag(this, "product"));
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Example: with totalPages 2 and pageIndex 2, the index becomes 3, the check fails, and
        // false is returned, so no request is made.
        pageIndex++;
        if (suitList != null && suitList.data != null && suitList.data.totalPages >= pageIndex) {
            presenter.onGetSuitListData(this, pageIndex);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageIndex = 1;
        // A refresh calls the overload without a page number, while load-more passes pageIndex.
        presenter.onGetSuitListData(this);
    }

    @Override
    public void onRefreshDataSuccessfulListener(boolean successful, SuitPageListBean suitBean) {
        // Stored even when unsuccessful, so the load-more check uses the latest response.
        this.suitList = suitBean;
        try{
            bga.endRefreshing();
        }catch (Exception e){
            e.printStackTrace();
        }
        if (successful) {
            empty_page_layout.setVisibility(View.GONE);
            setAdapter();
        } else {
            // An unsuccessful refresh shows the empty page and leaves the adapter untouched.
            empty_page_layout.setVisibility(View.VISIBLE);
            empty_page.setImageResource(R.drawable.empty_page_product);
        }
    }

    @Override
    public void onRefreshDataErrorListener() {
        try{
            bga.endRefreshing();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadingMoreSuccessfulListener(boolean successful, SuitPageListBean suitBean) {
        try{
            bga.endLoadingMore();
        }catch (Exception e){
            e.printStackTrace();
        }
        if (successful) {
            //把数据添加到提供给adapter的数据集合并刷新
            suitList.data.currentPage = suitBean.data.currentPage;
            suitList.data.totalPages = suitBean.data.totalPages;
            suitList.data.productListData.addAll(suitBean.data.productListData);
            setAdapter();
        }
    }

    @Override
    public void onLoadingMoreErrorListener() {
        // Stepping back lets the next load-more retry the same page.
        pageIndex--;
        try{
            bga.endLoadingMore();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onShowFootViewListener(boolean showFoot) {
        // Footer requests that arrive before the first adapter exists are ignored.
        if (adapter != null) {
            if (showFoot) {
                adapter.setFootView(footView);
            } else {
                adapter.setNoFootView();
            }
        }
    }

    @Override
    public void onClickBannerProductDetail(String productID) {
        // Banner product taps open the same screen as suit taps, through toSuitDetail.
        toSuitDetail(productID);
    }

    @Override
    public void onClickBannerProductDetailWebView(String url) {
        toProductDetailWebView(url);
    }

    /**
     * 跳转到产品详情的webView
     */
    protected abstract void toProductDetailWebView(String productID);

    @Override
    public void toSuitDetailUI(String suitCode) {
        toSuitDetail(suitCode);
    }

    /**
     * 去套件详情
     */
    protected abstract void toSuitDetail(String suitCode);
}
