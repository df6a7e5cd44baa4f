/*
 * Shows coupon notices for the signed-in member, ten at a time, from a local greenDAO table that a
 * server request tops up. Opening the screen starts a pull-down refresh, which calls getNewsData;
 * both its success and failure paths end in setNewsDataUI, which reads one page from the database
 * into the shared notes list behind the adapter. Pull-up load-more raises indexPage and reads the
 * next page without any network call. Subclasses supply exitThis for leaving and toCoupon for
 * opening the tapped row.
 */
package com.ralnoto.ui.member.news;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralnoto.base.app.ABLEBaseApplication;
import com.ralnoto.base.error.ABLELogUtils;
import com.ralnoto.base.eventbus.NewsTipEvent;
import com.ralnoto.base.model.setting.AppConstants;
import com.ralnoto.base.model.setting.CouponNewsBean;
import com.ralnoto.base.net.RequestDataTool;
import com.ralnoto.base.util.ABLESharedPreferencesUtils;
import com.ralnoto.base.util.ABLEStaticUtils;
import com.ralnoto.base.util.SystemInitUtil;
import com.ralnoto.base.util.green_dao.news.CouponNewsUtil;
import com.ralnoto.greendao.CouponNewsDao;
import com.ralnoto.greendao.bean.CouponNews;
import com.ralnoto.property.LOGutils;
import com.ralnoto.ui.member.R;
import com.google.gson.Gson;

import de.greenrobot.dao.query.Query;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 优惠券消息
 */
public abstract class ABLECouponNewsActivity extends AppCompatActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private static final String TAG = "ABLECouponNewsActivity";
    Toolbar myToolbar;
    ListView listview;
    BGARefreshLayout bga;

    private MyCouponNewsAdapter adapter;
    /**
     * Zero-based page number. Page size is fixed at 10 in both the load-more check and the query
     * offset. A refresh sets it back to 0.
     */
    private int indexPage = 0;//当前分页
    private List<CouponNews> notes = new ArrayList();
    /**
     * Set by setNewsDataUI from a count of every row in the table, with no member filter.
     * Load-more compares against it to decide whether another page exists.
     */
    private long mCount;//数据库中的数据总数

    private CouponNewsBean cnb;//优惠券消息bean
    /**
     * Obtained once in onCreate and passed to CouponNewsUtil.addCouponNewsBean for every message
     * stored.
     */
    private Cursor cursor;//数据库查询对象


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_coupon_news);
        initViews();
        SystemInitUtil.sysInit(this);
        String title = "";
        // Falls back to the built-in title when the localized "ShippingNews" string is missing or
        // empty.
        if (TextUtils.isEmpty(AppConstants.appStrMap.get("ShippingNews"))) {
            title = "優惠消息";
        } else {
            title = AppConstants.appStrMap.get("ShippingNews");
        }
        if (!TextUtils.isEmpty(title)) {
            myToolbar.setTitle(title);
        }
        setSupportActionBar(myToolbar);
        myToolbar.setTitleTextColor(Color.WHITE);
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitThis();
            }
        });
        myToolbar.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));

        // Has to come before initBGA. initBGA starts a refresh at once, and that refresh leads to
        // getNewsData, which hands this cursor to the insert helper.
        cursor = CouponNewsUtil.getDaoCursor(this);

        initBGA();//刷新和加载更多初始化

        // Opening the screen clears the unread coupon count. The event then tells subscribers such
        // as the news centre to re-read their badges.
        ABLESharedPreferencesUtils.setCouponNewsCountTip(this, 0);
        EventBus.getDefault().post(new NewsTipEvent());//通知更改其他页面
    }

    private void initViews() {
        myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        listview = (ListView) findViewById(R.id.listview);
        bga = (BGARefreshLayout) findViewById(R.id.bga);
    }


    @Override
    public void onBackPressed() {
        exitThis();
    }


    private CouponNewsDao getNoteDao() {
        return ((ABLEBaseApplication) getApplicationContext()).getDaoSession().getCouponNewsDao();
    }

    private SQLiteDatabase getDb() {
        //以便使用这种方法，需要继承Application
        return ((ABLEBaseApplication) getApplicationContext()).getDb();
    }

    //刷新与加载更多初始化
    private void initBGA() {

        bga.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        // 设置下拉刷新的提示文字
        refreshViewHolder.setPullDownRefreshText(AppConstants.appStrMap.get("PullDownToRefresh"));
        refreshViewHolder.setReleaseRefreshText(AppConstants.appStrMap.get("RefreshRelease"));
        refreshViewHolder.setRefreshingText(AppConstants.appStrMap.get("Refreshing"));
        // 使用刷新控件
        bga.setRefreshViewHolder(refreshViewHolder);

        // Starting the refresh calls onBGARefreshLayoutBeginRefreshing, so the first network
        // request and list fill happen without any user gesture.
        bga.beginRefreshing();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Back to page 0, so setNewsDataUI replaces the list instead of appending to it.
        indexPage = 0;
        getNewsData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        // Example with mCount 25: 0 < 25 reads rows 10–19 at page 1, then 10 < 25 reads rows 20–24
        // at page 2, then 30 < 25 fails and load-more simply ends.
        if (indexPage * 10 < mCount) {
            indexPage++;
            setNewsDataUI();
        } else {
            bga.endLoadingMore();
        }
        return false;
    }


    //请求数据
    private void getNewsData() {
        //请求数据
        Map<String, String> map = new HashMap<>();
        map.put("siteId", "45");
        map.put("key", "");
        map.put("langflag", ABLEStaticUtils.getLanguage(this));
        map.put("memberId", ABLEStaticUtils.getMemberId(this));

        //最后拉取的时间
        map.put("lastGetTime", ABLESharedPreferencesUtils.getNewsCouponLastTiem(this) + "");
        RequestDataTool.getInstance(this).requestDataUseGet("https://api.shop.example/api/pushinfo/GetPreferentialMessages", map,
                new RequestDataTool.SuccessfulRequestData() {
                    @Override
                    public void xxJson(String response) {

                        bga.endRefreshing();
                        ABLELogUtils.i(TAG, "优惠券消息" + response);
                        Gson gson = new Gson();
                        // Cleared first so a parse failure (the exception is caught and printed)
                        // leaves null rather than a previous response.
                        cnb = null;
                        try {
                            cnb = gson.fromJson(response, CouponNewsBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Messages are stored only if the response parsed, has a non-empty
                        // Messages list, and its first entry has a non-empty Id.
                        if (cnb != null && cnb.data != null && cnb.data.Messages != null &&
                                cnb.data.Messages.size() > 0 && !TextUtils.isEmpty(cnb.data.Messages.get(0).Id)) {

                            //新数据请求成功
                            if (cnb.data.LastGetTime > ABLESharedPreferencesUtils.getNewsCouponLastTiem(ABLECouponNewsActivity.this)) {
                                for (int i = 0; i < cnb.data.Messages.size(); i++) {

                                    CouponNewsUtil.addCouponNewsBean(ABLECouponNewsActivity.this, cursor, cnb.data.Messages.get(i));
                                }
                                // The timestamp is saved only after every message is added, so the
                                // next request asks only for later messages.
                                ABLESharedPreferencesUtils.setNewsCouponLastTiem(ABLECouponNewsActivity.this, cnb.data.LastGetTime);
                            }

                        }
                        // The list is rebuilt from the database whether or not anything new was
                        // stored.
                        setNewsDataUI();
                    }
                }, new RequestDataTool.FailRequestData() {
                    @Override
                    public void failUrl(String url) {
                        // On network failure the spinner is stopped and whatever is already in the
                        // local table is shown.
                        bga.endRefreshing();
                        //本地数据展示
                        setNewsDataUI();

                    }
                });
    }


    //更新优惠券消息UI
    private void setNewsDataUI() {
        // Counts the whole table each time, so mCount follows inserts made by the refresh just
        // before.
        mCount = getNoteDao().queryBuilder().buildCount().count();
        ABLELogUtils.i(TAG, "表单长度" + mCount);

        //查询集合
        Query<CouponNews> query = getNoteDao().queryBuilder().offset(indexPage * 10).limit(10)
                .where(CouponNewsDao.Properties.MemberId.eq(ABLEStaticUtils.getMemberId(this))).orderAsc(CouponNewsDao.Properties.Id).build();

        List<CouponNews> note = query.list();
        // Page 0 replaces the list. Later pages are appended and close the load-more indicator.
        if (indexPage == 0) {
            notes.clear();
        } else {
            bga.endLoadingMore();
        }
        notes.addAll(note);
        ABLELogUtils.i(TAG, "推送消息的条数" + notes.size());

        // With no rows, no adapter is created, and an existing adapter keeps whatever it last
        // showed.
        if (notes.size() > 0) {
            if (adapter == null) {
                adapter = new MyCouponNewsAdapter(this, notes);
                listview.setAdapter(adapter);
            } else {
                // Passes the same list object the adapter already holds, so this mostly triggers
                // the redraw.
                adapter.setNotes(notes);
                adapter.notifyDataSetChanged();
            }

        }

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                toCoupon(i);
            }
        });
    }


    /**
     * Caches the four text views of one row so recycled rows skip findViewById.
     */
    static class ViewHolder {

        TextView couponNoTitle;
        TextView couponNo;
        TextView couponDes;
        TextView couponNoTime;

        ViewHolder(View view) {
            couponNoTitle = (TextView) view.findViewById(R.id.coupon_no_title);
            couponNo = (TextView) view.findViewById(R.id.coupon_no);
            couponDes = (TextView) view.findViewById(R.id.coupon_des);
            couponNoTime = (TextView) view.findViewById(R.id.coupon_no_time);
        }
    }


    ///////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////
    //////                                            //////
    //////                适配器部分                   /////
    /////                                             /////
    ///////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////
    class MyCouponNewsAdapter extends BaseAdapter {

        /**
         * Refers to the activity's notes list, so changes made in setNewsDataUI show up here after
         * notifyDataSetChanged.
         */
        private List notes;
        private Context context;

        public MyCouponNewsAdapter(Context context, List notes) {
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
        public CouponNews getItem(int i) {
            return (CouponNews) notes.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position serves as the id. It is not the database Id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder vh;
            // A new row is inflated only when the ListView has none to recycle. A recycled row
            // reuses the holder stored in its tag.
            if (view == null) {
                view = View.inflate(context, R.layout.item_couponnews_lv, null);
                vh = new ViewHolder(view);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }

            // The heading comes from the localized "coupon" string. The other three fields come
            // from the CouponNews entity at this position.
            vh.couponNoTitle.setText(AppConstants.appStrMap.get("coupon"));
            vh.couponNo.setText(getItem(i).getPreferentialNo());
            vh.couponDes.setText(getItem(i).getMessage());
            vh.couponNoTime.setText(getItem(i).getCreateDate());

            return view;
        }

    }


    //离开当前页面
    public abstract void exitThis();

    //转跳到优惠券
    public abstract void toCoupon(int i);
}
