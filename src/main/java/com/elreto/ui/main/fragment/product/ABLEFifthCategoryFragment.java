/*
 * Shows product categories as wrapped rows of tabs above a two-column product grid. initView asks
 * the presenter for categories, and showCategories measures names in character widths, works out
 * where each row of tabs ends, draws the tabs and selects the first one. Choosing a tab sets
 * selectedClassId and calls loadProducts, which binds cached products for that class or starts a
 * refresh that asks the presenter for them. showProducts caches each class's result in
 * productDataList and binds it only while that class is still selected. The presenter is created
 * in getLayoutId, and initView and onRefresh use it.
 */
package com.elreto.ui.main.fragment.product;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elreto.base.adapter.product.ProductListRecyclerViewAdapter;
import com.elreto.base.basefragment.ABLEBaseFragment;
import com.elreto.base.listener.FootViewListener;
import com.elreto.base.log.LogUtil;
import com.elreto.base.model.FifthCategoryModel;
import com.elreto.base.model.FifthCategoryProductData;
import com.elreto.base.model.product.ProductListData;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.main.fragment.R;
import com.elreto.ui.main.fragment.category.presenter.list.CategoryProductPresenter;
import com.elreto.ui.main.fragment.category.presenter.list.CategoryProductView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply openHeadMenu, openSearch and openProductDetail; the presenter reports back
 * through the CategoryProductView methods.
 */
public abstract class ABLEFifthCategoryFragment extends ABLEBaseFragment implements CategoryProductView, View.OnClickListener, OnRefreshListener, FootViewListener {

    public TextView searchEditText;
    private CategoryProductPresenter presenter;
    private LinearLayout tabLayout;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    /**
     * Holds the last list passed to showCategories. Its isSelect flags mark the chosen tab, and
     * tab tags are indexes into it.
     */
    private List<FifthCategoryModel> categories = new ArrayList<>();
    /**
     * Per-class product cache. showProducts adds an entry only when none has the same classId, so
     * each classId appears at most once.
     */
    private List<FifthCategoryProductData> productDataList = new ArrayList<>();
    /**
     * showProducts compares incoming results against this, so a reply for another class is cached
     * but not shown.
     */
    private String selectedClassId;
    private ProductListRecyclerViewAdapter productAdapter;

    //折断点
    private List<Integer> rowBreaks;

    public abstract void openHeadMenu();

    /**
     * A new adapter is created on each call, so the grid scrolls back to the top whenever the
     * shown class changes.
     */
    private void bindProducts(List<ProductListData> dataList) {
        productAdapter = new ProductListRecyclerViewAdapter(getActivity(), dataList);
        productAdapter.setProductDetailListener(this);
        recyclerView.setAdapter(productAdapter);
    }

    /**
     * Binds the cached list when one matches selectedClassId. Because showProducts keeps one entry
     * per classId, at most one match binds.
     */
    private void loadProducts() {
        boolean flag = false;
        for (int i = 0; i < productDataList.size(); i++) {
            if (TextUtils.equals(selectedClassId, productDataList.get(i).classId)) {
                bindProducts(productDataList.get(i).productList);
                flag = true;
            }
        }

        // On a cache miss the grid is emptied first, so the previous class's products are not
        // shown under the new tab. If a refresh is already running, the presenter is called
        // directly instead of starting another one.
        if (flag == false) {
            bindProducts(new ArrayList<ProductListData>());
            if (!refreshLayout.isRefreshing()) {
                //主动调用下拉刷新
                refreshLayout.autoRefresh();
            } else {
                presenter.loadProducts(getActivity(), selectedClassId);
            }
        }

    }

    /**
     * Every tab gets the same id, category_tv, so onClick recognises tabs by id and finds which
     * one by tag. Weight 1 splits a row's spare width among its tabs.
     */
    private TextView createTabTextView() {
        TextView tabTv = new TextView(getActivity());
        tabTv.setId(R.id.category_tv);
        tabTv.setTextSize(14);
        tabTv.setSingleLine();
        tabTv.setBackgroundResource(R.drawable.selector_fifth_category_tv_style);
        tabTv.setGravity(Gravity.CENTER);
        tabTv.setPadding(ABLEStaticUtils.dp2px(getActivity(), 8),
                ABLEStaticUtils.dp2px(getActivity(), 2), ABLEStaticUtils.dp2px(getActivity(), 8),
                ABLEStaticUtils.dp2px(getActivity(), 2));
        LinearLayout.LayoutParams read_tv_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        read_tv_lp.setMargins(ABLEStaticUtils.dp2px(getActivity(), 5),
                ABLEStaticUtils.dp2px(getActivity(), 5), ABLEStaticUtils.dp2px(getActivity(), 5),
                ABLEStaticUtils.dp2px(getActivity(), 5));
        tabTv.setLayoutParams(read_tv_lp);
        return tabTv;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull reloads only the selected class; showProducts ends the refresh when that class's
        // result arrives.
        presenter.loadProducts(getActivity(), selectedClassId);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        styleCategoryTitlebar((TitlebarFrameLayout) rootView.findViewById(R.id.public_title_layout), true);
    }

    @Override
    protected void initView() {
        rootView.findViewById(R.id.head_menu).setOnClickListener(this);
        rootView.findViewById(R.id.logo_saolyisao_iv).setOnClickListener(this);
        rootView.findViewById(R.id.logo_search_iv).setOnClickListener(this);
        searchEditText = (TextView) rootView.findViewById(R.id.search_et);
        searchEditText.setOnClickListener(this);
        tabLayout = (LinearLayout) rootView.findViewById(R.id.tab_layout1);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);

        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        // Content stays still under the header, and load-more is off, so each class's products
        // arrive in one request.
        refreshLayout.setEnableHeaderTranslationContent(false);
        MaterialHeader header = new MaterialHeader(getContext());
        header.setShowBezierWave(false);
        // Color.parseColor throws IllegalArgumentException if getBtnColor returns a string it
        // cannot parse.
        header.setPrimaryColors(Color.parseColor(AppInfoUtils.getBtnColor()));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);

        // Categories are requested once, when the view is built; later refreshes reload products
        // only.
        presenter.loadCategories(getActivity(), false);
    }

    @Override
    public void onClick(View v) {
        // head_menu and logo_saolyisao_iv both open the head menu; search_et and logo_search_iv
        // both open search.
        if (v.getId() == R.id.head_menu || v.getId() == R.id.logo_saolyisao_iv) {
            openHeadMenu();
        } else if (v.getId() == R.id.search_et || v.getId() == R.id.logo_search_iv) {
            openSearch();
        } else if (v.getId() == R.id.category_tv) {
            //防止刷新过程中重复操作
            if (refreshLayout.isRefreshing()) {
                return;
            }
            // The tag holds the category index set in renderTabs. Tabs are redrawn before the
            // isSelect check, so tapping the tab that is already selected only redraws it.
            int index = (int) v.getTag();
            //设置tabs选中状态
            renderTabs(index);

            //获取当前筛选项id
            if (categories != null && categories.size() > index && !categories.get(index).isSelect) {
                //设置筛选项选中状态
                for (int i = 0; i < categories.size(); i++) {
                    if (i == index) {
                        categories.get(i).isSelect = true;
                    } else {
                        categories.get(i).isSelect = false;
                    }
                }

                // The new id is set before loadProducts, which uses it to pick the cache entry or
                // the class to request.
                selectedClassId = categories.get(index).classID;
                loadProducts();
            }
        }
    }

    protected abstract void openSearch();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        // The presenter is created here as a side effect of supplying the layout id.
        LogUtil.error("m_tag_calss","分类界面:1");
        presenter = new CategoryProductPresenter(this);
        return R.layout.able_fragment_fifth_category;
    }

    /**
     * Returns how many "A"-wide characters fit across the screen less 20dp. For example, with a
     * 1080 px screen, 20dp = 60 px and 30 px per character: (1080 - 60) / 30 = 34, with integer
     * division dropping any remainder.
     */
    public int checkLazyLoad()  {
        int mMaxWidth = measureCharWidth();

        return (ABLEStaticUtils.getSysWidth(getActivity()) - ABLEStaticUtils.dp2px(getActivity(), 20)) / mMaxWidth;
    }

    /**
     * Measures with a tab's own paint, so the width reflects the 14sp tab text size. The cast
     * truncates the fractional width.
     */
    public int measureCharWidth() {
        TextView textView = createTabTextView();
        textView.setText("A");
        return (int) (textView.getPaint().measureText("A"));
    }

    @Override
    public void onLoadFailed() {

    }

    protected abstract void openProductDetail(String productId);

    @Override
    public void toProductDetailUI(String productId) {
        // Forwards product detail requests to the subclass.
        openProductDetail(productId);
    }

    @Override
    public void showCategories(List<FifthCategoryModel> data) {
        // The list is cleared and refilled rather than replaced. When data is empty, the tabs and
        // products already on screen are left as they were.
        categories.clear();
        categories.addAll(data);
        int sysWidth = checkLazyLoad();
        Log.v("SysWidth", "SysWidth : " + sysWidth);

        if (categories.size() > 0) {

            // 计算占用宽度(每个分类名字两边留一个字符宽度)
            List<Integer> totalwidth = new ArrayList<>();
            int sum = 0;
            for (int i = 0; i < categories.size(); i++) {
                // Each name counts as its length plus two characters, capped at the row width so
                // that one long name fills a row alone. totalwidth holds running sums: names of
                // lengths 3, 5 and 2 give 5, 7 and 4, so the sums are 5, 12 and 16.
                int len = categories.get(i).name.length() + 2;
                if (len > sysWidth) {
                    len = sysWidth;
                }
                sum += len;
                totalwidth.add(sum);
            }

            // 计算断点
            rowBreaks = new ArrayList<>();
            for (int i = 0; i < totalwidth.size(); i++) {
                if (i == 0) {
                    // The first category ends row 0 by itself when its padded length alone reaches
                    // the row width; later rows are then measured from its sum.
                    if (totalwidth.get(0) >= sysWidth) {
                        rowBreaks.add(0);
                    }
                } else {
                    // A row closes at i-1 when the width used since the start of the current row
                    // first exceeds the row width. For example, with a width of 10 and sums 5, 11
                    // and 15, there is a break at index 0, and later widths are counted from 5.
                    int rowStart = rowBreaks.isEmpty() ? 0 : totalwidth.get(rowBreaks.get(rowBreaks.size() - 1));
                    if (totalwidth.get(i) - rowStart > sysWidth &&
                            totalwidth.get(i - 1) - rowStart <= sysWidth) {
                        // The second check requires the previous category to still fit, and the
                        // break is placed on that previous index.
                        rowBreaks.add(i - 1);
                    }
                }
            }

            // 最后一行的断点
            if (rowBreaks.size() == 0 ||
                    categories.size() - 1 > rowBreaks.get(rowBreaks.size() - 1)) {
                // Adds the final row unless the last break already ends at the last category,
                // which guarantees the last entry equals categories.size() - 1.
                rowBreaks.add(categories.size() - 1);
            }

            // The first tab is shown as selected and its products are loaded, from the cache or by
            // a refresh.
            renderTabs(0);
            selectedClassId = categories.get(0).classID;
            loadProducts();
        }

    }

    /**
     * Rebuilds every row on each call. Row r spans rowBreaks[r-1]+1 through rowBreaks[r], and iEnd
     * is that count minus one. For example, breaks [2, 4] give row 0 indexes 0–2, and for row 1
     * iStart = 3 and iEnd = 1, so indexes 3 and 4.
     */
    private void renderTabs(int index) {
        if (rowBreaks != null && rowBreaks.size() > 0) {
            tabLayout.removeAllViews();
            for (int r = 0; r < rowBreaks.size(); r++) {
                // 创建容器
                LinearLayout row = new LinearLayout(getActivity());
                row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));

                int iStart = 0;
                int iEnd = 0;
                if (r > 0) {
                    iStart = rowBreaks.get(r - 1) + 1;
                    iEnd = rowBreaks.get(r) - iStart;
                } else {
                    iEnd = rowBreaks.get(r);
                }

                for (int i = 0; i <= iEnd; i++) {
                    TextView cTextView = createTabTextView();
                    cTextView.setTag(iStart + i);
                    cTextView.setText(categories.get(iStart + i).name);
                    // setSelected drives the tab background selector, paired with white text;
                    // unselected tabs get black text.
                    if (iStart + i == index) {
                        cTextView.setSelected(true);
                        cTextView.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        cTextView.setSelected(false);
                        cTextView.setTextColor(getResources().getColor(R.color.black));
                    }
                    cTextView.setOnClickListener(this);
                    row.addView(cTextView);
                }

                tabLayout.addView(row);
            }
        }
    }

    /**
     * 缓存分类对应的商品数据，若为当前选中项则刷新列表
     */
    @Override
    public void showProducts(List<ProductListData> products, String classId) {
        boolean flag = false;
        for (int i = 0; i < productDataList.size(); i++) {
            if (TextUtils.equals(classId, productDataList.get(i).classId)) {
                // The existing entry's contents are replaced in place, keeping exactly one entry
                // for this classId.
                productDataList.get(i).productList.clear();
                productDataList.get(i).productList.addAll(products);
                flag = true;
            }
        }

        if (flag == false) {
            productDataList.add(new FifthCategoryProductData(products, classId));
        }

        //下拉刷新，显示当前选中项的数据
        if (TextUtils.equals(classId, selectedClassId)) {
            // Only a result for the selected class ends the refresh and reaches the grid.
            refreshLayout.finishRefresh();
            bindProducts(products);
        }
    }
}
