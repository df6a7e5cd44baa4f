/*
 * Drives a product browsing screen: a left drawer of categories, a product list shown as a
 * two-column grid or a single column, and a right filter drawer with price ranges, typed price
 * bounds and property factors, all backed by one SearchPresenter. initView loads the categories
 * and starts a refresh. onRefresh sets page to 1 and either fetches search conditions, whose
 * arrival builds the filter adapters and requests products, or requests products directly.
 * showSearchResults stores each result, and refreshProductList either builds the adapter for the
 * current layout or passes the page to the existing one. The fields categoryId, keyword, priceMin,
 * priceMax, sortType, page and searchCondition feed every request, and subclasses supply the
 * scanner, product-detail and search-button actions.
 */
package com.elreto.ui.main.fragment.product;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elreto.base.listener.FootViewListener;
import com.elreto.base.common.search.PriceRangeAdapter;
import com.elreto.base.common.search.SearchFactorAdapter;
import com.elreto.base.adapter.product.SixthCategory1ProductListRecyclerViewAdapter;
import com.elreto.base.adapter.product.SixthCategory2ProductListRecyclerViewAdapter;
import com.elreto.base.basefragment.ABLEBaseFragment;
import com.elreto.base.event.TextHolder;
import com.elreto.base.log.LogUtil;
import com.elreto.base.model.SixthCategoryModel;
import com.elreto.base.model.search.SearchConditionBean;
import com.elreto.base.model.search.SearchProductListBean;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.base.view.search.SmoothCheckBoxView;
import com.elreto.base.view.search.callback.SettleListener;
import com.elreto.ui.main.fragment.R;
import com.elreto.ui.main.fragment.category.presenter.search.SearchPresenter;
import com.elreto.ui.main.fragment.category.presenter.search.SearchView;
import com.fingerth.commonadapter.recycleradapter.CommonRecyclerAdapter;
import com.fingerth.commonadapter.recycleradapter.Holder;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * desc   : 分类第六个模板
 */
public abstract class ABLESixthCategoryFragment extends ABLEBaseFragment implements SearchView, View.OnClickListener, OnRefreshLoadMoreListener, FootViewListener, CommonRecyclerAdapter.OnItemClickListener<SixthCategoryModel>, SettleListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener, TextWatcher {

    private TextView titleTv;
    /**
     * Public so code outside the fragment can reach the search box; it is a plain TextView that
     * only receives the click listener here.
     */
    public TextView searchEt;

    private RecyclerView categoryRecyclerView;
    private RecyclerView productRecyclerView;

    private TextView categoryMenuTv;
    private TextView listTypeTv;
    private TextView filterTv;
    private TextView comprehensiveSortView;
    private TextView priceSortView;

    private ImageView listTypeIv;
    private ImageView priceArrowUpIv, priceArrowDownIv;

    private GridView priceGridView;
    private EditText priceMinEt, priceMaxEt;
    private ListView factorListView;

    private Button resetBt, sureBt;

    private DrawerLayout drawerLayout;

    /**
     * Built anew in showCategories and used by onItemClick to redraw selection, so it stays null
     * until categories arrive.
     */
    private CommonRecyclerAdapter categoryAdapter;//分类列表
    /**
     * Only the adapter that matches listType receives new pages. The other one can stay non-null
     * after a layout switch.
     */
    private SixthCategory1ProductListRecyclerViewAdapter gridAdapter;//商品列表
    private SixthCategory2ProductListRecyclerViewAdapter listAdapter;//商品列表

    /**
     * Keeps one list instance that is cleared and refilled, so the adapter built in showCategories
     * always wraps this same list.
     */
    private List<SixthCategoryModel> categoryList = new ArrayList<>();
    /**
     * Latest result from the presenter; refreshProductList reads its data, page counters and
     * items.
     */
    private SearchProductListBean productList;

    /**
     * Empty until a category is tapped, and sent unchanged with every product request.
     */
    private String categoryId = "";
    private int listType = 1;//列表展示类型：1:按格子 2:按列表 默认：按格子
    /**
     * Set to 1 by onRefresh, raised by onLoadMore, and lowered again in showSearchResults when a
     * request fails and earlier data exists.
     */
    private int page = 1;//页码

    private InputMethodManager imm;

    private RefreshLayout refreshLayout;
    private View emptyLayout;
    private View footView;//底部数据加载完毕view

    private TextView bottomDragTv;//底部拖拽文案

    private SearchPresenter presenter;

    /**
     * Stays null until showSearchConditions runs; onRefresh and onLoadMore use the null case to
     * fetch conditions before any products.
     */
    private SearchConditionBean searchCondition;//搜索数据列表
    private String keyword = "";//搜索关键字
    /**
     * Empty strings mean no bound. applyFilter sets them, and the reset button clears them.
     */
    private String priceMax = "", priceMin = "";
    private int sortType = 0;//排序类型 0:综合排序 1、2:价格排序

    /**
     * Both filter adapters are created on first use in updateFilterAdapters and refreshed in place
     * after that.
     */
    private PriceRangeAdapter priceRangeAdapter;
    private SearchFactorAdapter factorAdapter;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Styles the shared title bar found in the root view once the base class has set up the
        // immersion bar.
        styleCategoryTitlebar((TitlebarFrameLayout) rootView.findViewById(R.id.public_title_layout), true);
    }

    @Override
    protected void initView() {
        // Used in several places to hide the soft keyboard using the window token of the
        // minimum-price box.
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        rootView.findViewById(R.id.head_menu).setOnClickListener(this);
        rootView.findViewById(R.id.logo_saolyisao_iv).setOnClickListener(this);
        // The scan icon gets a listener but is then hidden, so only head_menu can reach
        // openScanner from this layout.
        rootView.findViewById(R.id.logo_saolyisao_iv).setVisibility(View.GONE);

        rootView.findViewById(R.id.logo_search_iv).setOnClickListener(this);

        titleTv = (TextView) rootView.findViewById(R.id.style_logo_tv);


        searchEt = (TextView) rootView.findViewById(R.id.search_et);
        searchEt.setOnClickListener(this);

        drawerLayout = (DrawerLayout) rootView.findViewById(R.id.search_drawer_layout);
        categoryRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_menu);
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        productRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        rootView.findViewById(R.id.category_menu_layout).setOnClickListener(this);
        LogUtil.error("m_tag_calss", (Object) "分类界面");
        rootView.findViewById(R.id.bbq_search_iv).setOnClickListener(this);
        rootView.findViewById(R.id.bbq_search_iv).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.list_type_layout).setOnClickListener(this);
        rootView.findViewById(R.id.list_type_layout).setVisibility(View.VISIBLE);

        rootView.findViewById(R.id.filter_layout).setOnClickListener(this);


        categoryMenuTv = (TextView) rootView.findViewById(R.id.category_menu_tv);
        listTypeTv = (TextView) rootView.findViewById(R.id.list_type_tv);
        listTypeIv = (ImageView) rootView.findViewById(R.id.list_type_iv);
        filterTv = (TextView) rootView.findViewById(R.id.filter_tv);
        priceArrowUpIv = (ImageView) rootView.findViewById(R.id.price_sort_iv1);
        priceArrowDownIv = (ImageView) rootView.findViewById(R.id.price_sort_iv2);
        comprehensiveSortView = (TextView) rootView.findViewById(R.id.price_sort_tv);
        comprehensiveSortView.setOnClickListener(this);
        priceSortView = (TextView) rootView.findViewById(R.id.price_sort_tv2);
        priceSortView.setOnClickListener(this);

        priceGridView = (GridView) rootView.findViewById(R.id.search_price_grid_view);
        priceMinEt = (EditText) rootView.findViewById(R.id.search_price_min);
        priceMaxEt = (EditText) rootView.findViewById(R.id.search_price_max);
        // The grid click handler and priceTextWatcher keep a checked price range and typed bounds
        // mutually exclusive: checking a range empties the boxes, and typing unchecks every range.
        priceGridView.setOnItemClickListener(this);
        priceMinEt.addTextChangedListener(priceTextWatcher);
        priceMaxEt.addTextChangedListener(priceTextWatcher);

        factorListView = (ListView) rootView.findViewById(R.id.search_factor_list_view);
        sureBt = (Button) rootView.findViewById(R.id.search_sure_bt);
        resetBt = (Button) rootView.findViewById(R.id.search_rest_bt);

        sureBt.setOnClickListener(this);
        resetBt.setOnClickListener(this);

        //刷新控件
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        // The setEnableHeaderTranslationContent(false) and setEnableLoadMore(false) calls are part of its setup. Loading more is
        // switched on again in refreshProductList once a result shows more pages.
        refreshLayout.setEnableHeaderTranslationContent(false);
        MaterialHeader materialHeader = new MaterialHeader(getContext());
        materialHeader.setShowBezierWave(false);
        // Color.parseColor throws IllegalArgumentException if the configured button color string
        // is not a color it can parse.
        materialHeader.setPrimaryColors(Color.parseColor(AppInfoUtils.getBtnColor()));
        refreshLayout.setRefreshHeader(materialHeader);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setEnableLoadMore(false);

        emptyLayout = rootView.findViewById(R.id.empty_page_layout);
        ImageView emptyImg = (ImageView) rootView.findViewById(R.id.empty_page);
        TextView emptyTv = (TextView) rootView.findViewById(R.id.empty_tv);

        // Every close of the right filter drawer, whether by swipe, tapping outside it or the
        // confirm button, runs applyFilter through this listener.
        drawerLayout.addDrawerListener(drawerListener);

        //底部数据加载完毕
        footView = View.inflate(getContext(), R.layout.foot_view_product_list, null);
        bottomDragTv = (TextView) footView.findViewById(R.id.bottom_drag_tv);

        // Must run after footView is inflated, because applyLanguageText sets text on
        // bottomDragTv, which lives inside it.
        applyLanguageText();

        // Categories are loaded first. refreshLayout.autoRefresh() then starts the product flow, which loads
        // the search conditions when none exist yet.
        presenter.loadCategories(getActivity(), false);
        refreshLayout.autoRefresh();
        rootView.findViewById(R.id.category_menu_layout).setVisibility(View.VISIBLE);
        LogUtil.error("m_tag_calss", (Object) "标题显示分类");
    }

    @Override
    protected int getLayoutId() {
        // Creating the presenter here is what makes it non-null by the time initView calls
        // loadCategories.
        presenter = new SearchPresenter(this);

        // Registration lets onEvent receive TextHolder posts and is undone in onDestroy.
        EventBus.getDefault().register(this);

        return R.layout.able_fragment_sixth_category;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Ids with no branch, such as search_et, fall through
        // with no effect.
        if (v.getId() == R.id.head_menu || v.getId() == R.id.logo_saolyisao_iv) {
            openScanner();
        } else if (v.getId() == R.id.category_menu_layout) {
            drawerLayout.openDrawer(Gravity.LEFT);
        } else if (v.getId() == R.id.list_type_layout) {//更改展示类型
            if (listType == 1) {
                listType = 2;
                listTypeIv.setImageResource(R.drawable.list_type_2);
            } else {
                listType = 1;
                listTypeIv.setImageResource(R.drawable.list_type_1);
            }

            //切换单行或者双行商品列表
            if (listType == 1) {
                gridAdapter = null;
            } else {
                listAdapter = null;
            }

            refreshProductList();
        } else if (v.getId() == R.id.filter_layout) {//筛选
            // The filter drawer opens only after search conditions have loaded, because its
            // adapters depend on them.
            if (searchCondition != null) {
                drawerLayout.openDrawer(Gravity.RIGHT);
            }
        } else if (v.getId() == R.id.price_sort_tv2) {//价格排序
            priceSortView.setTextColor(Color.parseColor(AppInfoUtils.getButtonColor()));
            comprehensiveSortView.setTextColor(getResources().getColor(R.color.gray));

            // Cycles 0→1→2→1. For example, the first tap from comprehensive sort gives 1 with the
            // up arrow dark, the next gives 2 with the down arrow dark, and the third gives 1
            // again. The value 0 is reached only through the comprehensive sort view.
            switch (sortType) {
                case 0:
                    sortType = 1;
                    priceArrowUpIv.setImageResource(R.drawable.price_arrow_black_up);
                    priceArrowDownIv.setImageResource(R.drawable.price_arrow_gray_down);
                    break;
                case 1:
                    sortType = 2;
                    priceArrowUpIv.setImageResource(R.drawable.price_arrow_gray_up);
                    priceArrowDownIv.setImageResource(R.drawable.price_arrow_black_down);
                    break;
                case 2:
                    sortType = 1;
                    priceArrowUpIv.setImageResource(R.drawable.price_arrow_black_up);
                    priceArrowDownIv.setImageResource(R.drawable.price_arrow_gray_down);
                    break;
            }

            onSortChanged();
        } else if (v.getId() == R.id.price_sort_tv) {//综合排序

            comprehensiveSortView.setTextColor(Color.parseColor(AppInfoUtils.getButtonColor()));
            priceSortView.setTextColor(getResources().getColor(R.color.gray));
            priceArrowUpIv.setImageResource(R.drawable.price_arrow_gray_up);
            priceArrowDownIv.setImageResource(R.drawable.price_arrow_gray_down);

            // Choosing comprehensive sort greys both arrows, so the next price tap starts again at
            // 1.
            sortType = 0;

            onSortChanged();
        } else if (v.getId() == R.id.search_rest_bt) {//重置
            // Reset clears the condition selections, typed bounds and stored bounds but sends no
            // request. The cleared state takes effect through applyFilter when the drawer closes.
            // Emptying the boxes leaves text of length 0, so priceTextWatcher unchecks nothing.
            searchCondition.setRestData();

            priceMinEt.setText("");
            priceMaxEt.setText("");
            priceMax = "";
            priceMin = "";

            if (priceRangeAdapter != null) {
                priceRangeAdapter.notifyDataSetChanged();
            }
            if (factorAdapter != null) {
                factorAdapter.notifyDataSetChanged();
            }
        } else if (v.getId() == R.id.search_sure_bt) {//确定
            // Confirm only closes the drawer. The filter itself is applied by drawerListener once
            // closing finishes.
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else if (v.getId() == R.id.bbq_search_iv) {//bbq搜索
            // Delegates to the subclass, so what the bbq search button does depends on the
            // concrete fragment.
            checkLazyLoad();
        }
    }

    /**
     * 更新筛选界面数据
     */
    private void updateFilterAdapters() {
        // An adapter is created only when the first price range has a non-empty PriceMin, or the
        // first condition has a non-empty PropName. Otherwise that grid or list keeps no adapter.
        if (searchCondition != null) {
            if (searchCondition.data.priceRanges != null && searchCondition.data.priceRanges.size() > 0
                    && searchCondition.data.priceRanges.get(0) != null && !TextUtils.isEmpty(searchCondition.data.priceRanges.get(0).PriceMin)) {
                if (priceRangeAdapter == null) {
                    priceRangeAdapter = new PriceRangeAdapter(getContext(), searchCondition);
                    priceGridView.setAdapter(priceRangeAdapter);
                } else {
                    priceRangeAdapter.notifyDataSetChanged();
                }
            }

            if (searchCondition.data.condtionlist != null && searchCondition.data.condtionlist.size() > 0
                    && searchCondition.data.condtionlist.get(0) != null && !TextUtils.isEmpty(searchCondition.data.condtionlist.get(0).PropName)) {
                if (factorAdapter == null) {
                    factorAdapter = new SearchFactorAdapter(getContext(), searchCondition, this);
                    factorListView.setAdapter(factorAdapter);
                } else {
                    factorAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void requestProductList() {
        // The sort type is sent as a string, e.g. 2 becomes "2". The current keyword is sent too.
        presenter.loadSearchResults(getActivity(), searchCondition, categoryId, keyword, priceMax, priceMin, sortType + "", page);
    }

    private void applyFilter() {
        imm.hideSoftInputFromWindow(priceMinEt.getWindowToken(), 0);//强制隐藏键盘
        priceMinEt.clearFocus();
        priceMaxEt.clearFocus();

        // Called before the price bounds are worked out, on the same searchCondition that
        // requestProductList later sends.
        searchCondition.getCondtionListForJson();

        // With both boxes empty, the checked range supplies the bounds; if several were checked,
        // the last one wins. If none is checked, priceMin and priceMax keep their previous values.
        if (TextUtils.isEmpty(priceMinEt.getText().toString()) && TextUtils.isEmpty(priceMaxEt.getText().toString())) {
            for (int i = 0; i < searchCondition.data.priceRanges.size(); i++) {
                if (searchCondition.data.priceRanges.get(i).isChecked) {
                    priceMin = searchCondition.data.priceRanges.get(i).PriceMin;
                    priceMax = searchCondition.data.priceRanges.get(i).PriceMax;
                }
            }
        } else if (TextUtils.isEmpty(priceMinEt.getText().toString())) {
            priceMin = "";
            priceMax = priceMaxEt.getText().toString();
        } else if (TextUtils.isEmpty(priceMaxEt.getText().toString())) {
            priceMin = priceMinEt.getText().toString();
            priceMax = "";
        } else {
            // Reached only when both boxes hold text; Integer.parseInt then needs plain integer
            // text and throws NumberFormatException otherwise.
            int min = Integer.parseInt(priceMinEt.getText().toString());
            int max = Integer.parseInt(priceMaxEt.getText().toString());

            // Reversed bounds are swapped and written back to the boxes. Example: min 500 and max
            // 100 become priceMin "100" and priceMax "500". The rewrite fires priceTextWatcher,
            // which unchecks every range.
            if (max < min) {
                priceMin = max + "";
                priceMax = min + "";
                priceMinEt.setText(priceMin);
                priceMaxEt.setText(priceMax);
            } else {
                priceMin = min + "";
                priceMax = max + "";
            }
        }

        drawerLayout.closeDrawer(Gravity.RIGHT);
        // Reloads from the current state, which now includes the new bounds and condition
        // selections.
        reloadProducts();
    }

    /**
     * 重新加载商品信息
     */
    private void reloadProducts() {
        // Hides the keyboard before every reload, so sort, filter and editor-action reloads all
        // dismiss it.
        imm.hideSoftInputFromWindow(priceMinEt.getWindowToken(), 0);//强制隐藏键盘

        // When refreshLayout.isEnableRefresh() holds, the reload goes through refreshLayout.autoRefresh(); otherwise the
        // product list is requested directly with the current page.
        if (refreshLayout.isEnableRefresh()) {
            refreshLayout.autoRefresh();
        } else {
            requestProductList();
        }
    }

    /**
     * 刷新商品列表
     */
    private void refreshProductList() {
        // The first build of an adapter enables load-more when there are at least 2 pages; for
        // example, totalPages 3 enables it. Later pages go through addDatas, and load-more stays
        // on while currentPage is below totalPages, so page 3 of 3 turns it off.
        if (listType == 1) {
            if (gridAdapter == null) {
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
                productRecyclerView.setLayoutManager(layoutManager);
                gridAdapter = new SixthCategory1ProductListRecyclerViewAdapter(getContext(), productList.data.productListData);

                if (productList.data.totalPages >= 2) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }

                // Product taps in the grid reach this fragment, which sends them on to
                // openProductDetail through toProductDetailUI.
                gridAdapter.setProductDetailListener(this);
                productRecyclerView.setAdapter(gridAdapter);
            } else {
                refreshLayout.setEnableLoadMore(productList.data.currentPage < productList.data.totalPages);

                gridAdapter.addDatas(productList.data.productListData);
            }
        } else {
            if (listAdapter == null) {
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
                productRecyclerView.setLayoutManager(layoutManager);
                listAdapter = new SixthCategory2ProductListRecyclerViewAdapter(getContext(), productList.data.productListData);

                if (productList.data.totalPages >= 2) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    // In list mode, footView is attached here as soon as there is no next page. In
                    // grid mode the footer is only set through onShowFootViewListener.
                    listAdapter.setFootView(footView);
                    refreshLayout.setEnableLoadMore(false);
                }

                listAdapter.setProductDetailListener(this);
                productRecyclerView.setAdapter(listAdapter);
            } else {
                // The footer is attached once the last page is reached; for example, currentPage 2
                // of 2 attaches it and turns load-more off.
                if (productList.data.currentPage >= productList.data.totalPages) {
                    listAdapter.setFootView(footView);
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }

                listAdapter.addDatas(productList.data.productListData);
            }

        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Without conditions, a load-more fetches them instead and leaves page unchanged;
        // showSearchConditions then requests the current page.
        if (searchCondition == null) {
            presenter.loadSearchConditions(getActivity());
        } else {
            page++;

            requestProductList();
        }
    }

    @Override
    public void showEmptyConditions() {
        requestProductList();
    }

    @Override
    public void onItemClick(int position, SixthCategoryModel sixthCategoryModel) {
        // The left drawer closes on every category tap, including taps that are then ignored.
        drawerLayout.closeDrawer(Gravity.LEFT);

        if (!refreshLayout.isRefreshing()) {
            // A category click is ignored while refreshLayout.isRefreshing() holds, when the position is out
            // of range, or when the category is already selected. This keeps the same category
            // from being loaded twice.
            if (categoryList == null || categoryList.size() <= position || categoryList.get(position).isSelect)
                return;

            // Keeps exactly one category selected, and the tapped one drives the bold styling in
            // onBind.
            for (int i = 0; i < categoryList.size(); i++) {
                if (i == position) {
                    categoryList.get(i).isSelect = true;
                } else {
                    categoryList.get(i).isSelect = false;
                }
            }

            titleTv.setText(categoryList.get(position).name);
            categoryId = categoryList.get(position).classID;
            // Goes through onRefresh, so the new categoryId is requested from page 1.
            refreshLayout.autoRefresh();

            categoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showCategories(List<SixthCategoryModel> categories) {
        // Each call rebuilds the adapter over the refilled field list and registers this fragment
        // for item clicks.
        categoryList.clear();
        categoryList.addAll(categories);
        categoryAdapter = new CommonRecyclerAdapter<SixthCategoryModel>(getContext(), categoryList) {
            @Override
            public int setLayoutId(int i) {
                return R.layout.item_rv_category_sixth_menu_tv;
            }

            @Override
            public void onBind(Holder holder, int i, SixthCategoryModel sixthCategoryModel) {
                TextView tv = (TextView) holder.getView(R.id.tv);
                tv.setText(sixthCategoryModel.name);

                if (sixthCategoryModel.isSelect) {
                    tv.setTextColor(getResources().getColor(R.color.black));
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//粗体
                } else {
                    tv.setTextColor(getResources().getColor(R.color.gray));
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//正常字体
                }

                //设置不同层级间的样式
                switch (sixthCategoryModel.deep) {
                    case 0:
                        tv.setTextSize(18);
                        tv.setPadding(0, 30, 0, 10);
                        break;
                    case 1:
                        tv.setTextSize(16);
                        tv.setPadding(0, 20, 0, 20);
                        break;
                    case 2:
                        tv.setTextSize(14);
                        tv.setPadding(0, 0, 0, 0);
                        break;
                }
            }
        };

        categoryAdapter.setOnItemClickListener(ABLESixthCategoryFragment.this);
        categoryRecyclerView.setAdapter(categoryAdapter);
    }

    @Override
    public void showSearchConditions(SearchConditionBean searchBean) {
        // Stores the conditions before requesting, so the first product request already carries
        // them and the filter drawer can open.
        searchCondition = searchBean;
        updateFilterAdapters();
        requestProductList();
    }

    @Override
    public void showSearchResults(boolean success, boolean isLoadMore, SearchProductListBean list) {
        // A failed later page keeps the previous list when it has data and steps page back, so the
        // next load-more asks for it again. Any other failure replaces it with an empty
        // SearchProductListBean.
        if (success)
            productList = list;
        else {
            // On failure with isLoadMore false and productList already holding items, those items
            // stay and page is lowered by one. Every other failure replaces productList with a new
            // empty bean.
            if (!isLoadMore && productList != null && productList.data != null && productList.data.productListData != null) {
                page--;
            } else {
                productList = new SearchProductListBean();
            }
        }
        // A list counts as non-empty only if its first item has an eshopProductId. The empty
        // layout is shown only when such an empty result comes from a first-page load.
        if (productList.data != null && productList.data.productListData != null && productList.data.productListData.size() > 0 && !TextUtils.isEmpty(productList.data.productListData.get(0).eshopProductId)) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            // An empty result shows the empty layout when isLoadMore is true and hides it when
            // isLoadMore is false.
            if (isLoadMore) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
            }
        }
        refreshProductList();

        // A call with isLoadMore true ends the refresh animation; one with false ends the
        // load-more animation.
        if (isLoadMore) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onLoadFailed() {

    }

    @Override
    public void onSettle(boolean isQuerySuc) {
        // Redraws the factor list whatever isQuerySuc says.
        factorAdapter.notifyDataSetChanged();
    }

    @Override
    public void toProductDetailUI(String url) {
        openProductDetail(url);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Every pull-to-refresh or autoRefresh starts again from page 1, with the current
        // category, keyword, sort and price bounds.
        page = 1;

        if (searchCondition == null) {
            presenter.loadSearchConditions(getActivity());
        } else {
            requestProductList();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        imm.hideSoftInputFromWindow(priceMinEt.getWindowToken(), 0);//强制隐藏键盘

        SmoothCheckBoxView checkBoxView = (SmoothCheckBoxView) view;
        // Flips the tapped checkbox, clears every range, then stores the new state only on the
        // tapped one, so at most one range is checked. Tapping a checked range leaves none
        // checked.
        checkBoxView.checkBox.setChecked(!checkBoxView.checkBox.isChecked());

        for (int i = 0; i < searchCondition.data.priceRanges.size(); i++) {
            searchCondition.data.priceRanges.get(i).isChecked = false;
        }

        searchCondition.data.priceRanges.get(position).isChecked = checkBoxView.checkBox.isChecked();
        // Checking a range empties the typed bounds. The watcher sees empty text and leaves the
        // ranges as they are.
        if (checkBoxView.checkBox.isChecked()) {
            priceMinEt.setText("");
            priceMaxEt.setText("");
        }

        priceRangeAdapter.notifyDataSetChanged();
    }

    private DrawerLayout.SimpleDrawerListener drawerListener = new DrawerLayout.SimpleDrawerListener() {
        @Override
        public void onDrawerOpened(View drawerView) {
            super.onDrawerOpened(drawerView);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);

            //筛选菜单关闭
            if (drawerView.getId() == R.id.search_filter_layout) {
                applyFilter();
            }
        }
    };

    @Subscribe
    public void onEvent(TextHolder textHolder) {
        // A non-empty text runs a keyword search with the current page. requestProductList keeps
        // sending the keyword on later reloads and pages. Empty text clears it and falls back to
        // a full reload.
        if (!TextUtils.isEmpty(textHolder.text)) {
            keyword = textHolder.text;
            // The request uses the current page without resetting it; for example, with page at 3
            // the keyword search asks for page 3.
            presenter.loadSearchResults(getActivity(), searchCondition, categoryId, keyword, priceMax, priceMin, sortType + "", page);

            // After a keyword search the title shows the product-list label instead of a category
            // name.
            titleTv.setText(LanguageDaoUtils.getStrByFlag("ProductList"));
        } else {
            keyword = "";
            // autoRefresh sends the request through onRefresh, which resets page to 1.
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Sort changes reuse the common reload, so they hide the keyboard and refresh from page 1 when
     * refresh is enabled.
     */
    private void onSortChanged() {
        reloadProducts();
    }

    private TextWatcher priceTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any non-empty text in either price box unchecks every price range. It reads
            // searchCondition.data, so it expects the conditions to be loaded by then. Clearing a
            // box never checks a range again.
            if (s.length() >= 1) {
                for (int i = 0; i < searchCondition.data.priceRanges.size(); i++) {
                    searchCondition.data.priceRanges.get(i).isChecked = false;
                }

                if (priceRangeAdapter != null) {
                    priceRangeAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returning false lets the editor's default handling of the action run after the reload
        // starts.
        reloadProducts();

        return false;
    }

    /**
     * 业务语言替换
     */
    private void applyLanguageText() {
        // Labels come from LanguageDaoUtils flags. The title starts with the Complete text and is
        // later replaced by a category name or the product-list label.
        categoryMenuTv.setText(LanguageDaoUtils.getStrByFlag("Category"));
        listTypeTv.setText(LanguageDaoUtils.getStrByFlag("列表"));
        filterTv.setText(LanguageDaoUtils.getStrByFlag("Filter"));

        sureBt.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor()));
        sureBt.setTextColor(AppInfoUtils.getButtonTextColor());
        resetBt.setText(LanguageDaoUtils.getStrByFlag(getContext(), "Reset"));
        sureBt.setText(LanguageDaoUtils.getStrByFlag(getContext(), "confirm"));

        comprehensiveSortView.setText(LanguageDaoUtils.getStrByFlag("Comprehensive"));
        priceSortView.setText(LanguageDaoUtils.getStrByFlag("Priced"));

        bottomDragTv.setText(LanguageDaoUtils.getStrByFlag("InTheEnd"));
        titleTv.setText(LanguageDaoUtils.getStrByFlag("Complete"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in getLayoutId so the destroyed fragment no longer receives
        // TextHolder events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    /**
     * 点击头部菜单或扫描按钮
     */
    public abstract void openScanner();

    @Override
    public void onShowFootViewListener(boolean isShowFootView) {
        if (gridAdapter != null) {
            if (isShowFootView) {
                gridAdapter.setFootView(footView);
            } else {
                gridAdapter.setNoFootView();
            }
        }

        if (listAdapter != null) {
            if (isShowFootView) {
                listAdapter.setFootView(footView);
            } else {
                listAdapter.setNoFootView();
            }
        }
    }

    //打开商品详情
    protected abstract void openProductDetail(String url);

    //点击bbq搜索按钮
    protected abstract void checkLazyLoad();

}
