/*
 * Shows a paged list of a member's transaction notices, fetched from a remote service and cached
 * in a local greenDAO table. onCreate sets up the toolbar and opens a DAO cursor, then draws
 * whatever is already stored. It then starts the pull-to-refresh layout, whose begin-refreshing
 * callback resets paging and calls getData. getData sends the stored last-fetch time, stores any
 * newer messages, advances that time and reloads the first page from the database. Loading more
 * reads further 10-row pages from the database only. Each row's message is JSON that is decoded
 * into a step bar and a nested product list, while back navigation and order-detail taps are left
 * to subclasses.
 */
package com.ralnoto.ui.member.news;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralnoto.base.app.ABLEBaseApplication;
import com.ralnoto.base.error.ABLELogUtils;
import com.ralnoto.base.eventbus.NewsTipEvent;
import com.ralnoto.base.model.setting.AppConstants;
import com.ralnoto.base.net.RequestDataTool;
import com.ralnoto.base.util.ABLESharedPreferencesUtils;
import com.ralnoto.base.util.ABLEStaticUtils;
import com.ralnoto.base.util.ABLEToastUtils;
import com.ralnoto.base.util.SystemInitUtil;
import com.ralnoto.base.util.green_dao.news.TransactionNewsDaoUtils;
import com.ralnoto.base.view.check.StepPointerView;
import com.ralnoto.greendao.TransactionNewsDao;
import com.ralnoto.greendao.bean.TransactionNews;
import com.ralnoto.property.LOGutils;
import com.ralnoto.ui.member.R;
import com.ralnoto.ui.member.bean.TransactionNewsBean;
import com.ralnoto.ui.member.bean.TransactionNewsDesBean;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import de.greenrobot.dao.query.Query;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Subclasses decide what leaving the screen and opening an order do; this class owns fetching,
 * caching, paging and drawing.
 */
public abstract class ABLETransactionNewsActivity extends AppCompatActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private static final String TAG = "ABLETransactionNewsActivity";
    Toolbar myToolbar;
    ListView listview;
    BGARefreshLayout bga;
    /**
     * Opened once in onCreate and passed to every addNewsBean call, so it must exist before the
     * first getData, which initBGA triggers only after it is set.
     */
    private Cursor cursor;
    /**
     * Last parsed server reply; cleared before each parse so a failed parse cannot leave an
     * earlier reply in place.
     */
    private TransactionNewsBean tnb;
    //分页标示
    private int pageIndex;
    /**
     * The same list instance is handed to the adapter; page 0 clears it and later pages append to
     * it.
     */
    private List notes = new ArrayList();
    /**
     * Row count of the whole table, with no member filter, re-read on every setLvData and used
     * only to decide whether another page may exist.
     */
    private long mCount = 0;
    /**
     * Created lazily the first time a query returns at least one row.
     */
    private MyLvAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_transaction_news);
        // View lookup must come first because the toolbar is used just below.
        initViews();
        SystemInitUtil.sysInit(this);
        String s1 = "交易提醒";
        // The localized title from the string map wins when it is non-empty; otherwise the
        // built-in default is kept.
        if (!TextUtils.isEmpty(AppConstants.appStrMap.get("TransactionRemind"))) {
            s1 = AppConstants.appStrMap.get("TransactionRemind");
            myToolbar.setTitle(s1);
        } else {
            myToolbar.setTitle(s1);
        }
        setSupportActionBar(myToolbar);
        myToolbar.setTitleTextColor(Color.WHITE);
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitThis();
            }
        });
        myToolbar.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
        // The cursor must be set before initBGA, because beginRefreshing leads to getData, which
        // hands the cursor to the DAO helper.
        cursor = TransactionNewsDaoUtils.getDaoCursor(ABLETransactionNewsActivity.this);
        // Cached rows are drawn right away, before any network reply arrives.
        setLvData();
        initBGA();
        // The unread tip count is reset to zero and an event is posted so listeners elsewhere can
        // refresh their badge.
        ABLESharedPreferencesUtils.setTransactionNewsCountTip(ABLETransactionNewsActivity.this, 0);
        EventBus.getDefault().post(new NewsTipEvent());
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

    /**
     * Called from both the toolbar navigation icon and the back button, so a subclass controls
     * both exits in one place.
     */
    public abstract void exitThis();

    private void initBGA() {
        bga.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshViewHolder.setPullDownRefreshText(AppConstants.appStrMap.get("PullDownToRefresh"));
        refreshViewHolder.setReleaseRefreshText(AppConstants.appStrMap.get("RefreshRelease"));
        refreshViewHolder.setRefreshingText(AppConstants.appStrMap.get("Refreshing"));
        bga.setRefreshViewHolder(refreshViewHolder);
        // Starting a refresh here fires onBGARefreshLayoutBeginRefreshing, which performs the
        // first network fetch.
        bga.beginRefreshing();
    }

    private void getData() {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("SiteId", "45");
        mapParams.put("key", "");
        mapParams.put("langflag", ABLEStaticUtils.getLanguage(this));
        mapParams.put("currencyflag", ABLEStaticUtils.getCurrency(this));
        mapParams.put("memberId", ABLEStaticUtils.getMemberId(this));
        // The stored last-fetch time is sent as a decimal string with the other query parameters.
        mapParams.put("lastGetTime",ABLESharedPreferencesUtils.getTransactionNewsLastTiem(ABLETransactionNewsActivity.this)+"");
        RequestDataTool.getInstance(this).requestDataUseGet("https://api.shop.example/shop/api/pushinfo/GetOrderMessages", mapParams, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String s) {
                ABLELogUtils.i(TAG, "交易提醒" + s);
                // The spinner is stopped before parsing, so it ends even when the body cannot be
                // parsed.
                bga.endRefreshing();
                Gson gson = new Gson();
                tnb = null;
                try {
                    tnb = gson.fromJson(s, TransactionNewsBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A reply that fails to parse or lacks data changes nothing and does not redraw
                // the list.
                if (tnb != null && tnb.data != null) {
                    //存储数据库
                    if(tnb.data.Messages!=null&&tnb.data.Messages.size()>0&&tnb.data.LastGetTime>ABLESharedPreferencesUtils.getTransactionNewsLastTiem(ABLETransactionNewsActivity.this)){
                        // Messages are written only when the reply has some and its LastGetTime is
                        // newer than the stored one. For example, with 100 stored, a reply of 120
                        // with 3 messages adds 3 rows and saves 120, while a reply of 100 stores
                        // nothing.
                        for (int i = 0; i < tnb.data.Messages.size(); i++) {
                            TransactionNewsDaoUtils.addNewsBean(ABLETransactionNewsActivity.this, tnb.data.LastGetTime, tnb.data.Messages.get(i).MemberId, tnb.data.Messages.get(i).Message, tnb.data.Messages.get(i).CreateDate, cursor, new Date());
                        }
                        // The time is advanced only after every message has been added.
                        ABLESharedPreferencesUtils.setTransactionNewsLastTiem(ABLETransactionNewsActivity.this,tnb.data.LastGetTime);
                    }
                    // pageIndex was reset to 0 by the refresh callback, so this rebuilds the first
                    // page from the database.
                    setLvData();
                }
            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String s) {
                // On network failure the spinner stops and the cached rows are still shown,
                // followed by a network-error toast.
                bga.endRefreshing();
                setLvData();
                ABLEToastUtils.showToast(ABLETransactionNewsActivity.this, AppConstants.appStrMap.get("NetworkError"));
            }
        });
    }

    //获取数据库Dao
    private TransactionNewsDao getNoteDao() {
        // The DAO comes from the session held by the application object, so the application must
        // be an ABLEBaseApplication.
        return ((ABLEBaseApplication) getApplicationContext()).getDaoSession().getTransactionNewsDao();
    }

    private void setLvData() {
        //获取数据的长度
        mCount = getNoteDao().queryBuilder().buildCount().count();
        ABLELogUtils.i(TAG, "表单长度" + mCount);
        // Filters by the current member, orders by Id descending, and skips pageIndex*10 rows
        // before taking 10. For example, pageIndex 2 returns the 21st to 30th newest rows.
        Query<TransactionNews> build = getNoteDao().queryBuilder().where(TransactionNewsDao.Properties.MemberId.eq(ABLEStaticUtils.getMemberId(this))).offset(pageIndex * 10).limit(10).orderDesc(TransactionNewsDao.Properties.Id).build();
        //如果需要清空数据
        if (pageIndex == 0) {
            // Page 0 replaces the list, so a refresh never duplicates rows.
            notes.clear();
        } else {
            // Later pages come from load-more, so that spinner is stopped here.
            bga.endLoadingMore();
        }
        List<TransactionNews> note = build.list();
        notes.addAll(note);
        ABLELogUtils.i(TAG, "推送消息的条数" + notes.size());
        // With no rows the adapter is neither created nor notified; afterwards it is given the
        // same list and redrawn.
        if (notes.size() > 0) {
            if (adapter == null) {
                adapter = new MyLvAdapter(this, notes);
                listview.setAdapter(adapter);
            } else {
                adapter.setNotes(notes);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh always restarts paging at the first page before fetching.
        pageIndex = 0;
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Advances only while pageIndex*10 is below mCount. With mCount 25, calls move pageIndex
        // 0→1→2→3 and load offsets 10, 20 and 30; at pageIndex 3, 30 is not below 25, so only the
        // spinner is stopped.
        if (pageIndex * 10 < mCount) {
            pageIndex++;
            setLvData();
        } else {
            bga.endLoadingMore();
        }
        return false;
    }

    /**
     * Binds one card per stored notice, with each row's layout driven by its decoded JSON message.
     */
    private class MyLvAdapter extends BaseAdapter {
        private Context context;
        private List notes;

        /**
         * Replaces the backing list; the caller must still call notifyDataSetChanged.
         */
        public void setNotes(List notes) {
            this.notes = notes;
        }

        public MyLvAdapter(Context context, List notes) {
            this.context = context;
            this.notes = notes;
        }

        @Override
        public int getCount() {
            return notes.size();
        }

        @Override
        public TransactionNews getItem(int position) {
            return (TransactionNews) notes.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are list positions, not database ids.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_activity_transaction_news_lv, null);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            // All backslashes are removed from the stored message before it is parsed as JSON. A
            // failed parse leaves tb null, and the card then shows only the time and labels.
            String sms = getItem(position).getMessage();
            String s = sms.replace("\\", "");
            Gson gson = new Gson();
            TransactionNewsDesBean tb = null;
            try {
                tb = gson.fromJson(s, TransactionNewsDesBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 交易提醒
            vh.timeTv.setText(getItem(position).getCreateDate());
            vh.orderName.setText(AppConstants.appStrMap.get("OrderNumber"));
            if (tb != null && !TextUtils.isEmpty(tb.OrderNo)) {
                vh.orderNumber.setText(tb.OrderNo);
            }
            // 设置交易状态
            if (tb != null && tb.point != null) {
                // A recycled card may still hold an earlier step bar, so it is emptied before a
                // new one is added.
                vh.statusLayout.removeAllViews();
                // The number of step labels picks a 1, 2 or 3 step layout; any other length leaves
                // the status area empty.
                switch (tb.point.length) {
                    case 1:
                        LinearLayout statusLayout1 = (LinearLayout) View.inflate(context, R.layout.view_status_layout1, null);
                        TextView stupTv1 = (TextView) statusLayout1.findViewById(R.id.stup_tv1);
                        StepPointerView stupPoint1 = (StepPointerView) statusLayout1.findViewById(R.id.stup_point1);
                        stupTv1.setText(tb.point[0]);
                        // In the single-step layout the dot is selected only when state is "0".
                        stupPoint1.setSelect(tb.state.equals("0") ? true : false);
                        vh.statusLayout.addView(statusLayout1);
                        break;
                    case 2:
                        LinearLayout statusLayout2 = (LinearLayout) View.inflate(context, R.layout.view_status_layout2, null);
                        TextView stup2Tv1 = (TextView) statusLayout2.findViewById(R.id.stup_tv1);
                        TextView stup2Tv2 = (TextView) statusLayout2.findViewById(R.id.stup_tv2);
                        StepPointerView stup2Point1 = (StepPointerView) statusLayout2.findViewById(R.id.stup_point1);
                        StepPointerView stup2Point2 = (StepPointerView) statusLayout2.findViewById(R.id.stup_point2);
                        stup2Tv1.setText(tb.point[0]);
                        stup2Tv2.setText(tb.point[1]);
                        stup2Point1.setSelect(tb.state.equals("0") ? true : false);
                        stup2Point2.setSelect(tb.state.equals("1") ? true : false);
                        // State "1" selects both dots, overriding the false set just above for the
                        // first one.
                        if (tb.state.equals("1")) {
                            stup2Point1.setSelect(true);
                            stup2Point2.setSelect(true);
                        }
                        vh.statusLayout.addView(statusLayout2);
                        break;
                    case 3:
                        LinearLayout statusLayout3 = (LinearLayout) View.inflate(context, R.layout.view_status_layout3, null);
                        TextView stup3Tv1 = (TextView) statusLayout3.findViewById(R.id.stup_tv1);
                        TextView stup3Tv2 = (TextView) statusLayout3.findViewById(R.id.stup_tv2);
                        TextView stup3Tv3 = (TextView) statusLayout3.findViewById(R.id.stup_tv3);
                        StepPointerView stup3Point1 = (StepPointerView) statusLayout3.findViewById(R.id.stup_point1);
                        StepPointerView stup3Point2 = (StepPointerView) statusLayout3.findViewById(R.id.stup_point2);
                        StepPointerView stup3Point3 = (StepPointerView) statusLayout3.findViewById(R.id.stup_point3);
                        stup3Tv1.setText(tb.point[0]);
                        stup3Tv2.setText(tb.point[1]);
                        stup3Tv3.setText(tb.point[2]);
                        stup3Point1.setSelect(tb.state.equals("0") ? true : false);
                        stup3Point2.setSelect(tb.state.equals("1") ? true : false);
                        stup3Point3.setSelect(tb.state.equals("2") ? true : false);
                        // States are cumulative: "0" selects only the first dot, "1" the first two
                        // and "2" all three.
                        if (tb.state.equals("1")) {
                            stup3Point1.setSelect(true);
                            stup3Point2.setSelect(true);
                        }
                        if (tb.state.equals("2")) {
                            stup3Point1.setSelect(true);
                            stup3Point2.setSelect(true);
                            stup3Point3.setSelect(true);
                        }
                        vh.statusLayout.addView(statusLayout3);
                        break;
                }
            }
            if (tb != null) {
                // A new product adapter is built on every bind and attached to the card's inner
                // list.
                MyItemLvAdapter adapter = new MyItemLvAdapter(context, tb);
                vh.lv.setAdapter(adapter);
            }
            vh.orderDetail.setText(AppConstants.appStrMap.get("orderDetails"));
            // Captured as final for the click listener; it is null when parsing failed and is
            // passed on unchanged.
            final String OrderNo = tb != null ? tb.OrderNo : null;
            vh.orderDetailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toOrderDetail(OrderNo);
                }
            });
            return convertView;
        }
    }

    /**
     * Holds one card's views and is stored as the view tag, so recycled cards skip findViewById.
     */
    static class ViewHolder {
        TextView timeTv;
        TextView orderName;
        TextView orderNumber;
        LinearLayout statusLayout;
        ListView lv;
        TextView orderDetail;
        RelativeLayout orderDetailLayout;

        ViewHolder(View view) {
            timeTv = (TextView) view.findViewById(R.id.time_tv);
            orderName = (TextView) view.findViewById(R.id.order_name);
            orderNumber = (TextView) view.findViewById(R.id.order_number);
            statusLayout = (LinearLayout) view.findViewById(R.id.status_layout);
            lv = (ListView) view.findViewById(R.id.lv);
            orderDetail = (TextView) view.findViewById(R.id.order_detail);
            orderDetailLayout = (RelativeLayout) view.findViewById(R.id.order_detail_layout);
        }
    }

    /**
     * Lists the products of one decoded message inside a card.
     */
    class MyItemLvAdapter extends BaseAdapter {
        private Context context;
        private TransactionNewsDesBean bean;

        public MyItemLvAdapter(Context context, TransactionNewsDesBean bean) {
            this.context = context;
            this.bean = bean;
        }

        @Override
        public int getCount() {
            // A message without a products list shows no product rows.
            return bean.products == null ? 0 : bean.products.size();
        }

        @Override
        public TransactionNewsDesBean.TransactionNewsDesProducts getItem(int position) {
            // Assumes products is non-null, which getCount guarantees whenever it reports rows.
            return bean.products.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolderItem vh;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_son_activity_transaction_news_lv, null);
                vh = new ViewHolderItem(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolderItem) convertView.getTag();
            }
            // Rows are filled only when the first product has a non-empty name; otherwise the view
            // is returned as inflated or recycled.
            if (bean != null && bean.products != null && bean.products.size() > 0 && !TextUtils.isEmpty(bean.products.get(0).ProductName)) {
                //赋值
                String detail = "";
                //商品详情
                if (bean.products.get(position).propertys != null && bean.products.get(position).propertys.size() > 0 && !TextUtils.isEmpty(bean.products.get(position).propertys.get(0).Property)) {
                    // Properties are joined as "Property:Value" pairs separated by ";", e.g.
                    // Color:Red;Size:M, and only when the first property name is non-empty.
                    for (int i = 0; i < bean.products.get(position).propertys.size(); i++) {
                        if (i == 0) {
                            detail = bean.products.get(position).propertys.get(i).Property + ":" + bean.products.get(position).propertys.get(i).PropertyValue;
                        } else {
                            detail = detail + ";" + bean.products.get(position).propertys.get(i).Property + ":" + bean.products.get(position).propertys.get(i).PropertyValue;
                        }
                    }
                }
                vh.productDetailName.setText(bean.products.get(position).ProductName);
                // Quantity is shown with an "x" prefix, e.g. 2 becomes "x2".
                vh.itemOrderProductListviewNum.setText("x" + bean.products.get(position).Quantity);
                vh.productDetailPrice.setText(bean.products.get(position).Price);
                // A fixed size suffix is appended to the image address, and a thumbnail at a tenth
                // of the size is shown while the full image loads.
                Glide.with(context)
                        .load(bean.products.get(position).ProductImg + "_200x200.ashx")
                        .thumbnail(0.1f)
                        .into(vh.productDetailImage);
                vh.productDetailProperty.setText(detail);
            }
            return convertView;
        }
    }

    /**
     * Holds one product row's views and is kept in the view tag for reuse.
     */
    static class ViewHolderItem {
        ImageView productDetailImage;
        TextView productDetailName;
        TextView productDetailProperty;
        TextView productDetailPrice;
        TextView itemOrderProductListviewNum;

        ViewHolderItem(View view) {
            productDetailImage = (ImageView) view.findViewById(R.id.product_detail_image);
            productDetailName = (TextView) view.findViewById(R.id.product_detail_name);
            productDetailProperty = (TextView) view.findViewById(R.id.product_detail_property);
            productDetailPrice = (TextView) view.findViewById(R.id.product_detail_price);
            itemOrderProductListviewNum = (TextView) view.findViewById(R.id.item_order_product_listview_num);
        }

    }

    // 跳转订单详情
    public abstract void toOrderDetail(String orderNo);
}
