/*
 * Turns each title into one ViewPager page that holds its own pull-to-refresh news list, and the
 * page position picks the feed. Each page gets a NewsListHolder that serves as both the refresh
 * delegate and the presenter's view. A refresh or load-more sends a page-numbered request through
 * NewsPresenterImpl. The result comes back in onNewsLoaded, which stores the response, updates the
 * page total and empty view, and rebinds the list. Holders are kept so refreshAllItems can rebuild
 * every list, and a tap on a list item is posted over EventBus as a detail event.
 */
package com.elreto.ui.main.fragment.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elreto.base.log.LogUtil;
import com.elreto.base.util.ABLESharedPreferencesUtils;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.BgaUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.ui.main.fragment.R;
import com.elreto.ui.main.fragment.bean.NewsRequestBean;
import com.elreto.ui.main.fragment.bean.NewsResponseBean;
import com.elreto.ui.main.fragment.bean.StartToNewsDetailsEvent;
import com.elreto.ui.main.fragment.news2.NewsPresenter;
import com.elreto.ui.main.fragment.news2.NewsPresenterImpl;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class NewsPagerAdapter extends PagerAdapter {
    private String[] titles;
    /**
     * Collects the holders made in instantiateItem so that refreshAllItems can reach each page's
     * list.
     */
    private ArrayList<NewsListHolder> holders = new ArrayList<>();
    private Activity activity;

    public NewsPagerAdapter(Activity activity, @NonNull String[] titles) {
        this.activity = activity;
        this.titles = titles;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent because the page is attached by container.addView below and
        // returned as the page key.
        View layout = LayoutInflater.from(activity).inflate(R.layout.pager_view_news_fragment, null, false);

        BGARefreshLayout refreshLayout = (BGARefreshLayout) layout.findViewById(R.id.news_bga);
        ListView listView = (ListView) layout.findViewById(R.id.news_lv);
        LinearLayout emptyView = (LinearLayout) layout.findViewById(R.id.news_none);
        TextView emptyText = (TextView) layout.findViewById(R.id.no_news);
        // The empty view stays hidden until the first loaded response decides whether the list has
        // content.
        emptyView.setVisibility(View.GONE);
        emptyText.setText(LanguageDaoUtils.getStrByFlag(activity, "No") + LanguageDaoUtils.getStrByFlag(activity, "AbleNews"));

        // The page position becomes the holder's news type, so the page order must match the feed
        // switch in the holder.
        NewsListHolder holder = new NewsListHolder(position, refreshLayout, listView, emptyView);
        if (!holders.contains(holder)) {
            holders.add(holder);
        }
        // The delegate must be set before beginRefreshing, so that the initial refresh calls
        // onBGARefreshLayoutBeginRefreshing and loads page 1.
        refreshLayout.setDelegate(holder);

        refreshLayout.setRefreshViewHolder(BgaUtils.getViewHolder(activity));
        refreshLayout.beginRefreshing();

        container.addView(layout);
        return layout;
    }

    /**
     * Forces each holder to build a new list adapter, which re-reads the list layout preference.
     * Holders that have no response yet return early inside refreshList.
     */
    public void refreshAllItems() {
        LogUtil.verbose("ABLENewsFragment", "adapter.changesNewsItemModel()  進來了");
        for (int i = 0; i < holders.size(); i++) {
            LogUtil.verbose("ABLENewsFragment", "adapter.changesNewsItemModel() " + i);
            holders.get(i).refreshList(true);
        }
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The page key returned by instantiateItem is the inflated layout itself, so a plain
        // identity check matches a view to its page.
        return arg0 == arg1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * Holds one page's views, paging state and last response, and reacts to refresh-layout and
     * presenter callbacks for that page.
     */
    private class NewsListHolder extends RefreshableNewsBase {

        /**
         * Position 0 maps to NEWEST, 1 to HOT and 2 to TOP. Any other position sends no request.
         */
        private int newsType;

        private BGARefreshLayout refreshLayout;
        private ListView listView;
        private LinearLayout emptyView;

        private NewsListAdapter listAdapter;

        private NewsPresenter requester;
        private NewsResponseBean response;

        /**
         * Page of the latest request. It is 1 after construction and after every pull-to-refresh.
         */
        private int page;
        /**
         * Taken from the latest response. It stays 0 until then, so load-more is refused before
         * the first result.
         */
        private int totalPages;

        public NewsListHolder(int newsType, BGARefreshLayout refreshLayout, ListView listView, LinearLayout emptyView) {
            requester = new NewsPresenterImpl(this);
            this.page = 1;
            this.totalPages = 0;

            this.newsType = newsType;

            this.refreshLayout = refreshLayout;
            this.listView = listView;
            this.emptyView = emptyView;

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Ignores taps that come before data arrives or that fall past the loaded
                    // list.
                    if (response != null && response.data != null && response.data.list != null && response.data.list.size() > position) {
                        EventBus.getDefault().post(new StartToNewsDetailsEvent(activity, response.data.list.get(position)));
                    }
                }
            });
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            // With page 1 and totalPages 3, page becomes 2, a request is sent and true keeps the
            // loading footer. At page 3 of 3 it returns false and shows the end toast. A
            // single-page feed (page 1) shows no toast.
            if (page < totalPages) {
                page++;
                NewsRequestBean requestBean = new NewsRequestBean(page, "", "", "");
                switch (newsType) {
                    case 0:
                        requester.loadNews(activity, NewsPresenter.NewsType.NEWEST, requestBean);
                        break;

                    case 1:
                        requester.loadNews(activity, NewsPresenter.NewsType.HOT, requestBean);
                        break;

                    case 2:
                        requester.loadNews(activity, NewsPresenter.NewsType.TOP, requestBean);
                        break;
                }
                return true;
            } else {
                if (page > 1) {
                    ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "InTheEnd"));
                }
                return false;
            }
        }

        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            // Resets paging so later load-more requests continue from the first page.
            page = 1;
            NewsRequestBean requestBean = new NewsRequestBean(page, "", "", "");
            switch (newsType) {
                case 0:
                    requester.loadNews(activity, NewsPresenter.NewsType.NEWEST, requestBean);
                    break;

                case 1:
                    requester.loadNews(activity, NewsPresenter.NewsType.HOT, requestBean);
                    break;

                case 2:
                    requester.loadNews(activity, NewsPresenter.NewsType.TOP, requestBean);
                    break;
            }
        }

        @Override
        public void onNewsLoaded(boolean success, NewsResponseBean response) {
            // Both branches stop the refresh and load-more indicators. The empty view is updated
            // only on success, and it is shown when the list is missing or empty, or when its
            // first item has an empty id.
            if (success) {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                if (response != null && response.data != null && response.data.list != null && response.data.list.size() > 0 && !TextUtils.isEmpty(response.data.list.get(0).id)) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }
            // The response is stored and the list rebound on failure too. The new page total
            // controls the next load-more.
            this.response = response;
            totalPages = response.data.pageTotal;
            refreshList(false);
        }

        /**
         * Does nothing before any response. It builds a new adapter when none exists or when
         * forced, and otherwise hands the latest list to the existing adapter.
         */
        public void refreshList(boolean forceRefresh) {
            if (response == null) {
                return;
            }
            if (listAdapter == null || forceRefresh) {
                // A preference value of 1 selects the compact item layout, and any other value
                // selects the big-picture layout.
                int layoutId = ABLESharedPreferencesUtils.getNewsListType(activity) != 1 ? R.layout.item_news_list_view_big_pic : R.layout.item_news_list_view;
                listAdapter = new NewsListAdapter(activity, response.data.list, layoutId);
                listView.setAdapter(listAdapter);

            } else {
                listAdapter.setRefresh(response.data.list);
            }
        }

    }

}
