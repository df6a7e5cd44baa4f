/*
 * Shows locally stored push messages in a paged list with pull-to-refresh and swipe-to-delete. It
 * renders the first page from the greenDAO News table at once, then starts a refresh that fetches
 * messages newer than the stored last-get time. That refresh inserts each message whose Id is not
 * yet stored, advances the stored time and renders page one again. Loading more appends 10 rows
 * per page. The shared notes list and indexPage tie refresh, paging, deletion and the adapter
 * together, and subclasses supply exitThis and toNewsDetail.
 */
package com.ralnoto.ui.member.news;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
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

import com.ralnoto.base.app.ABLEBaseApplication;
import com.ralnoto.base.app.ABLEManageApplication;
import com.ralnoto.base.error.ABLELogUtils;
import com.ralnoto.base.eventbus.NewsTipEvent;
import com.ralnoto.base.model.setting.AppConstants;
import com.ralnoto.base.model.setting.NewsBean;
import com.ralnoto.base.net.RequestDataTool;
import com.ralnoto.base.ui.ZoomInImageAcitivty;
import com.ralnoto.base.util.ABLESharedPreferencesUtils;
import com.ralnoto.base.util.ABLEStaticUtils;
import com.ralnoto.base.util.ABLEToastUtils;
import com.ralnoto.base.util.SystemInitUtil;
import com.ralnoto.base.util.green_dao.news.NewsListUtils;
import com.ralnoto.greendao.NewsDao;
import com.ralnoto.greendao.bean.News;
import com.ralnoto.property.LOGutils;
import com.ralnoto.ui.member.R;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import de.greenrobot.dao.query.Query;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Abstract so that a subclass decides how the screen closes and where a tapped message leads; it
 * also serves as the refresh layout's delegate.
 */
public abstract class ABLENewsListActivity extends AppCompatActivity implements BGARefreshLayout.BGARefreshLayoutDelegate{
    private static final String TAG = "ABLENewsListActivity";

    private Toolbar myToolbar;
    private SwipeMenuListView listview;
    private BGARefreshLayout bga;
    private Cursor cursor;
    /**
     * Total row count of the News table, recomputed by each setNewsDataUI call and used as the
     * paging bound.
     */
    private long mCount;//表单数据的长度
    /**
     * Holds News rows; the same instance is handed to the adapter, so changes appear once
     * notifyDataSetChanged runs.
     */
    private List notes = new ArrayList();
    private MyListViewAdapter adapter;
    /**
     * 0 means the next render replaces notes with the first page; a higher value means it appends
     * one more page.
     */
    private int indexPage = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ABLEManageApplication.getInstance().addActivity(this);
        setContentView(R.layout.able_activity_news_list);
        //系统相关的参数配置
        SystemInitUtil.sysInit(this);

        initViews();
        createCreator();
        setNewsDataUI();

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Adapter positions index straight into notes, since the adapter is backed by the
                // same list.
                toNewsDetail(((News) notes.get(position)).getTitle(),((News) notes.get(position)).getContentUrl());
            }
        });
        //下拉刷新
        initBGA();
    }

    /**
     * Builds a one-item swipe menu, so the click listener only ever sees index 0, the delete
     * button.
     */
    private void createCreator() {
        /*********************左划删除************/
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(201,
                        201, 206)));
                // set item width
                deleteItem.setWidth(ABLEStaticUtils.dp2px(ABLENewsListActivity.this, 90));
                // set a icon
                deleteItem.setIcon(R.drawable.d_red);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };

        // set creator
        listview.setMenuCreator(creator);
        listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // delete
                        listview.smoothCloseMenu();
                        ABLEToastUtils.showToast(ABLENewsListActivity.this,"77777");
                        // Keeps the row object rather than its position, because a refresh or
                        // load-more can reorder or replace notes before the delayed delete runs.
                        final Object item = notes.get(position);
                        new Thread(){
                            @Override
                            public void run() {
                                // The delete happens 400 ms after the menu starts closing. It is
                                // posted back to the UI thread because notes and the adapter are
                                // only touched there.
                                SystemClock.sleep(400);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The message captured when the menu was tapped is
                                        // looked up again, since notes may have changed during
                                        // the delay.
                                        int current = notes.indexOf(item);
                                        if (current >= 0) {
                                            deleteItem(current);
                                        } else {
                                            // When indexOf finds no match, the row is still
                                            // removed from the database but the list is left
                                            // alone.
                                            NewsListUtils.deleteNews(ABLENewsListActivity.this, (News) item);
                                        }
                                    }
                                });
                            }
                        }.start();
                        break;
                }
                return true;
            }
        });
        listview.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT); // 设置滑动方向
    }

    /**
     * Deletes from the database first, then from notes at the same index, then rebinds the adapter
     * so the row disappears.
     */
    private void deleteItem(int position) {
        NewsListUtils.deleteNews(ABLENewsListActivity.this, (News) notes.get(position));
        notes.remove(position);
        if (notes!=null){
            if (adapter == null) {
                adapter = new MyListViewAdapter(ABLENewsListActivity.this, notes);
                listview.setAdapter(adapter);
            } else {
                adapter.setNotes(notes);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void initViews() {
        myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        listview = (SwipeMenuListView) findViewById(R.id.news_listView);
        bga = (BGARefreshLayout) findViewById(R.id.bga);

        String titles ;
        // Falls back to the built-in title when the string map has no non-empty "PushMessage"
        // entry.
        if (TextUtils.isEmpty(AppConstants.appStrMap.get("PushMessage"))){
            titles = "推送消息";
        } else {
            titles = AppConstants.appStrMap.get("PushMessage");
        }

        if (!TextUtils.isEmpty(titles)){//不为空时设置标题
            myToolbar.setTitle(titles);
        }
        setSupportActionBar(myToolbar);
        myToolbar.setTitleTextColor(Color.WHITE);//标题的文字颜色
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitThis();
            }
        });
        // Color.parseColor throws IllegalArgumentException if the theme color string is not a
        // valid color.
        myToolbar.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
        //获取数据库的游标
        cursor = NewsListUtils.getDaoCursor(this);
        //将消息中心的数字提示设为空
        ABLESharedPreferencesUtils.setNewsListCountTip(this, 0);
        EventBus.getDefault().post(new NewsTipEvent());
    }
    /**
     * Called by the toolbar navigation button and by the back key.
     */
    public abstract void exitThis();
    /**
     * Receives the tapped message's title and content URL.
     */
    public abstract void toNewsDetail(String title,String url);

    /**
     * The cast requires the application class to be an ABLEBaseApplication, or it throws
     * ClassCastException.
     */
    private NewsDao getNoteDao() {
        return ((ABLEBaseApplication) getApplicationContext()).getDaoSession().getNewsDao();
    }
    private SQLiteDatabase getDb() {
        return ((ABLEBaseApplication) getApplicationContext()).getDb();
    }

    @Override
    public void onBackPressed() {
        exitThis();
    }

    private void initBGA() {
        bga.setDelegate(this);

        // The true argument turns on load-more, which makes the layout call
        // onBGARefreshLayoutBeginLoadingMore.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);

        refreshViewHolder.setPullDownRefreshText(AppConstants.appStrMap.get("PullDownToRefresh"));//"下拉即可刷新"
        refreshViewHolder.setReleaseRefreshText(AppConstants.appStrMap.get("RefreshRelease"));//"放开立即刷新"
        refreshViewHolder.setRefreshingText(AppConstants.appStrMap.get("Refreshing"));//"正在刷新"

        bga.setRefreshViewHolder(refreshViewHolder);

        // Triggers onBGARefreshLayoutBeginRefreshing right away, so each visit to the screen
        // starts a fetch.
        bga.beginRefreshing();
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        //请求网络数据
        indexPage  = 0;
        getNewsData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Pages are 10 rows. With mCount 25, loads run at indexPage 0, 1 and 2 (0, 10 and 20 are
        // below 25); at 3, 30 is not below 25, so loading simply ends.
        if (indexPage * 10 < mCount) {
            indexPage++;
            setNewsDataUI();
        } else {
            bga.endLoadingMore();
        }
        return false;
    }

    private void getNewsData() {

        Map<String, String> map = new HashMap<>();
        map.put("siteId", "45");
        map.put("key", "");
        map.put("langflag", ABLEStaticUtils.getLanguage(this));

        // Sends the last fetch time stored in preferences.
        map.put("lastGetTime", ABLESharedPreferencesUtils.getNewsListLastTiem(this) + "");


        RequestDataTool.getInstance(this).requestDataUseGet("https://api.shopfront.example/shopfront/api/pushinfo/getlist", map, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String result) {
                // The refresh indicator is stopped before parsing, so it ends even when the JSON
                // is bad.
                bga.endRefreshing();
                NewsBean newsBean = null;
                Gson gson = new Gson();
                // A parse failure leaves newsBean null, so nothing is stored, but the cached rows
                // are still rendered below.
                try {
                    newsBean = gson.fromJson(result,NewsBean.class);
                } catch (Exception e){
                    e.printStackTrace();
                }

                // The response is stored only if it has messages, its first message has a
                // Createdate, and its LastGetTime is strictly later than the stored one, so a
                // repeat of the same response adds nothing.
                if (newsBean != null && newsBean.data != null && newsBean.data.Messages != null &&
                        newsBean.data.Messages.size() >0 && !TextUtils.isEmpty(newsBean.data.Messages.get(0).Createdate)
                        && newsBean.data.LastGetTime > ABLESharedPreferencesUtils.getNewsListLastTiem(ABLENewsListActivity.this)){
                    for (int i = 0; i < newsBean.data.Messages.size(); i++) {
                        // A message is skipped when a row with the same message Id already exists,
                        // so no duplicates are inserted.
                        List<News> newsList = NewsListUtils.querySqlByMsgId(ABLENewsListActivity.this,
                                newsBean.data.Messages.get(i).Id);

                        if (newsList == null || newsList.size() < 1) {
                            NewsListUtils.addNews(ABLENewsListActivity.this,cursor,newsBean.data.Messages.get(i));
                        }
                    }
                    // The stored time advances only after the inserts, and only on an accepted
                    // response.
                    ABLESharedPreferencesUtils.setNewsListLastTiem(ABLENewsListActivity.this,newsBean.data.LastGetTime);
                }
                // Runs on every response, including rejected ones, so the list always reflects the
                // database.
                setNewsDataUI();
            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String url) {
                // On a network failure the cached rows are still shown, after a toast.
                bga.endRefreshing();
                ABLEToastUtils.showToast(ABLENewsListActivity.this,AppConstants.appStrMap.get("NetworkError"));//网络异常
                setNewsDataUI();
            }
        });
    }

    private void setNewsDataUI() {

        // Counted before the page query so load-more compares against the current table size.
        mCount = getNoteDao().queryBuilder().buildCount().count();
        ABLELogUtils.i(TAG, "表单长度" + mCount);
        // Rows come newest first by Date; the offset follows the rows already shown, so a deleted
        // row shifts no row past the page (with no deletions, page 2 returns rows 20 to 29). The
        // page size must match the 10 used in onBGARefreshLayoutBeginLoadingMore.
        Query<News> query = getNoteDao().queryBuilder().offset(indexPage == 0 ? 0 : notes.size()).limit(10).orderDesc(NewsDao.Properties.Date).build();
        List<News> note = query.list();

        // The first page replaces everything shown; later pages also close the load-more
        // indicator.
        if (indexPage == 0){
            notes.clear();
        } else {//如果indexPage>=1，那就是加载更多刷新
            bga.endLoadingMore();
        }
        notes.addAll(note);

        ABLELogUtils.i(TAG,"推送消息的条数=" + notes.size());
        // The adapter is only created or updated when at least one row exists.
        if (notes.size() > 0){
            if (adapter == null) {
                adapter = new MyListViewAdapter(ABLENewsListActivity.this, notes);
                listview.setAdapter(adapter);
            } else {
                adapter.setNotes(notes);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Caches a row's three child views in the row's tag, so recycled rows skip findViewById.
     */
    static class ViewHolder {
        ImageView image;
        TextView title;
        TextView timeTv;
        public ViewHolder(View view) {
            image = (ImageView) view.findViewById(R.id.image);
            title = (TextView) view.findViewById(R.id.title);
            timeTv = (TextView) view.findViewById(R.id.time_tv);
        }
    }

    class MyListViewAdapter extends BaseAdapter {
        private Context context;
        /**
         * Points at the activity's notes list, replaced by setNotes.
         */
        private List notes;

        public MyListViewAdapter(Context context, List notes) {
            this.context = context;
            this.notes = notes;
        }

        public void setNotes(List notes) {
            this.notes = notes;
        }

        @Override
        public int getCount() {
            return notes.size();
        }

        @Override
        public News getItem(int position) {
            return (News) notes.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, not the database key.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // Inflates only when ListView has no recycled row to reuse.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_news_activity_listview, null);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            vh.title.setText(getItem(position).getTitle());//标题
            vh.timeTv.setText(getItem(position).getCreateDate());
            // Loads the image URL with a size suffix appended, showing the gray placeholder until
            // it arrives.
            Glide.with(context).load(getItem(position).getImageUrl() + "_110x110.ashx")
                    .placeholder(R.drawable.gray_bg).into(vh.image);
            // The zoom view gets the URL without the suffix.
            final String picPath = getItem(position).getImageUrl();
            vh.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on a row with no image URL do nothing.
                    if (!TextUtils.isEmpty(picPath) ){
                        String[] pic = new String[]{picPath};
                        Intent intent = new Intent(ABLENewsListActivity.this, ZoomInImageAcitivty.class);
                        // The zoom activity receives a one-element path array under "ImgPath".
                        intent.putExtra("ImgPath", pic);
                        startActivity(intent);
                        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
                    }
                }
            });
            return convertView;
        }
    }
}
