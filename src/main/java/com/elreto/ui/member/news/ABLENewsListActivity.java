/*
 * Shows locally stored push messages in a pull-to-refresh, swipe-to-delete list and syncs new ones
 * from a server into a greenDAO table. A pull-down refresh resets page to 0 and asks the server
 * for messages newer than the saved last-fetch time; unseen messages are inserted and the saved
 * time advanced. Success or failure, showNews then reloads the first ten rows from the database,
 * newest first. Loading more raises page and appends the next ten rows to messages. That same list
 * backs the adapter and is trimmed in place by swipe deletes, and subclasses supply back
 * navigation and the detail screen.
 */
package com.elreto.ui.member.news;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.elreto.base.app.ABLEBaseApplication;
import com.elreto.base.event.NewsCountTipEvent;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.log.LogUtil;
import com.elreto.base.model.setting.NewsBean;
import com.elreto.base.ui.ZoomInImageActivity;
import com.elreto.base.util.ABLESharedPreferencesUtils;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.FingerthGlideUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.green_dao.news.NewsListUtils;
import com.elreto.greendao.NewsDao;
import com.elreto.greendao.entity.News;
import com.elreto.ui.member.R;
import com.gyf.barlibrary.ImmersionBar;
import com.jude.swipbackhelper.activity.SwipeBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ABLENewsListActivity extends SwipeBaseActivity
        implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Rows on screen, newest first; the adapter holds this same list, so it is cleared, appended
     * to and trimmed in place.
     */
    private List messages = new ArrayList();
    private NewsAdapter adapter;
    private Toolbar toolbar;
    private BGARefreshLayout refreshLayout;
    /**
     * Cursor taken once in initViews and handed to NewsListUtils.addNews for each inserted
     * message.
     */
    private Cursor daoCursor;
    /**
     * Zero-based page index; with no deletions, rows page*10 to page*10+9 are the most recently
     * loaded page.
     */
    private int page = 0;
    /**
     * Total row count of the News table, refreshed by every showNews and compared with page*10
     * before loading more.
     */
    private long messageCount;

    /**
     * Left package-private so MenuItemClickListener can close the open swipe menu.
     */
    SwipeMenuListView newsListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_news_list);

        // initViews must run first, because the following calls use newsListView and
        // refreshLayout, which it looks up.
        initViews();
        setupSwipeMenu();
        // Shows cached rows straight away, before the network refresh started in setupRefresh
        // finishes.
        showNews();
        newsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes messages directly, because the adapter is backed by that list.
                openNewsDetail(((News) messages.get(position)).getTitle(), ((News) messages.get(position)).getContent());
            }
        });

        setupRefresh();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after every setContentView so R.id.my_toolbar exists when ImmersionBar looks it up.
        setStatusBar();
    }

    protected void setStatusBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.my_toolbar);
        immersionBar.statusBarColor(R.color.black);
        immersionBar.init();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    public abstract void goBack();

    public abstract void openNewsDetail(String title, String content);

    private void setupRefresh() {
        refreshLayout.setDelegate(this);
        // The true argument turns on the load-more footer, which drives
        // onBGARefreshLayoutBeginLoadingMore.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshViewHolder.setPullDownRefreshText(LanguageDaoUtils.getStrByFlag(this, "PullDownToRefresh"));
        refreshViewHolder.setReleaseRefreshText(LanguageDaoUtils.getStrByFlag(this, "RefreshRelease"));
        refreshViewHolder.setRefreshingText(LanguageDaoUtils.getStrByFlag(this, "Refreshing"));
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        // Starts a refresh at once, so the delegate's onBGARefreshLayoutBeginRefreshing fetches
        // from the server on first open.
        refreshLayout.beginRefreshing();
    }

    private void setupSwipeMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Only one item is added, so its index is 0, the index MenuItemClickListener
                // checks.
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xC9,
                        0xC9, 0xCE)));
                // 90 dp converted to pixels keeps the button the same physical width on every
                // screen density.
                deleteItem.setWidth(ABLEStaticUtils.dp2px(ABLENewsListActivity.this, 90));
                deleteItem.setIcon(R.drawable.d_red);
                menu.addMenuItem(deleteItem);
            }
        };
        newsListView.setMenuCreator(creator);

        newsListView.setOnMenuItemClickListener(new MenuItemClickListener(this));

        // Left
        newsListView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
    }

    // 获得推送信息
    private void fetchNewsFromServer() {
        Map<String, String> paramsMap = CommonParams.buildParams(this);
        // The server is asked only for messages after the last saved fetch time.
        paramsMap.put("lastGetTime", ABLESharedPreferencesUtils.getNewsListLastTiem(this) + "");
        RequestManager.getInstance(this).get("https://api.storefront.example/storefront/api/pushinfo/getlist", paramsMap, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String data) {
                // The spinner is stopped before parsing; a parse error leaves newsBean null and
                // falls through to showNews.
                refreshLayout.endRefreshing();
                com.google.gson.Gson gson = new com.google.gson.Gson();
                NewsBean newsBean = null;
                try {
                    newsBean = gson.fromJson(data, NewsBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (newsBean != null && newsBean.data != null && newsBean.data.Messages != null && newsBean.data.Messages.size() > 0) {
//                  如果此次消息有东西，在进行数据库操作（防止重复添加）
                    if (!TextUtils.isEmpty(newsBean.data.Messages.get(0).Createdate)) {
                        // Inserts happen only when the server's LastGetTime is newer than the
                        // saved one. Example: saved 100, response 150 stores new rows and saves
                        // 150; the same response again fails 150 > 150 and adds nothing.
                        if (newsBean.data.LastGetTime > ABLESharedPreferencesUtils.getNewsListLastTiem(ABLENewsListActivity.this)) {
//                          先通过MsgID查找任务是否已经纯在，如果存在，就不进行添加操作
                            for (int i = 0; i < newsBean.data.Messages.size(); i++) {
                                // Each message is also checked by Id, so one already stored is not
                                // inserted twice.
                                List<News> list = NewsListUtils.querySqlByMsgId(ABLENewsListActivity.this, newsBean.data.Messages.get(i).Id);
                                if (list == null || list.size() < 1) {
                                    NewsListUtils.addNews(ABLENewsListActivity.this, daoCursor, newsBean.data.Messages.get(i));
                                }
                            }

                            ABLESharedPreferencesUtils.setNewsListLastTiem(ABLENewsListActivity.this, newsBean.data.LastGetTime);
                        }
                    }
                }
                // Reloads from the database even when nothing was inserted; page is 0 here, so the
                // list is replaced.
                showNews();
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String error) {
                refreshLayout.endRefreshing();
                String string = LanguageDaoUtils.getStrByFlag(ABLENewsListActivity.this, "NetworkError");
                ABLEToastUtils.showToast(ABLENewsListActivity.this, string);
                // On failure the cached rows are still shown.
                showNews();
            }
        });
    }

    private NewsDao getNewsDao() {
        return ((ABLEBaseApplication) getApplicationContext()).getDaoSession().getNewsDao();
    }

    private void showNews() {
//      表单的大小
        messageCount = getNewsDao().queryBuilder().buildCount().count();
        LogUtil.info("ABLENewsListActivity", "表单长度" + messageCount);
//      排序并且分页查询
        QueryBuilder<News> queryBuilder = getNewsDao().queryBuilder();
        // Offset follows the rows already shown, so a deleted row shifts no row past the page.
        // Limit of ten must match the page*10 check in onBGARefreshLayoutBeginLoadingMore.
        // With no deletions, page 2 reads rows 20 to 29.
        queryBuilder.offset(page == 0 ? 0 : messages.size());
        queryBuilder.limit(10);
        queryBuilder.orderDesc(new Property[]{NewsDao.Properties.Date});

        List<News> list = queryBuilder.build().list();

//      刷新数据
        if (page == 0) {
            messages.clear();
        } else {
            refreshLayout.endLoadingMore();
        }
        this.messages.addAll(list);

        LogUtil.info("ABLENewsListActivity", "推送消息的条数=" + messages.size());
        if (messages.size() > 0) {
            // The adapter is created on the first non-empty result and reused after that.
            if (adapter == null) {
                adapter = new NewsAdapter(this, messages);
                newsListView.setAdapter(adapter);
            } else {
                adapter.setList(messages);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Binds each News row to title, time and thumbnail views, reading from the list reference it
     * was given.
     */
    class NewsAdapter extends BaseAdapter {
        private Context context;
        private List list;

        public NewsAdapter(Context context, List list) {
            this.context = context;
            this.list = list;
        }

        public void setList(List list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public News getItem(int i) {
            return (News) list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Row id is just its position.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // A recycled row reuses its cached ViewHolder instead of inflating and looking up
            // views again.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_news_activity_listview, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.title.setText(getItem(i).getTitle());
            holder.time.setText(getItem(i).getTime());

            // The thumbnail URL is the stored image path plus a size suffix; the unsuffixed path
            // goes to the zoom screen.
            FingerthGlideUtils.loadC(context, getItem(i).getImage() + "_110x110.ashx", holder.image);

            final String path = getItem(i).getImage();
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row with no image path does nothing when its image is tapped.
                    if (!TextUtils.isEmpty(path)) {
                        // ZoomInImageActivity is given a one-element String array under "ImgPath".
                        String[] path1 = {path};
                        Intent intent = new Intent(ABLENewsListActivity.this, ZoomInImageActivity.class);
                        intent.putExtra("ImgPath", path1);
                        startActivity(intent);
                        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Holds the row's three views so getView looks them up only once per inflated row.
     */
    static class ViewHolder {
        ImageView image;
        TextView title;
        TextView time;

        ViewHolder(View view) {
            image = (ImageView) view.findViewById(R.id.image);
            title = (TextView) view.findViewById(R.id.title);
            time = (TextView) view.findViewById(R.id.time_tv);
        }
    }

    // 初始化控件
    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        newsListView = (SwipeMenuListView) findViewById(R.id.news_listView);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.bga);

        // Falls back to a fixed title when the language table has no "PushMessage" string.
        String title = TextUtils.isEmpty(LanguageDaoUtils.getStrByFlag(ABLENewsListActivity.this, "PushMessage")) ? "推送消息" : LanguageDaoUtils.getStrByFlag(ABLENewsListActivity.this, "PushMessage");
        if (!TextUtils.isEmpty(title)) {
            toolbar.setTitle(title);
        }
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        // Toolbar colour comes from the app-wide button colour string.
        toolbar.setBackgroundColor(Color.parseColor(AppInfoUtils.getBtnColor()));

//        获得表的游标
        daoCursor = NewsListUtils.getDaoCursor(ABLENewsListActivity.this);

//        让消息数量提示变为零
        ABLESharedPreferencesUtils.setNewsListCountTip(this, 0);

        EventBus.getDefault().post(new NewsCountTipEvent());
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Example with messageCount 25: calls at page 0, 1 and 2 pass the check and raise page; at
        // page 3, 30 is not below 25, so the footer just closes.
        if (page * 10 < messageCount) {
            ++page;
            showNews();
        } else {
            refreshLayout.endLoadingMore();
        }
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // page is reset so the showNews after the fetch replaces the list instead of appending.
        page = 0;
        fetchNewsFromServer();
    }

    /**
     * Runs on the UI thread through DeleteRunnable; index is the swiped row's position in
     * messages. The row is removed from the database first, then from the list the adapter shows.
     */
    final void deleteItem(int index) {
        NewsListUtils.deleteNews(this, (News) messages.get(index));

        messages.remove(index);
        if (messages != null) {
            if (adapter == null) {
                adapter = new NewsAdapter(this, messages);
                newsListView.setAdapter(adapter);
            } else {
                adapter.setList(messages);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
