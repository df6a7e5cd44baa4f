/*
 * Shows the signed-in member's stored transaction messages in a paged list and pulls newer ones
 * from a remote endpoint into the local greenDAO table. onCreate wires the views, shows the first
 * page from the database, then starts a pull-down refresh whose callback calls loadRemoteMessages.
 * After each reply or failure, refreshList re-reads the table and rebuilds the rows. Each row
 * parses a JSON payload kept on the stored message into an order number, a step indicator and a
 * nested product list. Subclasses supply back navigation and the order-detail screen through the
 * two abstract methods.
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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elreto.base.app.ABLEBaseApplication;
import com.elreto.base.event.NewsCountTipEvent;
import com.elreto.base.log.LogUtil;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.ABLESharedPreferencesUtils;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.FingerthGlideUtils;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.green_dao.news.TransactionNewsDaoUtils;
import com.elreto.base.view.check.StepPointerView;
import com.elreto.greendao.TransactionNewsDao;
import com.elreto.greendao.entity.TransactionNews;
import com.elreto.ui.member.R;
import com.elreto.ui.member.bean.TransactionNewsBean;
import com.elreto.ui.member.bean.TransactionNewsDesBean;
import com.gyf.barlibrary.ImmersionBar;
import com.google.gson.Gson;
import com.jude.swipbackhelper.activity.SwipeBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.Query;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public abstract class ABLETransactionNewsActivity extends SwipeBaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate{
    Toolbar toolbar;

    ListView listView;

    BGARefreshLayout refreshLayout;

    /**
     * Last parsed server reply; reset to null before each parse so a failed parse never reuses an
     * earlier reply.
     */
    private TransactionNewsBean newsBean;

    /**
     * Cursor from TransactionNewsDaoUtils, taken in onCreate before any refresh starts, and passed
     * to every addNewsBean call.
     */
    private Cursor daoCursor;

    /**
     * Count of every row in the news table, taken by refreshList without the member filter;
     * load-more compares it with pageIndex times 10.
     */
    private long totalCount;

    /**
     * Zero-based page of ten rows; a pull-down refresh resets it to 0 and each accepted load-more
     * raises it by one.
     */
    private int pageIndex;

    private TransactionNewsAdapter adapter;

    /**
     * The one list the adapter reads: refreshList clears or appends to it in place, then notifies
     * the adapter.
     */
    private List<TransactionNews> items = new ArrayList<>();

    /**
     * Runs from setContentView, after the layout is set, so the toolbar that titleBar looks up by
     * id already exists.
     */
    protected void setStatusBar(){
        ImmersionBar.with(this)
                .titleBar(R.id.my_toolbar)
                .statusBarColor(R.color.black)
                .init();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setStatusBar();
    }

    /**
     * Sends the stored last-fetch time, stores any newer messages and advances that time, then
     * reloads the list from the database. Both the reply and the failure path end the refresh
     * indicator.
     */
    private void loadRemoteMessages() {

        Map<String, String> params = CommonParams.buildParams(ABLETransactionNewsActivity.this);
        params.put("lastGetTime", ABLESharedPreferencesUtils.getTransactionNewsLastTiem(ABLETransactionNewsActivity.this) + "");

        final String url = "https://api.shop.example/shop/api/pushinfo/GetOrderMessages";
        RequestManager.getInstance(ABLETransactionNewsActivity.this).get(url, params, new RequestManager.JsonListener() {

            @Override
            public void xxJson(String data) {
                LogUtil.info("ABLETransactionNewsActivity", "交易提醒" + data);
                refreshLayout.endRefreshing();
                Gson gson = new Gson();
                newsBean = null;
                try {
                    newsBean = gson.fromJson(data, TransactionNewsBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // When the reply does not parse or has no data, the list is not reloaded here;
                // only the refresh indicator ends.
                if (newsBean != null && newsBean.data != null) {

                    // Messages are stored only when the reply's time is newer than the stored one.
                    // With a stored 100 and a reply of 150 holding 3 messages, 3 rows are added
                    // and 150 is saved; a second reply with 150 adds nothing.
                    if (newsBean.data.Messages != null && newsBean.data.Messages.size() > 0 && newsBean.data.LastGetTime > ABLESharedPreferencesUtils.getTransactionNewsLastTiem(ABLETransactionNewsActivity.this)) {

                            for (int j = 0; j < newsBean.data.Messages.size(); j++) {

                                // Each message is saved with the reply's LastGetTime, its member
                                // id, text and create date, plus the current time.
                                TransactionNewsDaoUtils.addNewsBean(ABLETransactionNewsActivity.this, newsBean.data.LastGetTime, newsBean.data.Messages.get(j).MemberId, newsBean.data.Messages.get(j).Message, newsBean.data.Messages.get(j).CreateDate, daoCursor, new Date());

                            }
                            // Saved only after the loop, so the next request asks for messages
                            // newer than this reply.
                            ABLESharedPreferencesUtils.setTransactionNewsLastTiem(ABLETransactionNewsActivity.this, newsBean.data.LastGetTime);

                    }

                    // pageIndex was reset to 0 by the refresh callback, so this reload replaces
                    // the rows with the first page.
                    refreshList();
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String errorMessage) {
                refreshLayout.endRefreshing();
                // Even without network the list is rebuilt from what is already stored.
                refreshList();
                ABLEToastUtils.showToast(ABLETransactionNewsActivity.this, LanguageDaoUtils.getStrByFlag(ABLETransactionNewsActivity.this, "NetworkError"));
            }
        });
    }

    /**
     * Casts the application context, so the app must run with ABLEBaseApplication as its
     * Application class or this throws ClassCastException.
     */
    private  TransactionNewsDao getNewsDao() {
        return ((ABLEBaseApplication)getApplicationContext()).getDaoSession().getTransactionNewsDao();
    }

    /**
     * Must run after initViews. The header texts come from the language table by flag.
     */
    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshViewHolder.setPullDownRefreshText(LanguageDaoUtils.getStrByFlag(this, "PullDownToRefresh"));
        refreshViewHolder.setReleaseRefreshText(LanguageDaoUtils.getStrByFlag(this, "RefreshRelease"));
        refreshViewHolder.setRefreshingText(LanguageDaoUtils.getStrByFlag(this, "Refreshing"));

        refreshLayout.setRefreshViewHolder(refreshViewHolder);


        // Starts a pull-down refresh at once, which calls onBGARefreshLayoutBeginRefreshing and so
        // loads remote messages.
        refreshLayout.beginRefreshing();
    }

    /**
     * Reads one page for the current member, newest Id first. Page 0 replaces the shown rows;
     * later pages are appended and close the load-more indicator.
     */
    private void refreshList() {
        totalCount = getNewsDao().queryBuilder().buildCount().count();
        LogUtil.info("ABLETransactionNewsActivity", "表单长度" + totalCount);
        QueryBuilder<TransactionNews> builder = getNewsDao().queryBuilder();


        builder.where(TransactionNewsDao.Properties.MemberId.eq(MemberInfoUtilsV5.getMemberId(this)));
        // pages of 10 entries
        builder.offset(pageIndex * 10);
        builder.limit(10);
        // sorted by Id
        builder.orderDesc(TransactionNewsDao.Properties.Id);
        Query<TransactionNews> query = builder.build();
        if (pageIndex == 0) {
            items.clear();
        } else {
            refreshLayout.endLoadingMore();
        }

        List<TransactionNews> list = query.list();
        items.addAll(list);
        LogUtil.info("ABLETransactionNewsActivity", "推送消息的条数" + items.size());
        if (items.size() > 0) {
            // The adapter is made on the first non-empty page; later calls hand it the same list
            // and redraw.
            if (adapter == null) {
                adapter = new TransactionNewsAdapter(ABLETransactionNewsActivity.this, items);
                listView.setAdapter(adapter);
            } else {
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }
        }



    }

    /**
     * Must run before the toolbar or refresh layout is touched in onCreate.
     */
    private void initViews() {
        toolbar = findViewById(R.id.my_toolbar);
        listView = findViewById(R.id.listview);
        refreshLayout = findViewById(R.id.bga);

    }

    /**
     * Builds one row per stored message. Each row parses its payload and fills the order number,
     * the step indicator and a nested product list.
     */
    private class TransactionNewsAdapter extends BaseAdapter {

        private Context mContext;
        private List<TransactionNews> mDatas;

        public TransactionNewsAdapter(Context context, List<TransactionNews> data) {
            this.mContext = context;
            this.mDatas = data;
        }

        /**
         * refreshList always passes the same items list, so this mostly re-points to the same
         * object before notifyDataSetChanged.
         */
        public void setItems(List<TransactionNews> items) {
            this.mDatas = items;
        }

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public TransactionNews getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable id; the position is used.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            OrderHolder mHolder;
            View view;
            TransactionNewsDesBean news = null;
            // Recycled rows reuse the holder kept in the view tag, so findViewById runs once per
            // inflated row.
            if (convertView == null) {
                view = View.inflate(mContext, R.layout.item_activity_transaction_news_lv, null);
                mHolder = new OrderHolder(view);
                view.setTag(mHolder);
            } else {
                view = convertView;
                mHolder = (OrderHolder) view.getTag();

            }

            // Every backslash is removed from the stored payload before Gson reads it. A parse
            // failure leaves news null, so the row shows only the content text and the order
            // label.
            String amount = getItem(position).getAmount().replace("\\", "");
            Gson gson = new Gson();
            try {
                news = gson.fromJson(amount, TransactionNewsDesBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            mHolder.timeTv.setText(getItem(position).getContent());

            mHolder.orderNameTv.setText(LanguageDaoUtils.getStrByFlag(ABLETransactionNewsActivity.this, "OrderNumber"));
            if (news != null && !TextUtils.isEmpty(news.OrderNo)) {
                mHolder.orderNumberTv.setText(news.OrderNo);
            }

            // The step indicator is rebuilt from scratch: old step views are removed and a layout
            // with one, two or three steps is chosen by the number of step labels. Other lengths
            // add nothing.
            if (news != null && news.point != null) {
                mHolder.statusLayout.removeAllViews();
                switch (news.point.length) {
                    case 1:
                        LinearLayout layout1 = (LinearLayout) View.inflate(mContext, R.layout.view_status_layout1, null);

                        TextView tv1 = layout1.findViewById(R.id.stup_tv1);


                        StepPointerView pointView1 = layout1.findViewById(R.id.stup_point1);


                        tv1.setText(news.point[0]);
                        pointView1.setSelect(news.state.equals("0"));




                        mHolder.statusLayout.addView(layout1);
                        break;
                    case 2:


                        LinearLayout layout2 = (LinearLayout) View.inflate(mContext, R.layout.view_status_layout2, null);

                        TextView tv21 = layout2.findViewById(R.id.stup_tv1);
                        TextView tv22 = layout2.findViewById(R.id.stup_tv2);

                        StepPointerView pointView21 = layout2.findViewById(R.id.stup_point1);
                        StepPointerView pointView22 = layout2.findViewById(R.id.stup_point2);

                        tv21.setText(news.point[0]);
                        tv22.setText(news.point[1]);

                        pointView21.setSelect(news.state.equals("0"));
                        pointView22.setSelect(news.state.equals("1"));

                        // state "1" on two steps selects both points.
                        if (news.state.equals("1")) {
                            pointView21.setSelect(true);
                            pointView22.setSelect(true);
                        }


                        mHolder.statusLayout.addView(layout2);
                        break;
                    case 3:

                        LinearLayout layout3 = (LinearLayout) View.inflate(mContext, R.layout.view_status_layout3, null);

                        TextView tv31 = layout3.findViewById(R.id.stup_tv1);
                        TextView tv32 = layout3.findViewById(R.id.stup_tv2);
                        TextView tv33 = layout3.findViewById(R.id.stup_tv3);

                        StepPointerView pointView31 = layout3.findViewById(R.id.stup_point1);
                        StepPointerView pointView32 = layout3.findViewById(R.id.stup_point2);
                        StepPointerView pointView33 = layout3.findViewById(R.id.stup_point3);

                        tv31.setText(news.point[0]);
                        tv32.setText(news.point[1]);
                        tv33.setText(news.point[2]);

                        // State values "0", "1" and "2" select steps up to that index. For state
                        // "1" these lines give false, true, false, and the block below turns
                        // points 1 and 2 on, so the first two are lit.
                        pointView31.setSelect(news.state.equals("0"));
                        pointView32.setSelect(news.state.equals("1"));
                        pointView33.setSelect(news.state.equals("2"));

                        if (news.state.equals("1")) {
                            pointView31.setSelect(true);
                            pointView32.setSelect(true);
                        }

                        if (news.state.equals("2")) {
                            pointView31.setSelect(true);
                            pointView32.setSelect(true);
                            pointView33.setSelect(true);
                        }


                        mHolder.statusLayout.addView(layout3);
                        break;
                }
            }


            // A fresh product adapter is set for each bind, so the nested list always matches this
            // row's payload.
            if (news != null) {
                ProductAdapter productAdapter = new ProductAdapter(mContext, news);
                mHolder.productLv.setAdapter(productAdapter);
            }

            mHolder.orderDetailTv.setText(LanguageDaoUtils.getStrByFlag(ABLETransactionNewsActivity.this, "orderDetails"));
            // orderNo is null when the payload did not parse; openOrderDetail then receives null.
            final String orderNo = news != null ? news.OrderNo : null;
            mHolder.orderDetailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openOrderDetail(orderNo);
                }
            });

            return view;
        }


    }

    /**
     * This adapter lists the products of one parsed message inside its row. It assumes news is not
     * null; a message without a products list shows no product rows.
     */
    class ProductAdapter extends BaseAdapter {

        private Context mContext;
        private TransactionNewsDesBean news;

        public ProductAdapter(Context context, TransactionNewsDesBean res) {
            this.mContext = context;
            this.news = res;
        }

        @Override
        public int getCount() {
            return news.products == null ? 0 : news.products.size();
        }

        @Override
        public TransactionNewsDesBean.TransactionNewsDesProducts getItem(int position) {
            return news.products.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            ProductDetailHolder mHolder;
            if (convertView == null) {
                view = View.inflate(mContext, R.layout.item_son_activity_transaction_news_lv, null);
                mHolder = new ProductDetailHolder(view);
                view.setTag(mHolder);
            } else {
                view = convertView;
                mHolder = (ProductDetailHolder) view.getTag();
            }
            // The row is filled only when the first product has a name; otherwise the recycled
            // view keeps what it showed before.
            if (news != null && news.products != null && news.products.size() > 0 && !TextUtils.isEmpty(news.products.get(0).ProductName)) {

                //产品属性
                String property = "";
                // Properties are joined as name:value with semicolons, for example
                // Color:Red;Size:M. When the first property name is empty the text stays empty.
                if (news.products.get(position).propertys != null && news.products.get(position).propertys.size() > 0 && !TextUtils.isEmpty(news.products.get(position).propertys.get(0).Property)) {
                    for (int i = 0; i < news.products.get(position).propertys.size(); i++) {
                        if (i == 0) {
                            property = news.products.get(position).propertys.get(i).Property + ":" + news.products.get(position).propertys.get(i).PropertyValue;
                        } else {
                            property += ";" + news.products.get(position).propertys.get(i).Property + ":" + news.products.get(position).propertys.get(i).PropertyValue;
                        }
                    }
                }

                mHolder.productNameTv.setText(news.products.get(position).ProductName);
                // Quantity is shown with an x prefix, for example x2.
                mHolder.numTv.setText("x" + news.products.get(position).Quantity);
                mHolder.priceTv.setText(news.products.get(position).Price);
                // A fixed size suffix is appended to the image address before Glide loads it.
                FingerthGlideUtils.loadC(mContext, news.products.get(position).ProductImg + "_200x200.ashx", mHolder.productImage);
                mHolder.propertyTv.setText(property);
            }

            return view;
        }
    }

    /**
     * Caches the product row's views and is stored as that row's tag.
     */
    static class ProductDetailHolder {
        ImageView productImage;
        TextView productNameTv;
        TextView propertyTv;
        TextView priceTv;
        TextView numTv;


        ProductDetailHolder(View view) {
            productImage = view.findViewById(R.id.product_detail_image);
            productNameTv = view.findViewById(R.id.product_detail_name);
            propertyTv = view.findViewById(R.id.product_detail_property);
            priceTv = view.findViewById(R.id.product_detail_price);
            numTv = view.findViewById(R.id.item_order_product_listview_num);
        }
    }

    /**
     * Caches the message row's views and is stored as that row's tag, so getView skips repeated
     * lookups.
     */
    static class OrderHolder {
        TextView timeTv;
        TextView orderNameTv;
        TextView orderNumberTv;
        LinearLayout statusLayout;
        ListView productLv;
        TextView orderDetailTv;

        RelativeLayout orderDetailLayout;


        OrderHolder(View view) {
            timeTv = view.findViewById(R.id.time_tv);


            orderNameTv = view.findViewById(R.id.order_name);
            orderNumberTv = view.findViewById(R.id.order_number);


            statusLayout = view.findViewById(R.id.status_layout);

            productLv = view.findViewById(R.id.lv);

            orderDetailTv = view.findViewById(R.id.order_detail);
            orderDetailLayout = view.findViewById(R.id.order_detail_layout);
        }
    }

    /**
     * The back key goes through the subclass's navigateBack instead of the default finish.
     */
    @Override
    public void onBackPressed() {
        navigateBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_transaction_news);

        initViews();


        // Falls back to a built-in title when the language table has no text for this flag.
        if (TextUtils.isEmpty(LanguageDaoUtils.getStrByFlag(this, "TransactionRemind"))) {
            toolbar.setTitle("交易提醒");
        } else {
            toolbar.setTitle(LanguageDaoUtils.getStrByFlag(this, "TransactionRemind"));
        }
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateBack();
            }
        });
        // The toolbar color comes from a color string parsed by Color.parseColor, which throws on
        // a malformed value.
        toolbar.setBackgroundColor(Color.parseColor(AppInfoUtils.getBtnColor()));
        // Taken before refreshList and initRefreshLayout, because the refresh that starts there
        // stores messages with this cursor.
        daoCursor = TransactionNewsDaoUtils.getDaoCursor(this);

        // Shows stored messages before the network reply arrives.
        refreshList();

        initRefreshLayout();

        // Opening the screen clears the unread count and posts an event so other listeners can
        // update their badges.
        ABLESharedPreferencesUtils.setTransactionNewsCountTip(this, 0);

        EventBus.getDefault().post(new NewsCountTipEvent());
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageIndex = 0;
        loadRemoteMessages();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (pageIndex * 10 < totalCount) {
            pageIndex++;
            refreshList();
        } else {
            this.refreshLayout.endLoadingMore();
        }

        return false;
    }

    public abstract void navigateBack();

    /**
     * OrderNo may be null when a message payload could not be parsed.
     */
    public abstract void openOrderDetail(String OrderNo);
}
