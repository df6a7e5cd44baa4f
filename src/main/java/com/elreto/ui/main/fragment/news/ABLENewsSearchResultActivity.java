/*
 * Paged list of news results for one search, driven by pull-to-refresh and load-more gestures. The
 * search parameters arrive as intent extras; initView stores them, then initBGARefreshLayout
 * starts a refresh that requests page 1 through the presenter. Each load-more gesture asks for the
 * next page until the page count from the last response is reached. The presenter calls showList
 * with each response, which records the page count and hands the list to a single adapter, and
 * item taps go to the abstract openNewsItem.
 */
package com.elreto.ui.main.fragment.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elreto.base.ui.ABLENavigationActivity;
import com.elreto.base.util.ABLESharedPreferencesUtils;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.main.fragment.R;
import com.elreto.ui.main.fragment.adapter.NewsListAdapter;
import com.elreto.ui.main.fragment.bean.NewsRequestBean;
import com.elreto.ui.main.fragment.bean.NewsResponseBean;
import com.elreto.ui.main.fragment.news.list.NewsSearchPresenter;
import com.elreto.ui.main.fragment.news.list.NewsSearchPresenterImpl;
import com.elreto.ui.main.fragment.news.list.NewsSearchView;

import java.util.ArrayList;

/**
 * 新闻搜索结果
 **/
public abstract class ABLENewsSearchResultActivity extends ABLENavigationActivity implements View.OnClickListener, NewsSearchView, BGARefreshLayout.BGARefreshLayoutDelegate, AdapterView.OnItemClickListener {
    private BGARefreshLayout refreshLayout;
    private ListView listView;
    private EditText searchEdit;
    private View emptyLayout;
    private TextView emptyTextView;

    private NewsSearchPresenter presenter;

    /**
     * Search parameters read from the intent in initView and resent unchanged with every page
     * request.
     */
    private String categoryId, searchKey, labelIdList;

    private NewsResponseBean responseBean;

    /**
     * Page count from the latest response; it is 0 until the first response, so no load-more
     * request can be sent before one arrives.
     */
    private int totalPages = 0;
    /**
     * Page last requested: a refresh sets it to 1 and each accepted load-more raises it by one.
     */
    private int currentPage;

    private NewsListAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_news_search_result);
        // The presenter must exist before initView, because initView ends by starting a refresh
        // that calls presenter.loadList.
        presenter = new NewsSearchPresenterImpl(this);
        initView();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout set on this activity also runs the setStatusBar hook.
        setStatusBar();
    }


    /**
     * Empty hook for subclasses that style the status bar after the layout is set.
     */
    protected void setStatusBar() {}

    private void initView() {
        searchEdit = findViewById(R.id.search_et);
        ABLEStaticUtils.softKeyHide(this, searchEdit);
        // The field only shows the current query; tapping it closes this screen (see onClick).
        searchEdit.setOnClickListener(this);
        refreshLayout = findViewById(R.id.news_bga);
        listView = findViewById(R.id.news_lv);
        listView.setOnItemClickListener(this);

        emptyLayout = findViewById(R.id.empty_page_layout);
        ImageView emptyPage = findViewById(R.id.empty_page);
        emptyTextView = findViewById(R.id.empty_tv);

        setLang();

        Intent intent = getIntent();
        String search = intent.getStringExtra("keyword");
        categoryId = intent.getStringExtra("categoryId");
        searchKey = intent.getStringExtra("searchKey");
        // The extra is read under the key "lableIdList", so the sender must use that exact
        // spelling.
        labelIdList = intent.getStringExtra("lableIdList");
        if (!TextUtils.isEmpty(search)) {
            searchEdit.setText(search);
            searchEdit.setSelection(search.length());
        }

        TitlebarFrameLayout searchResultBar = findViewById(R.id.public_search_result_title_layout);
        // Without a categoryId the search result bar is shown; with one, that bar is made
        // invisible and the navigation bar is titled with the keyword instead.
        if (TextUtils.isEmpty(categoryId)) {
            searchResultBar.setVisibility(View.VISIBLE);

            setSearchResultBar(searchResultBar);
        } else {
            searchResultBar.setVisibility(View.INVISIBLE);
            TitlebarFrameLayout titlebarFrameLayout = findViewById(R.id.public_title_layout);
            setNavigationBar(titlebarFrameLayout, "" + search);
        }

        // Runs last because the refresh it starts builds its request from the extras read above.
        initBGARefreshLayout(refreshLayout);
    }

    private void setLang() {
        searchEdit.setHint(LanguageDaoUtils.getStrByFlag(this, "PleaseEnterKeyWords"));

        emptyTextView.setText(LanguageDaoUtils.getStrByFlag(this, "No") + LanguageDaoUtils.getStrByFlag(this, "AbleNews"));
    }

    @Override
    public void showList(boolean hasError, @NonNull NewsResponseBean responseBean) {
        // With hasError true only the refresh indicator is stopped, and the empty page is shown
        // when there is no list or its first item has an empty id. With hasError false both the
        // refresh and load-more indicators are stopped and the empty page keeps its current
        // visibility.
        if (hasError) {
            refreshLayout.endRefreshing();
            if (responseBean.data == null || responseBean.data.list == null || responseBean.data.list.size() <= 0 || TextUtils.isEmpty(responseBean.data.list.get(0).id)) {
                emptyLayout.setVisibility(View.VISIBLE);
            }else {
                emptyLayout.setVisibility(View.GONE);
            }
        } else {
            refreshLayout.endRefreshing();
            refreshLayout.endLoadingMore();
        }
        this.responseBean = responseBean;
        // Each response's pageTotal replaces totalPages, which bounds the following load-more
        // requests.
        totalPages = responseBean.data.pageTotal;
        updateList();
    }

    private void updateList() {
        // The adapter is built once, using the compact item layout when the stored list type is 1
        // and the big-picture layout otherwise; later responses replace its data through
        // setRefresh.
        if (adapter == null) {
            int newsListType = ABLESharedPreferencesUtils.getNewsListType(this);
            int layout = newsListType == 1 ? R.layout.item_news_list_view : R.layout.item_news_list_view_big_pic;
            adapter = new NewsListAdapter(this, responseBean.data.list, layout);
            listView.setAdapter(adapter);
        } else {
            adapter.setRefresh(responseBean.data.list);
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Example: with totalPages 3 and currentPage 2, page 3 is requested and true is returned
        // so the loading footer shows. At currentPage 3 nothing is requested, the end toast
        // appears and false is returned. The toast is skipped while currentPage is at most 1, as
        // with a single-page result.
        if (currentPage < totalPages) {
            currentPage++;
            NewsRequestBean newsRequestBean = new NewsRequestBean(currentPage, categoryId, searchKey, labelIdList);
            presenter.loadList(this, newsRequestBean);
            return true;
        } else {
            if (currentPage > 1) {
                ABLEToastUtils.showToast(this, LanguageDaoUtils.getStrByFlag(this, "InTheEnd"));
            }
            return false;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // A refresh always restarts from page 1 with the same parameters.
        currentPage = 1;
        NewsRequestBean newsRequestBean = new NewsRequestBean(currentPage, categoryId, searchKey, labelIdList);
        presenter.loadList(this, newsRequestBean);
    }

    private void initBGARefreshLayout(BGARefreshLayout bgaRefreshLayout) {
        // 为BGARefreshLayout 设置代理
        bgaRefreshLayout.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder refreshViewHolder = new cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder(this, true);
        // 下拉刷新的提示文本
        refreshViewHolder.setPullDownRefreshText(LanguageDaoUtils.getStrByFlag(this, "PullDownToRefresh"));
        // 释放刷新的提示文本
        refreshViewHolder.setReleaseRefreshText(LanguageDaoUtils.getStrByFlag(this, "RefreshRelease"));
        // 正在刷新的提示文本
        refreshViewHolder.setRefreshingText(LanguageDaoUtils.getStrByFlag(this, "Refreshing"));
        refreshViewHolder.setLoadingMoreText(LanguageDaoUtils.getStrByFlag(this, "loading"));
        // 为BGARefreshLayout 设置自定义的下拉刷新和上拉加载更多的风格
        bgaRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        //刚进入页面加载数据
        bgaRefreshLayout.beginRefreshing();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the keyboard as the screen is torn down.
        ABLEStaticUtils.closeSoftInput(this);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly and plays the slide-out animation.
        finish();
        overridePendingTransition(com.elreto.base.R.anim.smooth_left_to_right, com.elreto.base.R.anim.smooth_right_to_right);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.search_et) {
            finish();
            overridePendingTransition(com.elreto.base.R.anim.smooth_left_to_right, com.elreto.base.R.anim.smooth_right_to_right);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is checked against the stored response's list, so taps before any response
        // or beyond the list do nothing.
        if (responseBean != null && responseBean.data != null && responseBean.data.list != null
                && responseBean.data.list.size() > position) {
            openNewsItem(responseBean.data.list.get(position));
        }
    }

    /**
     * Subclasses decide how a tapped result is opened.
     */
    public abstract void openNewsItem(NewsResponseBean.NewsItemBean newsItemBean);
}
