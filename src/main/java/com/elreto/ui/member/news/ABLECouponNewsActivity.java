/*
 * Shows the signed-in member's coupon messages as a pull-to-refresh list that is paged from the
 * local greenDAO table. A pull-down refresh resets to page 0 and asks the server for messages
 * newer than the stored last-fetch time. It saves them through CouponNewsUtil, then rebuilds the
 * first page from the database, and pulling up adds the next page of ten. The item list, page
 * counter and total count are shared between the network callback and the paging callbacks.
 * Subclasses decide what a back press and an item tap do.
 */
package com.elreto.ui.member.news;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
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

import com.elreto.base.app.ABLEBaseApplication;
import com.elreto.base.event.NewsCountTipEvent;
import com.elreto.base.log.LogUtil;
import com.elreto.base.model.setting.CouponNewsBean;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.ABLESharedPreferencesUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.green_dao.news.CouponNewsUtil;
import com.elreto.greendao.CouponNewsDao;
import com.elreto.greendao.entity.CouponNews;
import com.elreto.ui.member.R;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.jude.swipbackhelper.activity.SwipeBaseActivity;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public abstract class ABLECouponNewsActivity extends SwipeBaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    Toolbar toolbar;
    ListView listView;
    BGARefreshLayout refreshLayout;

    /**
     * Database cursor opened in onCreate before the first refresh and handed to CouponNewsUtil for
     * every message saved from the server.
     */
    private Cursor cursor;
    private CouponNewsBean newsBean;  // 服务端返回的推送消息的包装类
    /**
     * Zero-based page index; the rows on screen cover pages 0 through page, ten per page.
     */
    private int page = 0;
    /**
     * Row count of the whole coupon table, taken on each refreshList and used to decide whether
     * more pages remain.
     */
    private long totalCount;
    /**
     * Backing list shared with the adapter, which holds the same reference, so changes here appear
     * after notifyDataSetChanged.
     */
    private List<CouponNews> items = new ArrayList<>();

    private CouponNewsAdapter adapter;

    /**
     * Sends the stored last-fetch time so the server returns only newer messages. Success and
     * failure both end the spinner and reload from the database, so stored messages are shown even
     * when the request fails.
     */
    private void loadCouponNews() {
        Map<String, String> params = CommonParams.buildParams(this);
        params.put("lastGetTime", ABLESharedPreferencesUtils.getNewsCouponLastTiem(this) + "");
        RequestManager.getInstance(this).get("https://api.shop.example/app/api/pushinfo/GetPreferentialMessages", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String response) {
                refreshLayout.endRefreshing();
                LogUtil.info("ABLECouponNewsActivity", "优惠券消息" + response);
                Gson gson = new Gson();
                newsBean = null;
                // A malformed response leaves newsBean null, which skips storing and still reloads
                // the list.
                try {
                    newsBean = gson.fromJson(response, CouponNewsBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (newsBean != null && newsBean.data != null && newsBean.data.Messages != null) {
                    if (newsBean.data.Messages.size() > 0) {
                        if (!TextUtils.isEmpty(newsBean.data.Messages.get(0).Id)) {
                            // 说明不是空的集合
                            if (newsBean.data.LastGetTime > ABLESharedPreferencesUtils.getNewsCouponLastTiem(ABLECouponNewsActivity.this)) {
                                for (int i = 0; i < newsBean.data.Messages.size(); i++) {
                                    CouponNewsUtil.addCouponNewsBean(ABLECouponNewsActivity.this, cursor, newsBean.data.Messages.get(i));
                                }
                                // Advanced only after all messages are saved, so the next request
                                // starts from this time.
                                ABLESharedPreferencesUtils.setNewsCouponLastTiem(ABLECouponNewsActivity.this, newsBean.data.LastGetTime);
                            }
                        }
                    }
                }
                refreshList();
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String s) {
                refreshLayout.endRefreshing();
                refreshList();
            }
        });
    }

    private CouponNewsDao getCouponNewsDao() {
        return ((ABLEBaseApplication) this.getApplicationContext()).getDaoSession().getCouponNewsDao();
    }

    private void initRefresh() {
        //设置下拉刷新回调
        refreshLayout.setDelegate(this);
        //初始化下拉刷新控件样式，支持上拉加载更多
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);

        // Refresh header texts come from the language table by key.
        refreshViewHolder.setPullDownRefreshText(LanguageDaoUtils.getStrByFlag(this, "PullDownToRefresh")); //下拉刷新
        refreshViewHolder.setReleaseRefreshText(LanguageDaoUtils.getStrByFlag(this, "RefreshRelease"));  //释放刷新
        refreshViewHolder.setRefreshingText(LanguageDaoUtils.getStrByFlag(this, "Refreshing")); //刷新中

        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        // Starts a refresh as soon as the screen opens.
        refreshLayout.beginRefreshing();
    }

    /**
     * Rebuilds the list from the database: page 0 replaces the items, and later pages append and
     * close the load-more footer. For example, page 2 reads up to ten rows at offset 20 for the
     * current member, ordered by id.
     */
    private void refreshList() {
        totalCount = getCouponNewsDao().queryBuilder().buildCount().count();
        LogUtil.info("ABLECouponNewsActivity", "表单长度" + totalCount);

        // 每页10条，按当前会员查询
        QueryBuilder<CouponNews> queryBuilder = getCouponNewsDao().queryBuilder();
        queryBuilder.offset(page * 10);
        queryBuilder.limit(10);
        queryBuilder.where(com.elreto.greendao.CouponNewsDao.Properties.MemberId.eq(MemberInfoUtilsV5.getMemberId(this)));
        queryBuilder.orderAsc(com.elreto.greendao.CouponNewsDao.Properties.Id);
        List<CouponNews> currentNews = queryBuilder.build().list();
        if (page == 0) {
            items.clear();
        } else {
            refreshLayout.endLoadingMore();
        }
        items.addAll(currentNews);
        LogUtil.info("ABLECouponNewsActivity", "推送消息的条数" + items.size());
        // The adapter is created on the first non-empty result and reused after that.
        if (items.size() > 0) {
            if (adapter == null) {
                adapter = new CouponNewsAdapter(this, items);
                listView.setAdapter(adapter);
            } else {
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }

        }
        // Taps pass the list position to the subclass.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                onItemClicked(i);
            }
        });
    }

    private void initViews() {
        toolbar =  findViewById(R.id.my_toolbar);
        listView =  findViewById(R.id.listview);
        refreshLayout =  findViewById(R.id.bga);
    }

    /**
     * Loads the next page while page times ten is below the row count. With 25 rows, page 0 moves
     * to 1 (offset 10). At page 3, 30 is not below 25, so the footer is just closed.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        if (page * 10 < totalCount) {
            page++;
            refreshList();
        } else {
            refreshLayout.endLoadingMore();
        }

        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // A pull-down always restarts from the first page before fetching.
        page = 0;
        loadCouponNews();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    public abstract void goBack();

    public abstract void onItemClicked(int position);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_coupon_news);
        initViews();
        String shippingNews;
        // Uses a fixed title when the language table has no ShippingNews text.
        if (TextUtils.isEmpty(LanguageDaoUtils.getStrByFlag(this, "ShippingNews"))) {
            shippingNews = "優惠消息";
        } else {
            shippingNews = LanguageDaoUtils.getStrByFlag(this, "ShippingNews");
        }
        if (!TextUtils.isEmpty(shippingNews)) {
            toolbar.setTitle(shippingNews);
        }
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        toolbar.setBackgroundColor(Color.parseColor(AppInfoUtils.getBtnColor()));
        // Opened before initRefresh so it is set before any fetched message is saved.
        cursor = CouponNewsUtil.getDaoCursor(this);
        initRefresh();
        // Opening this screen clears the coupon badge count, and the event lets subscribers such
        // as the news center redraw their badges.
        ABLESharedPreferencesUtils.setCouponNewsCountTip(this, 0);
        EventBus.getDefault().post(new NewsCountTipEvent());  // 通知消息中心刷新角标
    }

    /**
     * Applies the status bar after the layout is set, because ImmersionBar looks up the toolbar by
     * id in that layout.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setStatusBar();
    }

    protected void setStatusBar() {
        ImmersionBar.with(this).titleBar(R.id.my_toolbar).statusBarColor(R.color.black).init();
    }

    /**
     * Caches the four text views of a row so recycled rows skip findViewById.
     */
    static class CouponViewHolder {
        TextView couponTitle;
        TextView couponNo;
        TextView couponDesc;
        TextView couponTime;

        CouponViewHolder(View convertView) {
            couponTitle = convertView.findViewById(R.id.coupon_no_title);
            couponNo = convertView.findViewById(R.id.coupon_no);
            couponDesc = convertView.findViewById(R.id.coupon_des);
            couponTime = convertView.findViewById(R.id.coupon_no_time);
        }
    }

    /**
     * Adapts CouponNews rows. The title is one fixed language string, and the number, description
     * and time come from the author, source and category fields.
     */
    class CouponNewsAdapter extends BaseAdapter {
        private Context context;
        private List items;

        public CouponNewsAdapter(Context context, List items) {
            this.context = context;
            this.items = items;
        }

        public void setItems(List items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public CouponNews getItem(int position) {
            return (CouponNews) items.get(position);
        }

        /**
         * Uses the position as the id.
         */
        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            CouponViewHolder couponViewHolder;
            // Inflates and tags a new row only when no recycled view is given; otherwise it reuses
            // the tagged holder.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_couponnews_lv, null);
                couponViewHolder = new CouponViewHolder(convertView);
                convertView.setTag(couponViewHolder);
            } else {
                couponViewHolder = (CouponViewHolder) convertView.getTag();
            }
            couponViewHolder.couponTitle.setText(LanguageDaoUtils.getStrByFlag(ABLECouponNewsActivity.this, "coupon"));
            couponViewHolder.couponNo.setText(getItem(i).getAuthor());
            couponViewHolder.couponDesc.setText(getItem(i).getSource());
            couponViewHolder.couponTime.setText(getItem(i).getCategory());
            return convertView;
        }
    }
}
