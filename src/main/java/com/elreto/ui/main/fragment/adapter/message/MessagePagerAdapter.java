/*
 * Builds one ViewPager page per message category. Each page inflates a pull-to-refresh list, wraps
 * its views in a MessagePage and starts a refresh at once. MessagePage is both the refresh
 * delegate and the MessageDetailLoader's callback: it tracks paging, keeps the accumulated
 * MessageDetailBean and feeds its message list to a MessageListAdapter. Item clicks post a
 * MessageDetailHolder on EventBus, long clicks ask the loader to delete, and a completed delete
 * triggers a full reload. pageHolders holds the live pages, and destroyItem drops the one whose
 * refresh layout belonged to the removed view.
 */
package com.elreto.ui.main.fragment.adapter.message;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elreto.base.event.MessageDetailHolder;
import com.elreto.base.model.message.MessageCategoryBean;
import com.elreto.base.model.message.MessageDetailBean;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.BgaUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.ui.main.fragment.R;
import com.elreto.ui.main.fragment.messages.detail.MessageDetailLoader;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MessagePagerAdapter extends PagerAdapter {

    private Activity activity;
    private ArrayList<MessageCategoryBean.NewsListBean> newsCategories;
    /**
     * Keeps each live MessagePage referenced while its page view exists.
     */
    private ArrayList<MessagePage> pageHolders = new ArrayList<>();

    public MessagePagerAdapter(Activity activity, ArrayList<MessageCategoryBean.NewsListBean> newsCategories) {
        this.activity = activity;
        this.newsCategories = newsCategories;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page is found by reference to its refresh layout inside the removed view. The loop
        // runs backward so removing an entry does not skip the next index.
        container.removeView((View) object);
        View refreshView = ((View) object).findViewById(R.id.message_bga);
        for (int i = pageHolders.size() - 1; i >= 0; i--) {
            if (pageHolders.get(i).refreshLayout == refreshView) pageHolders.remove(i);
        }
    }


    @Override
    public int getCount() {
        return newsCategories.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so the key object and the view are
        // compared directly.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return newsCategories.get(position).name;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated without a parent; it is attached by container.addView before returning.
        View view = LayoutInflater.from(activity).inflate(R.layout.pager_view_message_fragment, null, false);
        BGARefreshLayout bgaRefreshLayout = view.findViewById(R.id.message_bga);
        ListView listView = view.findViewById(R.id.message_lv);
        LinearLayout layout = view.findViewById(R.id.message_none);
        TextView no_message = view.findViewById(R.id.no_message);
        // Hidden until a refresh result reports the category empty.
        layout.setVisibility(View.GONE);
        // The localized "No" text is joined to the category name, so a category called "Orders"
        // gives that text followed directly by "Orders".
        no_message.setText(LanguageDaoUtils.getStrByFlag(activity,"No") + newsCategories.get(position).name);
        MessagePage messagePage = new MessagePage(
                newsCategories.get(position).typeId,
                newsCategories.get(position).name,
                bgaRefreshLayout,
                listView,
                layout
        );

        // contains compares with equals, which MessagePage does not override, so each new page
        // object is added.
        if(!pageHolders.contains(messagePage)) this.pageHolders.add(messagePage);

        // The delegate must be set before beginRefreshing so the refresh callback reaches this
        // page and loads page 1.
        bgaRefreshLayout.setDelegate(messagePage);
        bgaRefreshLayout.setRefreshViewHolder(BgaUtils.getViewHolder(activity));
        bgaRefreshLayout.beginRefreshing();
        container.addView(view);
        return view;
    }

    private class MessagePage extends RefreshHandler{

        private String typeId;
        private String categoryName;
        private BGARefreshLayout refreshLayout;
        private ListView listView;
        private LinearLayout emptyView;
        /**
         * Pages are counted from 1. totalPages stays 0 until the first response arrives.
         */
        private int pageNumber = 1;
        private int totalPages = 0;
        private MessageListAdapter adapter;

        private MessageDetailLoader presenter;
        /**
         * The latest refresh result; load-more pages are appended into its message list.
         */
        private MessageDetailBean detail;

        public MessagePage(String typeId,
                           String categoryName,
                           BGARefreshLayout refreshLayout,
                           ListView listView,
                           LinearLayout emptyView) {
            this.typeId = typeId;
            this.categoryName = categoryName;
            this.refreshLayout = refreshLayout;
            this.listView = listView;
            this.emptyView = emptyView;
            this.presenter = new MessageDetailLoader(this);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Ignores clicks before any data has loaded or beyond the loaded list.
                    if(detail == null || detail.data == null || detail.data.messageList == null || detail.data.messageList.size() <= position)return;
                    EventBus.getDefault().post(new MessageDetailHolder(activity, categoryName, detail.data.messageList.get(position)));
                }
            });
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    presenter.deleteMessage(activity, detail.data.messageList.get(position).messageId);
                    return true;
                }
            });
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            // With pageNumber 2 and totalPages 3, page 3 is requested and true keeps the loading
            // indicator. At page 3 of 3 it returns false and shows the "InTheEnd" toast. A single
            // page gets no toast.
            if(pageNumber < totalPages){
                pageNumber++;
                presenter.loadDetail(activity, typeId, pageNumber);
                return true;
            }
            if(pageNumber > 1){
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity,"InTheEnd"));
            }
            return false;
        }

        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            // A refresh always restarts from the first page.
            pageNumber = 1;
            presenter.loadDetail(activity, typeId, pageNumber);
        }

        @Override
        public void onDetailLoaded(boolean isRefresh, MessageDetailBean detail) {
            // isRefresh chooses which indicator to end: the pull-down refresh or the load-more
            // footer.
            if(isRefresh){
                refreshLayout.endRefreshing();
                if(detail != null) {
                    // The empty view only changes on a refresh result, not on load-more.
                    if(detail.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                }
            }else {
                refreshLayout.endLoadingMore();
            }
            if(detail != null && detail.data != null){
                if(!isRefresh){
                    // Appending needs this.detail from an earlier refresh, whose list keeps
                    // growing across pages.
                    if(detail.data.messageList != null) this.detail.data.messageList.addAll(detail.data.messageList);
                }else {
                    this.detail = detail;
                }
                // The server's page total bounds later load-more requests.
                totalPages = detail.data.pageTotal;
                updateAdapter(false);
            }
        }

        public void updateAdapter(boolean refresh){
            // The first call creates and attaches the adapter. Later calls hand it the same
            // growing list, unless refresh is true, which forces a new adapter.
            if(adapter != null && !refresh){
                adapter.setRefresh(detail.data.messageList);
            }else {
                adapter = new MessageListAdapter(activity, detail.data.messageList);
                listView.setAdapter(adapter);
            }
        }

        @Override
        public void onDetailFailed(boolean isRefresh) {
            if(isRefresh){
                refreshLayout.endRefreshing();
            }else {
                refreshLayout.endLoadingMore();
                // A failed load-more rolls the page number back, so the next attempt asks for the
                // same page: a failed page 3 returns pageNumber to 2.
                if(pageNumber > 1) pageNumber--;
            }
        }

        @Override
        public void onDeleted() {
            // After a delete the whole category reloads from page 1 through the refresh callback.
            refreshLayout.beginRefreshing();
        }
    }
}
