/*
 * Shows the result list of a product search: the first page loads at start-up, the list pages in
 * on demand, and a right-hand drawer holds price-range and property filters. Pulling down, picking
 * a sort tab or closing the drawer all start a refresh through the refresh layout, whose delegate
 * asks the presenter for page one with the current keyword, category, price bounds, sort mode and
 * condition list. The presenter answers through onResultLoaded, which updates the shared
 * productListBean, toggles the empty page and fills the grid or list adapter. Filter choices live
 * in the shared searchCondition bean, and applyFilter turns them into request fields only when the
 * drawer closes.
 */
package com.elreto.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elreto.base.listener.FootViewListener;
import com.elreto.base.common.search.SearchFactorAdapter;
import com.elreto.base.common.search.PriceRangeAdapter;
import com.elreto.base.adapter.product.SearchProductListRecyclerViewAdapter;
import com.elreto.base.adapter.product.ShoucangProductListRecyclerViewAdapter;
import com.elreto.base.event.FocusSearchEvent;
import com.elreto.base.event.KeywordsLoadedEvent;
import com.elreto.base.log.LogUtil;
import com.elreto.base.model.search.SearchConditionBean;
import com.elreto.base.model.search.SearchConditionListRequestBean;
import com.elreto.base.model.search.SearchProductListBean;
import com.elreto.base.ui.ABLESearchActivity;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.base.view.check.SmoothCheckBox;
import com.elreto.base.view.search.SmoothCheckBoxView;
import com.elreto.base.view.search.callback.SettleListener;
import com.elreto.search.result.SearchResultPresenter;
import com.elreto.search.result.SearchResultPresenterImpl;
import com.elreto.search.result.SearchResultView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Left abstract so each subclass decides what opening a product means, through toProductDetail;
 * every other screen behaviour is handled here.
 */
public abstract class ABLESearchResultActivity extends ABLESearchActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, SearchResultView, FootViewListener, SettleListener, AdapterView.OnItemClickListener, View.OnFocusChangeListener {

    private RecyclerView recyclerView;
    private LinearLayout priceSortLayout;
    private LinearLayout priceLayout;
    private TextView priceSortText;
    private TextView priceDefaultText;
    private TextView priceAscText;
    private TextView priceDesText;
    private ImageView typeIcon;
    private BGARefreshLayout refreshLayout;
    private TextView bottomDragText;
    private ImageView priceSortIcon;
    private ImageView priceDefaultIcon;
    private ImageView priceAscIcon;
    private ImageView priceDesIcon;
    private DrawerLayout drawerLayout;
    private TextView filterText;
    private EditText searchEditText;
    /**
     * Filter data from the intent or from the presenter; while it is null, the filter button loads
     * it instead of opening the drawer.
     */
    private SearchConditionBean searchCondition;
    private String categoryId;
    /**
     * Property filters as sent to the presenter, rebuilt from searchCondition only in applyFilter,
     * so ticks in the drawer have no effect until it closes.
     */
    private ArrayList<SearchConditionListRequestBean> conditionRequests = new ArrayList<>();
    private View emptyPageLayout;
    /**
     * Page last asked for; refresh resets it to 1, load-more raises it first, and a later page
     * with no more data lowers it again.
     */
    private int currentPage;
    private int pageSize;
    /**
     * Starts empty and is replaced only by a non-empty "keyword" intent extra, so a search without
     * one sends "".
     */
    private String keyword = "";
    /**
     * Price bounds as text; "" means no bound on that side, and both are set only in applyFilter
     * or cleared by reset.
     */
    private String priceMax = "";
    private String priceMin = "";
    private SearchProductListRecyclerViewAdapter productAdapter;
    private ShoucangProductListRecyclerViewAdapter favoriteAdapter;
    private SearchResultPresenter presenter;
    /**
     * Latest result from onResultLoaded; setAdapter and the list-type toggle read its data,
     * product list and page counts.
     */
    private SearchProductListBean productListBean;
    private GridView priceGridView;
    private PriceRangeAdapter priceAdapter;
    private EditText priceMinEdit;
    private EditText priceMaxEdit;
    private InputMethodManager inputMethodManager;

    private ListView factorListView;
    private SearchFactorAdapter factorAdapter;
    private Button resetButton;
    private Button sureButton;
    private View footView;
    private TextView priceTitle;
    private TextView emptyText;
    private String className;

    /**
     * 1为网格 2为列表
     */
    private int listType = 1;

    /**
     * 排序方式 0综合 1价格 从低到高 2价格 从高到底低
     */
    private int sortMode = 0;

    /**
     * Keeps typed prices and preset ranges exclusive: typing into either price box unticks every
     * preset range.
     */
    private TextWatcher priceTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only non-empty text clears the ranges, so the setText("") calls made when a range is
            // ticked or on reset leave the ranges untouched.
            if (s.length() >= 1) {
                for (int i = 0; i < searchCondition.data.priceRanges.size(); i++) {
                    searchCondition.data.priceRanges.get(i).isChecked = false;
                }
                if (priceAdapter != null)
                    priceAdapter.notifyDataSetChanged();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.able_AppTheme);
        setContentView(R.layout.activity_search_result);

        presenter = new SearchResultPresenterImpl(this);
        // May be null when the caller sent no conditions; the drawer then loads them on first use.
        searchCondition = (SearchConditionBean) getIntent().getSerializableExtra("SearchConditionBean");
        // getExtras() returns null when the intent carries no extras, and the exception from that
        // is swallowed, leaving categoryId and className null.
        try {
            categoryId = getIntent().getExtras().getString("classId");
            className = getIntent().getExtras().getString("className");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must run after categoryId and the intent are read, because initView starts the first
        // refresh, which sends categoryId.
        initView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.backIv) {//返回
            finish();
            overridePendingTransition(com.elreto.base.R.anim.smooth_left_to_right, com.elreto.base.R.anim.smooth_right_to_right);
        } else if (id == R.id.type_iv) {//类型
            // A switch of layout first closes an open sort menu; the 1 ms rotation snaps the arrow
            // back at once.
            if (priceLayout.getVisibility() == View.VISIBLE) {
                rotateArrow(priceSortIcon, 180, 0, 1);
                priceLayout.setVisibility(View.GONE);
            }

            if (listType == 1) {
                listType = 2;
                typeIcon.setImageResource(R.drawable.list_type_2);
            } else {
                listType = 1;
                typeIcon.setImageResource(R.drawable.list_type_1);
            }

            // With no loaded products, only the flag and icon change, and the next load builds the
            // chosen adapter.
            if (productListBean == null || productListBean.data == null || productListBean.data.productListData == null) {
            } else {
                // Dropping the adapter of the layout now shown makes setAdapter build a new one
                // with a new layout manager instead of appending to the old one.
                if (listType == 1) {
                    productAdapter = null;
                } else {
                    favoriteAdapter = null;
                }
                setAdapter();
            }
        } else if (id == R.id.filter_layout) {//筛选
            LogUtil.error("m_tag_calss", (Object) "筛选");
            if (priceLayout.getVisibility() == View.VISIBLE) {
                rotateArrow(priceSortIcon, 180, 0, 1);
                priceLayout.setVisibility(View.GONE);
            }

            // Conditions already known open the drawer at once; otherwise onConditionLoaded opens
            // it when the presenter answers.
            if (searchCondition != null) {
                drawerLayout.openDrawer(Gravity.RIGHT);
            } else {
                presenter.loadConditions(this);
            }
        } else if (id == R.id.search_rest_bt) {//重置
            // Reset clears the bean's choices and the typed bounds but does not reload; the new
            // state is sent only when the drawer closes.
            searchCondition.setRestData();
            priceMinEdit.setText("");
            priceMaxEdit.setText("");
            priceMax = "";
            priceMin = "";

            if (priceAdapter != null) {
                priceAdapter.notifyDataSetChanged();
            }
            if (factorAdapter != null) {
                factorAdapter.notifyDataSetChanged();
            }
        } else if (id == R.id.search_sure_bt) {//确定
            // Confirm only closes the drawer; the drawer listener's onDrawerClosed calls
            // applyFilter, which does the actual reload.
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else if (id == R.id.price_sort_layout || id == R.id.price_layout) {//价格排序布局
            // The sort header and the open menu both toggle it; opening turns the arrow 0 to 180
            // degrees over 500 ms, and closing snaps it back in 1 ms.
            if (priceLayout.getVisibility() == View.VISIBLE) {
                rotateArrow(priceSortIcon, 180, 0, 1);
                priceLayout.setVisibility(View.GONE);
            } else {
                rotateArrow(priceSortIcon, 0, 180, 500);
                priceLayout.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.price_default) {//综合
            // Each tab sets sortMode before updateSortTabs, because the refresh started there
            // sends sortMode as a string, such as "1" for low to high.
            sortMode = 0;
            priceLayout.setVisibility(View.GONE);
            updateSortTabs();
        } else if (id == R.id.price_asc) {//价格 由低到高
            sortMode = 1;
            priceLayout.setVisibility(View.GONE);
            updateSortTabs();
        } else if (id == R.id.price_des) {//价格 由高到低
            sortMode = 2;
            priceLayout.setVisibility(View.GONE);
            updateSortTabs();
        }
    }

    /**
     * Snaps the arrow closed, starts a refresh, which calls onBGARefreshLayoutBeginRefreshing with
     * the new sortMode, and marks the chosen tab.
     */
    private void updateSortTabs() {
        // 关闭价格筛选
        rotateArrow(priceSortIcon, 180, 0, 1);

        // 刷新列表
        refreshLayout.beginRefreshing();
        // Jumps to the top so the reordered list is seen from its first item.
        recyclerView.scrollToPosition(0);

        // The chosen tab gets the highlight colour and the check icon, and the other two get the
        // plain colour and a white drawable; the header text takes the chosen tab's label.
        if (sortMode == 0) {
            priceDefaultText.setTextColor(Color.parseColor("#b7202e"));
            priceDefaultIcon.setImageResource(R.drawable.gou_icon);
            priceAscText.setTextColor(Color.parseColor("#686868"));
            priceAscIcon.setImageDrawable(new ColorDrawable(android.graphics.Color.WHITE));
            priceDesText.setTextColor(Color.parseColor("#686868"));
            priceDesIcon.setImageDrawable(new ColorDrawable(android.graphics.Color.WHITE));

            priceSortText.setText(LanguageDaoUtils.getStrByFlag(this, "Comprehensive"));
        } else if (sortMode == 1) {
            priceAscText.setTextColor(Color.parseColor("#b7202e"));
            priceAscIcon.setImageResource(R.drawable.gou_icon);
            priceDefaultText.setTextColor(Color.parseColor("#686868"));
            priceDefaultIcon.setImageDrawable(new ColorDrawable(android.graphics.Color.WHITE));
            priceDesText.setTextColor(Color.parseColor("#686868"));
            priceDesIcon.setImageDrawable(new ColorDrawable(android.graphics.Color.WHITE));

            priceSortText.setText(LanguageDaoUtils.getStrByFlag(this, "PricesFromLowTohHigh"));
        } else if (sortMode == 2) {
            priceDesText.setTextColor(Color.parseColor("#b7202e"));
            priceDesIcon.setImageResource(R.drawable.gou_icon);
            priceDefaultText.setTextColor(Color.parseColor("#686868"));
            priceDefaultIcon.setImageDrawable(new ColorDrawable(android.graphics.Color.WHITE));
            priceAscText.setTextColor(Color.parseColor("#686868"));
            priceAscIcon.setImageDrawable(new ColorDrawable(android.graphics.Color.WHITE));

            priceSortText.setText(LanguageDaoUtils.getStrByFlag(this, "PricesFromHighToLow"));
        }
    }


    @Override
    public void onSettle(boolean isSettle) {
        // Redraws the property list when a filter row reports a change.
        factorAdapter.notifyDataSetChanged();
    }

    /**
     * The texts come from LanguageDaoUtils, so they follow the app language and not Android
     * resources.
     */
    private void initBGARefreshLayout(BGARefreshLayout bgaRefreshLayout) {
        bgaRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshViewHolder.setPullDownRefreshText(LanguageDaoUtils.getStrByFlag(this, "PullDownToRefresh"));
        refreshViewHolder.setReleaseRefreshText(LanguageDaoUtils.getStrByFlag(this, "RefreshRelease"));
        refreshViewHolder.setRefreshingText(LanguageDaoUtils.getStrByFlag(this, "Refreshing"));
        refreshViewHolder.setLoadingMoreText(LanguageDaoUtils.getStrByFlag(this, "loading"));
        bgaRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        // Starts the first load at once through onBGARefreshLayoutBeginRefreshing, so keyword and
        // the other request fields must already be set.
        bgaRefreshLayout.beginRefreshing();
    }


    private void initView() {
        setSearchResultBar((TitlebarFrameLayout) findViewById(R.id.public_search_result_title_layout));
        drawerLayout = (DrawerLayout) findViewById(R.id.search_drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.search_navigation_view);
        findViewById(R.id.filter_layout).setOnClickListener(this);
        typeIcon = (ImageView) findViewById(R.id.type_iv);
        typeIcon.setOnClickListener(this);
        filterText = (TextView) findViewById(R.id.filter_tv);
        ImageView filterImageView = (ImageView) findViewById(R.id.filter_pic_iv);
        searchEditText = (EditText) findViewById(R.id.search_et);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.search_bga);
        recyclerView = (RecyclerView) findViewById(R.id.search_recyclerView);
        // The footer is inflated once and shared by both adapters, and it carries the end-of-list
        // text set in setLang.
        footView = View.inflate(this, R.layout.foot_view_product_list, null);
        bottomDragText = (TextView) footView.findViewById(R.id.bottom_drag_tv);

        ScrollView scrollView = (ScrollView) findViewById(R.id.search_scrollView);
        // Pads the drawer's scroll view by the status-bar height so its content starts below the
        // bar.
        scrollView.setPadding(0, ABLEStaticUtils.getStatusBarHeight(this), 0, 0);

        priceTitle = (TextView) findViewById(R.id.search_price_title);
        priceGridView = (GridView) findViewById(R.id.search_price_grid_view);
        priceMinEdit = (EditText) findViewById(R.id.search_price_min);
        priceMaxEdit = (EditText) findViewById(R.id.search_price_max);
        factorListView = (ListView) findViewById(R.id.search_factor_list_view);
        sureButton = (Button) findViewById(R.id.search_sure_bt);
        resetButton = (Button) findViewById(R.id.search_rest_bt);
        sureButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);

        priceSortLayout = (LinearLayout) findViewById(R.id.price_sort_layout);
        priceSortLayout.setOnClickListener(this);
        priceSortText = (TextView) findViewById(R.id.price_sort_tv);
        priceSortIcon = (ImageView) findViewById(R.id.price_sort_iv);
        priceLayout = (LinearLayout) findViewById(R.id.price_layout);
        priceLayout.setOnClickListener(this);
        priceDefaultText = (TextView) findViewById(R.id.price_default);
        priceDefaultText.setOnClickListener(this);
        priceAscText = (TextView) findViewById(R.id.price_asc);
        priceAscText.setOnClickListener(this);
        priceDesText = (TextView) findViewById(R.id.price_des);
        priceDesText.setOnClickListener(this);

        priceDefaultIcon = (ImageView) findViewById(R.id.price_default_iv);
        priceAscIcon = (ImageView) findViewById(R.id.price_asc_iv);
        priceDesIcon = (ImageView) findViewById(R.id.price_des_iv);

        emptyPageLayout = findViewById(R.id.empty_page_layout);
        ImageView emptyPageNav = (ImageView) findViewById(R.id.empty_page);
        emptyText = (TextView) findViewById(R.id.empty_tv);

        // The listener is how the drawer's choices reach the request: every close, by confirm,
        // back or swipe, calls applyFilter.
        drawerLayout.addDrawerListener(drawerListener);

        LinearLayout search_layout = (LinearLayout) findViewById(R.id.search_layout);
        TextView tv_class_title = (TextView) findViewById(R.id.tv_class_title);
        // A category name from the intent replaces the search box with a plain title; otherwise
        // the title is hidden and the box stays.
        if (!TextUtils.isEmpty(className)) {
            search_layout.setVisibility(View.GONE);
            tv_class_title.setVisibility(View.VISIBLE);
            tv_class_title.setText(className);
        } else {
            tv_class_title.setVisibility(View.GONE);
        }

        setIcon();

        // The keyword is stored before initBGARefreshLayout below, because that call sends the
        // first request.
        String keywords = getIntent().getStringExtra("keyword");
        if (!TextUtils.isEmpty(keywords)) {
            keyword = keywords;
            if (!TextUtils.isEmpty(keyword)) {
                searchEditText.setText(keywords);
            }
        }
        // The box is only a way back: gaining focus leaves this screen, as onFocusChange shows.
        searchEditText.setOnFocusChangeListener(this);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        priceGridView.setOnItemClickListener(this);
        priceMinEdit.addTextChangedListener(priceTextWatcher);
        priceMaxEdit.addTextChangedListener(priceTextWatcher);

        setLang();
        // setLang must come first, because it fills bottomDragText, which the footer shows on the
        // first page.
        initBGARefreshLayout(refreshLayout);
        setupFilterAdapters();
    }

    private void setIcon() {

        // Confirm button colours come from AppInfoUtils; the colour is a string handed to
        // Color.parseColor, which throws if it is not a valid colour.
        sureButton.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor()));
        sureButton.setTextColor(AppInfoUtils.getButtonTextColor());
    }


    /**
     * Builds each drawer adapter only when its list has a usable first entry, with a non-empty
     * PriceMin or PropName; when the adapter already exists it only redraws it, so searchCondition
     * can be swapped without resetting the views.
     */
    private void setupFilterAdapters() {
        if (searchCondition != null) {
            if (searchCondition.data.priceRanges != null && searchCondition.data.priceRanges.size() > 0) {
                if (searchCondition.data.priceRanges.get(0) != null && !TextUtils.isEmpty(searchCondition.data.priceRanges.get(0).PriceMin)) {
                    if (priceAdapter == null) {
                        priceAdapter = new PriceRangeAdapter(this, searchCondition);
                        priceGridView.setAdapter(priceAdapter);
                    } else {
                        priceAdapter.notifyDataSetChanged();
                    }
                }
            }

            if (searchCondition.data.condtionlist != null && searchCondition.data.condtionlist.size() > 0) {
                if (searchCondition.data.condtionlist.get(0) != null && !TextUtils.isEmpty(searchCondition.data.condtionlist.get(0).PropName)) {
                    if (factorAdapter == null) {
                        factorAdapter = new SearchFactorAdapter(this, searchCondition, this);
                        factorListView.setAdapter(factorAdapter);
                    } else {
                        factorAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }


    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Raised before the request; for example, after page 1, load-more asks for 2, and if page
        // 2 has no more data onResultLoaded drops currentPage back to 1.
        currentPage++;
        pageSize = 10;
        // The presenter's boolean is handed back to the refresh layout as the delegate's answer
        // about whether loading more goes ahead.
        return presenter.loadMoreResults(this, productListBean, conditionRequests, keyword, categoryId,
                priceMax, priceMin, sortMode + "", currentPage, pageSize);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Every refresh, whether pulled, sorted or filtered, restarts at page 1 with pages of 10
        // and uses the current filter fields.
        currentPage = 1;
        pageSize = 10;
        presenter.loadResults(this, conditionRequests, keyword, categoryId, priceMax, priceMin, sortMode + "", currentPage, pageSize);
    }

    @Override
    public void onResultLoaded(boolean hasMore, boolean isFirstPage, SearchProductListBean resultBean) {
        // With more pages, the new result replaces the bean; an empty first page becomes a fresh
        // bean, and an empty later page keeps the old bean when it still holds a list.
        if (hasMore) {
            productListBean = resultBean;
        } else {
            if (isFirstPage) {
                productListBean = new SearchProductListBean();
            } else {
                if (productListBean == null || productListBean.data == null || productListBean.data.productListData == null) {
                    productListBean = new SearchProductListBean();
                }
            }
        }

        // Products count as present only if the first one has a non-empty eshopProductId; the
        // empty page appears only for page one, so an empty later page never hides the list.
        if (productListBean.data != null && productListBean.data.productListData != null && productListBean.data.productListData.size() > 0
                && !TextUtils.isEmpty(productListBean.data.productListData.get(0).eshopProductId)) {
            emptyPageLayout.setVisibility(View.GONE);
        } else {
            if (isFirstPage) {
                emptyPageLayout.setVisibility(View.VISIBLE);
            } else {
                emptyPageLayout.setVisibility(View.GONE);
            }
        }

        setAdapter();
        // Ends whichever animation was started, pull-down for page one and load-more for later
        // pages.
        if (isFirstPage) {
            refreshLayout.endRefreshing();
        } else {
            refreshLayout.endLoadingMore();
            // A later page that did not load is asked for again by the next load-more.
            if (!hasMore) {
                currentPage--;
            }
        }
    }


    @Override
    public void onConditionLoaded(SearchConditionBean conditionBean) {
        // Stores the loaded conditions so the next filter tap opens the drawer directly, then
        // builds the adapters before the drawer opens so they are filled when shown.
        searchCondition = conditionBean;
        setupFilterAdapters();
        drawerLayout.openDrawer(Gravity.RIGHT);
        EventBus.getDefault().post(new KeywordsLoadedEvent());
    }

    /**
     * listType 1 is a two-column grid on productAdapter, and 2 is a single column on
     * favoriteAdapter; a missing adapter is built with a new layout manager, and an existing one
     * is handed the page through addDatas.
     */
    private void setAdapter() {
        if (listType == 1) {
            if (productAdapter == null) {
                GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
                recyclerView.setLayoutManager(layoutManager);
                productAdapter = new SearchProductListRecyclerViewAdapter(this, productListBean.data.productListData);
                productAdapter.setProductDetailListener(this);
                recyclerView.setAdapter(productAdapter);
            } else {
                productAdapter.addDatas(productListBean.data.productListData);
            }
        } else {
            if (favoriteAdapter == null) {
                GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
                recyclerView.setLayoutManager(layoutManager);
                favoriteAdapter = new ShoucangProductListRecyclerViewAdapter(this, productListBean.data.productListData);
                // A list whose results fit on one page, with totalPages below 2, gets the end
                // footer at once.
                if (productListBean.data.totalPages < 2) {
                    favoriteAdapter.setFootView(footView);
                }
                favoriteAdapter.setProductDetailListener(this);
                recyclerView.setAdapter(favoriteAdapter);
            } else {
                // Once the page the server reports reaches its total, such as 3 of 3, the footer
                // is added before the page is handed over.
                if (productListBean.data.currentPage >= productListBean.data.totalPages) {
                    favoriteAdapter.setFootView(footView);
                }
                favoriteAdapter.addDatas(productListBean.data.productListData);
            }
        }

        // Shows the footer on the adapters that exist once currentPage reaches totalPages; for
        // example, totalPages 2 with currentPage 2 shows it, and currentPage 1 does not.
        if (productListBean != null && productListBean.data != null && productListBean.data.productListData != null && productListBean.data.productListData.size() > 0 && !TextUtils.isEmpty(productListBean.data.productListData.get(0).eshopProductId)) {
            if (productListBean.data.totalPages <= currentPage) {
                onShowFootViewListener(true);
            }
        }
    }

    private void rotateArrow(ImageView view, int from, int to, int time) {
        // Turns around the view's centre, and setFillAfter keeps the end angle, so the arrow stays
        // flipped after the animation ends.
        RotateAnimation animation = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(time);
        animation.setRepeatCount(0);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Hides the keyboard left open from the price boxes before handling the tap.
        inputMethodManager.hideSoftInputFromWindow(priceMinEdit.getWindowToken(), 0);
        SmoothCheckBoxView checkBoxView = (SmoothCheckBoxView) view;
        SmoothCheckBox checkBox = checkBoxView.checkBox;
        // The tapped box flips, every range is unticked, and then only the tapped one takes the
        // new state, so at most one range is ticked and tapping a ticked range unticks it.
        checkBox.setChecked(!checkBox.isChecked());
        for (int i = 0; i < searchCondition.data.priceRanges.size(); i++) {
            searchCondition.data.priceRanges.get(i).isChecked = false;
        }
        searchCondition.data.priceRanges.get(position).isChecked = checkBoxView.checkBox.isChecked();

        // Ticking a range empties the typed bounds so that applyFilter uses the range.
        if (checkBoxView.checkBox.isChecked()) {
            priceMinEdit.setText("");
            priceMaxEdit.setText("");
        }
        priceAdapter.notifyDataSetChanged();
    }


    /**
     * Runs on every drawer close; it turns the drawer state into conditionRequests, priceMin and
     * priceMax and starts a refresh from page 1.
     */
    private void applyFilter() {
        inputMethodManager.hideSoftInputFromWindow(priceMinEdit.getWindowToken(), 0);
        priceMinEdit.clearFocus();
        priceMaxEdit.clearFocus();
        conditionRequests = searchCondition.getCondtionListForJson();
        // Typed prices win over the preset ranges. A checked range is used only when both boxes
        // are empty. If no range is checked, the price filter is cleared.
        if (TextUtils.isEmpty(priceMinEdit.getText().toString()) && TextUtils.isEmpty(priceMaxEdit.getText().toString())) {
            priceMin = "";
            priceMax = "";
            // Takes the last ticked range in the list; onItemClick leaves at most one ticked, and
            // none ticked leaves both bounds "".
            for (int i = 0; i < searchCondition.data.priceRanges.size(); i++) {
                if (searchCondition.data.priceRanges.get(i).isChecked) {
                    priceMin = searchCondition.data.priceRanges.get(i).PriceMin;
                    priceMax = searchCondition.data.priceRanges.get(i).PriceMax;
                }
            }
        } else {
            String min = "";
            String max = "";

            // Only one typed bound is sent on its own, and the other side stays "" so it is left
            // open.
            if (TextUtils.isEmpty(priceMinEdit.getText().toString())) {
                max = priceMaxEdit.getText().toString();
            } else if (TextUtils.isEmpty(priceMaxEdit.getText().toString())) {
                min = priceMinEdit.getText().toString();
            } else {
                int temPriceMin = Integer.parseInt(priceMinEdit.getText().toString());
                int temPriceMax = Integer.parseInt(priceMaxEdit.getText().toString());

                // Reversed bounds are swapped and written back to the boxes; for example, min 500
                // and max 100 send min "100" and max "500".
                if (temPriceMax < temPriceMin) {
                    max = "" + temPriceMin;
                    min = "" + temPriceMax;
                    priceMinEdit.setText(min);
                    priceMaxEdit.setText(max);
                } else {
                    min = "" + temPriceMin;
                    max = "" + temPriceMax;
                }
            }
            priceMin = min;
            priceMax = max;
        }

        // Closing is ignored when the drawer is already closed, and the refresh sends the new
        // fields through onBGARefreshLayoutBeginRefreshing.
        drawerLayout.closeDrawer(Gravity.RIGHT);
        refreshLayout.beginRefreshing();
    }

    /**
     * Only the close event matters; the open override just calls the parent.
     */
    private DrawerLayout.SimpleDrawerListener drawerListener = new DrawerLayout.SimpleDrawerListener() {
        @Override
        public void onDrawerOpened(View drawerView) {
            super.onDrawerOpened(drawerView);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
            applyFilter();
        }
    };

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focusing the search box posts FocusSearchEvent and closes this screen with the same
        // slide used by back.
        if (hasFocus) {
            EventBus.getDefault().post(new FocusSearchEvent());
            finish();
            overridePendingTransition(R.anim.smooth_left_to_right, R.anim.smooth_right_to_right);
        }
    }

    /**
     * All visible texts are looked up by flag through LanguageDaoUtils; the empty-page text joins
     * the "No" and "product" entries with no space between them.
     */
    private void setLang() {
        searchEditText.setHint(LanguageDaoUtils.getStrByFlag(this, "PleaseEnterKeyWords"));
        filterText.setText(LanguageDaoUtils.getStrByFlag(this, "Filter"));
        priceSortText.setText(LanguageDaoUtils.getStrByFlag(this, "Comprehensive"));
        priceDefaultText.setText(LanguageDaoUtils.getStrByFlag(this, "Comprehensive"));
        priceAscText.setText(LanguageDaoUtils.getStrByFlag(this, "PricesFromLowTohHigh"));
        priceDesText.setText(LanguageDaoUtils.getStrByFlag(this, "PricesFromHighToLow"));
        bottomDragText.setText(LanguageDaoUtils.getStrByFlag(this, "InTheEnd"));
        resetButton.setText(LanguageDaoUtils.getStrByFlag(this, "Reset"));
        sureButton.setText(LanguageDaoUtils.getStrByFlag(this, "confirm"));
        priceTitle.setText(LanguageDaoUtils.getStrByFlag(this, "PriceRange"));
        priceMinEdit.setHint(LanguageDaoUtils.getStrByFlag(this, "TheLowestPrice"));
        priceMaxEdit.setHint(LanguageDaoUtils.getStrByFlag(this, "TheHighestPrice"));
        emptyText.setText(LanguageDaoUtils.getStrByFlag(this, "No") + LanguageDaoUtils.getStrByFlag(this, "product"));
    }

    @Override
    public void toProductDetailUI(String eshopProductId) {
        // The adapters get this activity as their detail listener, and their taps go through here
        // to the subclass.
        toProductDetail(eshopProductId);
    }

    @Override
    public void onBackPressed() {
        // With the drawer open, back only closes it, which also applies the filter and reloads;
        // with it closed, back leaves with the slide animation.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            super.onBackPressed();
            overridePendingTransition(com.elreto.base.R.anim.smooth_left_to_right, com.elreto.base.R.anim.smooth_right_to_right);
        }
    }

    @Override
    public void onLoadingMoreNoMoreListener() {
        // Stops the load-more spinner when told there is nothing more to load.
        refreshLayout.endLoadingMore();
    }

    @Override
    public void onShowFootViewListener(boolean isVis) {
        // Updates both adapters if both exist, so the footer state matches whichever layout is
        // shown later.
        if (productAdapter != null) {
            if (isVis) {
                productAdapter.setFootView(footView);
            } else {
                productAdapter.setNoFootView();
            }
        }

        if (favoriteAdapter != null) {
            if (isVis) {
                favoriteAdapter.setFootView(footView);
            } else {
                favoriteAdapter.setNoFootView();
            }
        }
    }

    /**
     * Called with the product id a list item reported; the subclass decides how the product detail
     * is opened.
     */
    public abstract void toProductDetail(String eshopProductId);

}
