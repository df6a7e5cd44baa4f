/*
 * Product search screen with a keyword box, a three-tab filter bar and a pull-to-refresh grid of
 * product cards. onCreate wires the header, refresh layout and grid scroll listener, then fetches
 * the filter conditions, and the filter bar popups are built only after that reply parses with
 * data. Every search trigger (keyboard action, right header button, pull-down, load-more, popup
 * confirm) sets pageIndex and calls getSearchResult. getSearchResult replaces or extends sBean and
 * rebinds SearchAdapter. The static scBean holds the parsed conditions and supplies the condition
 * list and price to those triggers, and subclasses decide what tapping a card opens through
 * toProductDetail.
 */
package com.ralnoto.ui.product.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralnoto.base.app.ABLEManageApplication;
import com.ralnoto.base.error.ABLELogUtils;
import com.ralnoto.base.model.setting.AppConstants;
import com.ralnoto.base.net.RequestDataTool;
import com.ralnoto.base.util.ABLEStaticUtils;
import com.ralnoto.base.util.ABLEToastUtils;
import com.ralnoto.base.util.dialog.DiaLogUtils;
import com.ralnoto.base.util.params.ParamsUtils;
import com.ralnoto.base.view.roundedimageview.RoundedImageView;
import com.ralnoto.property.LOGutils;
import com.ralnoto.ui.product.R;
import com.ralnoto.ui.product.bean.SearchBean;
import com.ralnoto.ui.product.bean.SearchConditionBean;
import com.ralnoto.ui.product.navbarview.MDNavBarItemTitleView;
import com.ralnoto.ui.product.navbarview.MDNavBarView;
import com.ralnoto.ui.product.navbarview.ViewCondtionSelect;
import com.ralnoto.ui.product.navbarview.ViewHotSelect;
import com.ralnoto.ui.product.navbarview.ViewPriceSelect;
import com.ralnoto.ui.product.navbarview.impl.INavBarItemView;
import com.ralnoto.ui.product.navbarview.impl.INavBarPopupView;
import com.ralnoto.ui.product.navbarview.impl.NavBarPopupSelectListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Abstract because opening a product is left to subclasses; everything else about searching,
 * paging and rendering results is handled here.
 */
abstract public class ABLESearchActivity extends AppCompatActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener {

    /**
     * 本类完成功能：商品搜索页,使用了上下筛选框
     */

    RelativeLayout topLayout;
    MDNavBarView mdNavBarView;              //筛选条件
    GridView gridView;                      //展示数据
    BGARefreshLayout bga;                   //刷新控件
    LinearLayout loadingMoreLayout;         //加载中布局
    TextView loadMoreTv;                    //加载中字样
    private LinearLayout.LayoutParams layoutParams1;    //显示筛选条件时GridView的布局参数
    private LinearLayout.LayoutParams layoutParams2;    //隐藏筛选条件时GridView的布局参数，上边距为0dp

    EditText headTitle;                     //标题
    /**
     * Current page number: set to 1 by every fresh search, raised by load-more, lowered again when
     * a load-more request fails, and compared with each reply's requested page to drop stale
     * replies.
     */
    private int pageIndex;                      //页码
    private int pageSize;                       //每页数量
    /**
     * Static, so it is shared by every instance of this screen; it is reset to null before each
     * parse in getList, and searches fall back to empty condition and price strings while it is
     * null.
     */
    public static SearchConditionBean scBean;   //数据
    /**
     * One past the last visible grid position from the previous onScroll call; 0 switches off the
     * hide/show comparisons, and it is reset to 0 after each rebind and after an empty first page.
     */
    private int itemAnd;                    //GridView滑动中展示的最后item

    /**
     * Set when a load-more request starts; loadingMoreLayoutGone uses it to keep the loading
     * footer visible for at least 2000 ms.
     */
    private long lastClickTime;             //点击加载更多的时间
    private long spaceTime;                 //间隔时间
    private SearchAdapter adapter;
    /**
     * Results gathered across pages: replaced by a good page-1 reply, extended by later pages, and
     * set to null when page 1 comes back empty.
     */
    private SearchBean sBean;               //展示数据类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ABLEManageApplication.getInstance().addActivity(this);      //将此Activity添加到管理类
        setContentView(R.layout.able_activity_search);

        //初始化控件
        initViews();

        /**
         * 初始化数据
         */
        topLayout.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));

        headTitle.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
        // Any keyboard action, whatever its actionId, starts a fresh search from page 1 with 10
        // items per page; returning false leaves the keyboard's default action handling in place.
        headTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                pageIndex = 1;
                pageSize = 10;
                if(scBean == null){
                    getSearchResult("" ,headTitle.getText().toString() ,"" ,pageIndex ,pageSize);
                }else {
                    getSearchResult(scBean.getCondtionList() ,headTitle.getText().toString() ,scBean.getPrice() ,pageIndex ,pageSize);
                    mdNavBarView.hide();
                }
                return false;
            }
        });
        // Must run after initViews, which assigns bga.
        initBGARefreshLayout(bga);

        // layoutParams1 keeps a 10dp top margin for when the filter bar is shown; layoutParams2
        // drops the top margin for when it is hidden, and onScroll switches between them.
        layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT ,LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams1.setMargins(ABLEStaticUtils.dp2px(this ,10) ,ABLEStaticUtils.dp2px(this ,10) ,ABLEStaticUtils.dp2px(this ,10),0);
        layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT ,LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams2.setMargins(ABLEStaticUtils.dp2px(this ,10) ,0 ,ABLEStaticUtils.dp2px(this ,10),0);
        // The 40dp top padding is the same value onScroll restores when the filter bar comes back.
        gridView.setPadding(0 ,ABLEStaticUtils.dp2px(this ,40),0,ABLEStaticUtils.dp2px(this ,20));
        /**
         * 给GridView添加滑动监听，向下滑动时隐藏筛选条件，向上滑动或回到顶部时恢复
         */
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //向下滑动将隐藏筛选条件
                if (firstVisibleItem + visibleItemCount > itemAnd && itemAnd>0) {
                    mdNavBarView.setVisibility(View.GONE);
                    gridView.setPadding(0 ,0,0,ABLEStaticUtils.dp2px(ABLESearchActivity.this ,10));
                    gridView.setLayoutParams(layoutParams2);
                }
                //向上滑动将恢复筛选条件
                if (((firstVisibleItem + visibleItemCount < itemAnd && itemAnd>0)) || firstVisibleItem == 0) {
                    mdNavBarView.setVisibility(View.VISIBLE);
                    gridView.setPadding(0 ,ABLEStaticUtils.dp2px(ABLESearchActivity.this ,40),0,ABLEStaticUtils.dp2px(ABLESearchActivity.this ,10));
                    gridView.setLayoutParams(layoutParams1);
                }
                // Stored only after both comparisons so each call compares against the previous
                // scroll position.
                itemAnd = firstVisibleItem+visibleItemCount;
            }
        });
        // Only the filter conditions are requested here; onCreate starts no result search itself,
        // so the grid stays empty until one of the search triggers fires.
        getList();
    }

    /**
     * Runs before any other use of these fields; setLang comes last because it writes to
     * loadMoreTv.
     */
    private void initViews(){
        headTitle = findViewById(R.id.head_title);
        topLayout = findViewById(R.id.top_layout);
        gridView = findViewById(R.id.grid_view);
        mdNavBarView = findViewById(R.id.mdNavBarView);
        bga = findViewById(R.id.bga);
        loadMoreTv = findViewById(R.id.load_more_tv);
        loadingMoreLayout = findViewById(R.id.loading_more_layout);
        findViewById(R.id.head_btn_left).setOnClickListener(this);
        findViewById(R.id.head_btn_right).setOnClickListener(this);
        setLang();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super so the slide-out animation replaces the default one for this exit.
        overridePendingTransition(com.ralnoto.base.R.anim.left_to_right ,com.ralnoto.base.R.anim.right_to_right);
    }

    /**
     * 初始化刷新控件
     */
    private void initBGARefreshLayout(BGARefreshLayout mLayout) {
        mLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder2 = new BGANormalRefreshViewHolder(this, true);
        refreshViewHolder2.setPullDownRefreshText(AppConstants.appStrMap.get("PullDownToRefresh"));//正常状态显示字样
        refreshViewHolder2.setReleaseRefreshText(AppConstants.appStrMap.get("RefreshRelease"));             //下拉操作显示字样
        refreshViewHolder2.setRefreshingText(AppConstants.appStrMap.get("Refreshing"));                    //刷新时显示字样
        mLayout.setRefreshViewHolder(refreshViewHolder2);
    }

    /**
     * 当下拉时操作
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down always restarts at page 1 and, when conditions exist, closes any open filter
        // popup.
        pageIndex = 1;
        pageSize = 10;
        if(scBean == null){
            getSearchResult("" ,headTitle.getText().toString() ,"" ,pageIndex ,pageSize);
        }else {
            getSearchResult(scBean.getCondtionList() ,headTitle.getText().toString() ,scBean.getPrice() ,pageIndex ,pageSize);
            mdNavBarView.hide();
        }
    }

    /**
     * 当上拉加载更多时操作
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // pageIndex is raised before the check: with totalPages 3 and pageIndex already 3 it
        // becomes 4, 4 > 3, so the footer stops and false reports that nothing is loading. Having
        // no earlier result stops it the same way.
        pageIndex +=1;
        pageSize = 10;
        if(sBean == null || sBean.data == null || sBean.data.totalPages < pageIndex){
            try {
                bga.endLoadingMore();       //停止刷新
            }catch (Exception e){
                e.printStackTrace();
            }
            return false;
        }
        // Start of the minimum display time for the loading footer.
        lastClickTime = System.currentTimeMillis();
        loadingMoreLayout.setVisibility(View.VISIBLE);
        if(scBean == null){
            getSearchResult("" ,headTitle.getText().toString() ,"" ,pageIndex ,pageSize);
        }else {
            getSearchResult(scBean.getCondtionList() ,headTitle.getText().toString() ,scBean.getPrice() ,pageIndex ,pageSize);
            mdNavBarView.hide();
        }
        return true;
    }

    /**
     * 隐藏加载中布局
     */
    private void loadingMoreLayoutGone(){
        // Keeps the footer visible for at least 2000 ms: if the reply arrives 500 ms after
        // lastClickTime, a background thread sleeps 1500 ms and then hides it on the UI thread;
        // after more than 2000 ms it hides at once.
        long thisTime = System.currentTimeMillis();
        spaceTime = thisTime - lastClickTime;
        if(spaceTime>2000){
            loadingMoreLayout.setVisibility(View.GONE);
        }else {
            new Thread(){
                @Override
                public void run() {
                    SystemClock.sleep(2000 - spaceTime);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingMoreLayout.setVisibility(View.GONE);
                        }
                    });
                }
            }.start();
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        // The left header button leaves with the same animation as back; the right one runs the
        // same fresh page-1 search as the keyboard action.
        int id = view.getId();
        if (id == R.id.head_btn_left) {
            finish();
            overridePendingTransition(com.ralnoto.base.R.anim.left_to_right ,com.ralnoto.base.R.anim.right_to_right);
        } else if (id == R.id.head_btn_right) {
            pageIndex = 1;
            pageSize = 10;
            if(scBean == null){
                getSearchResult("" ,headTitle.getText().toString() ,"" ,pageIndex ,pageSize);
            }else {
                getSearchResult(scBean.getCondtionList() ,headTitle.getText().toString() ,scBean.getPrice() ,pageIndex ,pageSize);
                mdNavBarView.hide();
            }
        }
    }

    /**
     * 获取筛选条件
     */
    private void getList() {
        // Fetches the filter conditions by GET with site, member, language and currency
        // parameters.
        String url = "https://api.shop.example/api/search/conditionlist";
        Map<String, String> params2 = new HashMap<>();
        params2.put("siteId", "45");
        params2.put("key", "");
        params2.put("memberId", ABLEStaticUtils.getMemberId(this));
        params2.put("langflag", ABLEStaticUtils.getLanguage(this));
        params2.put("currencyflag", ABLEStaticUtils.getCurrency(this));
        RequestDataTool.getInstance(this).requestDataUseGet(url, params2, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String json) {
                try {
                    // The JSONObject parse only feeds the log; if it throws, the Gson parse below
                    // still runs.
                    JSONObject jsonObject = new JSONObject(json);
                    ABLELogUtils.i("log","获取搜寻条件" + jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Gson gson = new Gson();

                // Cleared before parsing so that a reply Gson cannot read leaves scBean null and
                // not a value from an earlier screen.
                scBean = null;
                try {
                    scBean = gson.fromJson(json, SearchConditionBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Without parsed data the filter bar's items and popups are never set up.
                if (scBean != null && scBean.data != null) {
                    startSearchOperating();
                }
            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String url) {
                // On failure scBean keeps its earlier value, which may come from a previous
                // instance because the field is static.
                ABLEToastUtils.showToast(ABLESearchActivity.this, AppConstants.appStrMap.get("NetworkError"));
            }
        });
    }

    /**
     * 获取筛选条件成功后开启筛选操作
     */
    private void startSearchOperating() {
        initNavBarView();
    }

    /**
     * 初始化筛选条件
     */
    private void initNavBarView() {
        // Tab order is attribute, popular, price; the popup list built at the end follows the same
        // order.
        INavBarItemView itemAttr = new MDNavBarItemTitleView(this);
        itemAttr.setTitle(AppConstants.appStrMap.get("Property"));
        INavBarItemView itemHot = new MDNavBarItemTitleView(this);
        itemHot.setTitle(AppConstants.appStrMap.get("Popular"));
        INavBarItemView itemPrice = new MDNavBarItemTitleView(this);
        itemPrice.setTitle(AppConstants.appStrMap.get("Price"));

        List<INavBarItemView> list = new ArrayList<>();
        list.add(itemAttr);
        list.add(itemHot);
        list.add(itemPrice);
        mdNavBarView.setNavBarItemView(list);

        // 设置navBarView背景色白色
        mdNavBarView.setNavBarViewBGColor(Color.WHITE);
        //筛选条件
        ViewCondtionSelect attrView = new ViewCondtionSelect(this);
        attrView.setBackgroundColor(Color.WHITE);
        // Two thirds of the screen height: sysHeight 1920 gives 1280 px. This popup receives it
        // converted with px2dip, while the other two popups receive the raw pixel value.
        int height = ABLEStaticUtils.sysHeight * 2 / 3;
        ABLELogUtils.i("log","屏幕的高度" + ABLEStaticUtils.sysHeight);
        ABLELogUtils.i("log","高度" + height);
        // 设置View高度 屏幕高度的2/3
        attrView.setNavBarPopupViewHeight(ABLEStaticUtils.px2dip(this,height));
        attrView.setOnNavBarPopupSelectListener(new NavBarPopupSelectListener() {
            @Override
            public void onSelect(View v, int position, Object item) {
                //1为确定选择
                if (position == 1) {
                    ABLELogUtils.i("log","选择属性" + scBean.getCondtionList());
                    pageIndex = 1;
                    pageSize = 10;
                    getSearchResult(scBean.getCondtionList() ,headTitle.getText().toString() ,scBean.getPrice() ,pageIndex ,pageSize);
                }
                mdNavBarView.hide();
            }
        });

        //热门操作
        ViewHotSelect HorView = new ViewHotSelect(this);
        HorView.setBackgroundColor(Color.WHITE);
        HorView.setNavBarPopupViewHeight(ABLEStaticUtils.sysHeight * 2 / 3);
        HorView.setOnNavBarPopupSelectListener(new NavBarPopupSelectListener() {
            @Override
            public void onSelect(View v, int position, Object item) {
                // The chosen popular term becomes the box text and is searched on its own, with
                // empty condition and price strings whatever scBean holds.
                if (position == 1 && item != null) {
                    headTitle.setText((String) item);
                    pageIndex = 1;
                    pageSize = 10;
                    getSearchResult("" ,(String) item, "" ,pageIndex ,pageSize);
                }
                mdNavBarView.hide();
            }
        });

        //价格操作
        ViewPriceSelect priceView = new ViewPriceSelect(this);
        priceView.setBackgroundColor(Color.WHITE);
        priceView.setNavBarPopupViewHeight(ABLEStaticUtils.sysHeight * 2 / 3);
        priceView.setOnNavBarPopupSelectListener(new NavBarPopupSelectListener() {
            @Override
            public void onSelect(View v, int position, Object item) {
                // A non-null item is used as the price string together with the current conditions
                // and an empty keyword; a null item falls back to scBean's price and the box
                // keyword.
                if (position == 1) {
                    pageIndex = 1;
                    pageSize = 10;
                    if (item != null) {
                        getSearchResult(scBean.getCondtionList() ,"" , (String) item, pageIndex ,pageSize);
                    } else {
                        ABLELogUtils.i("log","價錢" + scBean.getPrice());
                        getSearchResult(scBean.getCondtionList() ,headTitle.getText().toString(), scBean.getPrice() ,pageIndex ,pageSize);
                    }
                }
                mdNavBarView.hide();
            }
        });

        // Added in the same order as the tab titles above.
        List<INavBarPopupView> listOperateView = new ArrayList<>();
        listOperateView.add(attrView);
        listOperateView.add(HorView);
        listOperateView.add(priceView);
        mdNavBarView.setNavBarPopupOperateView(listOperateView);
    }

    /**
     * 获取数据
     */
    private void getSearchResult(String sc ,String keyword ,String price ,int index ,int size) {
        if(index == 1){
            DiaLogUtils.showProgress(this ,true);
        }
        final int reqIndex = index;
        String url = "https://api.shop.example/api/search/ConditionResult";
        Map<String, String> params2 = new HashMap<>();
        params2.put("siteId", "45");
        params2.put("key", "");
        params2.put("memberId", ABLEStaticUtils.getMemberId(this));
        params2.put("langflag", ABLEStaticUtils.getLanguage(this));
        params2.put("currencyflag", ABLEStaticUtils.getCurrency(this));
        params2.put("sc",sc);
        params2.put("keyword",keyword);
        params2.put("price" , price);
        // Page index and size are sent as decimal strings.
        params2.put("PageIndex" ,"" + index);
        params2.put("PageSize" ,"" + size);
        RequestDataTool.getInstance(this).requestDataUsePOST(url, params2, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String json) {
                // The footer is hidden on every successful reply, page 1 included; when
                // lastClickTime is old, it goes at once.
                loadingMoreLayoutGone();
                try {
                    // The requested index decides whether to end the pull-down refresh or
                    // the load-more. Exceptions from the refresh layout are swallowed so the reply
                    // is still parsed.
                    if(reqIndex == 1) {
                        DiaLogUtils.dismissProgress();
                        bga.endRefreshing();
                    }else{
                        bga.endLoadingMore();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Drops out-of-date replies: page 2 is loading (pageIndex 2), then a pull-down
                // sets pageIndex to 1; when the page-2 reply arrives, 2 ≠ 1, so it only ends
                // load-more and is discarded.
                if (reqIndex != pageIndex) {
                    return;
                }
                Gson gson = new Gson();

                SearchBean dataBean = null;
                try {
                    JSONObject jsonOb = new JSONObject(json);
                    ABLELogUtils.i("log" ,"得到搜索结果" + jsonOb.toString());
                    dataBean = gson.fromJson(json, SearchBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A reply counts as results only if it parses, has a non-empty item list and the
                // first item has a non-empty POSProductId; anything else is handled as an empty
                // page.
                if (dataBean != null && dataBean.data != null && dataBean.data.items != null && dataBean.data.items.size() > 0 && !TextUtils.isEmpty(dataBean.data.items.get(0).POSProductId)) {
                    // Replies whose requested index no longer matches pageIndex were dropped
                    // above, so pageIndex here equals the index that was sent.
                    if(pageIndex == 1){
                        sBean = dataBean;
                    }else {
                        // Later pages are appended to the existing list in place, so the grid
                        // keeps earlier pages and shows the new items after the rebind.
                        sBean.data.items.addAll(dataBean.data.items);
                    }
                    setAdapter();
                } else {
                    // An empty first page hides the whole refresh layout with its grid, keeps the
                    // filter bar visible and clears itemAnd; an empty later page leaves the shown
                    // results as they are.
                    if (pageIndex == 1) {
                        sBean = null;
                        bga.setVisibility(View.GONE);
                        mdNavBarView.setVisibility(View.VISIBLE);
                        itemAnd = 0;
                    }
                }
            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String url) {
                ABLEToastUtils.showToast(ABLESearchActivity.this ,AppConstants.appStrMap.get("NetworkError"));
                // The footer is hidden at once here, without the 2000 ms minimum.
                loadingMoreLayout.setVisibility(View.GONE);
                // Rolls back a failed load-more so the next one asks for the same page: reqIndex 3
                // with pageIndex 3 sets pageIndex to 2. It is skipped when a newer search has
                // already changed pageIndex.
                if (reqIndex > 1 && pageIndex == reqIndex) {
                    pageIndex = reqIndex - 1;
                }
                try {
                    if(reqIndex == 1) {
                        DiaLogUtils.dismissProgress();
                        bga.endRefreshing();
                    }else{
                        bga.endLoadingMore();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置适配器
     */
    private void setAdapter(){
        // Every rebind shows the grid and filter bar, sets the bottom padding to 0 and clears
        // itemAnd so the next scroll event does not compare against an old position.
        bga.setVisibility(View.VISIBLE);
        mdNavBarView.setVisibility(View.VISIBLE);
        gridView.setPadding(0 ,ABLEStaticUtils.dp2px(this ,40),0,0);
        itemAnd = 0;
        // The adapter is created once and gets the new bean on later rebinds.
        if(adapter == null){
            adapter = new SearchAdapter(this ,sBean);
            gridView.setAdapter(adapter);
        }else {
            adapter.setBean(sBean);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads straight from bean.data.items, so it must only receive a bean that passed the
     * non-empty check in getSearchResult; getCount would fail on a null bean or data.
     */
    class SearchAdapter extends BaseAdapter{
        private Context context;
        private SearchBean bean;

        public SearchAdapter(Context context ,SearchBean bean){
            this.context = context;
            this.bean = bean;
        }

        public void setBean(SearchBean bean) {
            this.bean = bean;
        }

        @Override
        public int getCount() {
            return bean.data.items.size();
        }

        @Override
        public Object getItem(int position) {
            return bean.data.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as item ids.
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A new row is inflated only when there is no recycled view; otherwise the ViewHolder
            // stored in its tag is reused.
            if(view ==null){
                view = View.inflate(context ,R.layout.item_search_activity_gv ,null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // Layout and image settings are reapplied on every bind, so recycled rows pick them up
            // too.
            viewHolder.image_layout.setLayoutParams(ParamsUtils.getGridViewItemLinearLayoutLayoutParams(context));
            viewHolder.image_layout.setBackgroundColor(Color.TRANSPARENT);
            //图片布局参数
            viewHolder.itemIcon.setLayoutParams(ParamsUtils.getGridViewItemRelativeLayoutLayoutParams(context));
            viewHolder.itemIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);//设置裁剪方式
            viewHolder.itemIcon.setCornerRadius(10 ,10 ,0 ,0);//设置圆角度数
            viewHolder.itemIcon.setBorderWidth(0.0f);//设置边框宽度
            viewHolder.itemIcon.setBorderColor(Color.DKGRAY);//设置边框颜色
            viewHolder.itemIcon.mutateBackground(true);//设置是否需要覆盖背景
            viewHolder.itemIcon.setOval(false);//设置是否是圆形
            viewHolder.itemIcon.setTileModeX(Shader.TileMode.CLAMP);
            viewHolder.itemIcon.setTileModeY(Shader.TileMode.CLAMP);
            final int pos = position;

            final String title = bean.data.items.get(position).ProductName;
            final String imageUrl = bean.data.items.get(position).ImgPath;
            final String price = bean.data.items.get(position).SalesPrice;
            final String priceOld = bean.data.items.get(position).Price;
            viewHolder.itemName.setText(title);
            // Defaults stay when parsing fails; if the sale price fails to parse, the original
            // price is not parsed either and old stays 1. SalesPrice "80" and Price "100" give pt
            // 80 and old 100.
            double pt = 0;
            double old = 1;
            try {
                pt = Double.parseDouble(price);
                old = Double.parseDouble(priceOld);
            }catch (Exception e){
                e.printStackTrace();
            }
            //售价，原价，图片
            if(!TextUtils.isEmpty(price) && pt>0 ){
                viewHolder.itemOldPrice.setVisibility(View.VISIBLE);
                viewHolder.itemPrice.setText(bean.data.items.get(position).SalesPriceStr);
                viewHolder.itemOldPrice.setText(bean.data.items.get(position).PriceStr);
                viewHolder.itemOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            }else {
                viewHolder.itemOldPrice.setVisibility(View.INVISIBLE);
                viewHolder.itemPrice.setText(bean.data.items.get(position).PriceStr);
            }
            // Glide shows the gray drawable if the image fails to load.
            Glide.with(context).load(imageUrl).error(R.drawable.gray_bg).into(viewHolder.itemIcon);

            //折扣
            int zhekou = (int) (100 - (pt/old) * 100);
            viewHolder.itemZhekou.setText(zhekou+"%\nOFF");
            // For a theme color written as #RRGGBB, swapping "#" for "#aa" gives an ARGB color
            // with alpha 0xaa over the same RGB.
            viewHolder.itemZhekou.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor().replace("#" ,"#aa")));
            if(zhekou>0 && zhekou<100){
                viewHolder.itemZhekou.setVisibility(View.VISIBLE);
            }else {
                viewHolder.itemZhekou.setVisibility(View.GONE);
            }

            //点击事件
            viewHolder.viewGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the EshopProductId of the position bound when this listener was set.
                    toProductDetail(bean.data.items.get(pos).EshopProductId);
                }
            });
            return view;
        }
    }

    /**
     * Subclasses open the product detail screen for the id of a tapped card.
     */
    protected abstract void toProductDetail(String productId);

    /**
     * Holds the row's view lookups so they run once per inflated row and not on every bind.
     */
    static class ViewHolder{
        LinearLayout viewGroup;
        RoundedImageView itemIcon;      //商品图片
        TextView itemZhekou;            //折扣
        TextView itemName;              //商品名
        TextView itemPrice;             //商品现在价格
        TextView itemOldPrice;          //商品原价
        RelativeLayout image_layout;

        ViewHolder(View view){
            itemIcon = view.findViewById(R.id.item_image);
            itemZhekou = view.findViewById(R.id.item_zhekou);
            itemName = view.findViewById(R.id.item_name);
            itemOldPrice = view.findViewById(R.id.item_old_price);
            itemPrice = view.findViewById(R.id.item_price);
            viewGroup = view.findViewById(R.id.view_group);
            image_layout = view.findViewById(R.id.image_layout);
        }
    }

    /**
     * 设置语言
     */
    private void setLang(){
        // The loading footer label comes from the shared string map.
        loadMoreTv.setText(AppConstants.appStrMap.get("loading"));
    }
}
