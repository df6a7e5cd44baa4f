/*
 * Shows a member's orders as swipeable tabs, each page holding a pull-to-refresh list that fetches
 * its own orders through paged GET requests. onCreate builds the localized tab titles, reads the
 * starting tab from the "orderState" intent extra, and gives a VpAdapter to the ViewPager, which
 * the TabLayout mirrors. Each page's refresh delegate keeps its own page index, the accumulated
 * OrderListBean and a MyLvAdapter; a first-page response replaces the list and later pages append
 * to it. Each order row nests an OrderProductAdapter for its products, and taps on either level go
 * to the abstract toOrderDetail. An OrderListRefreshEvent rebuilds the tabs and pages.
 */
package com.ralnoto.ui.member.order;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralnoto.base.app.ABLEManageApplication;
import com.ralnoto.base.error.ABLELogUtils;
import com.ralnoto.base.eventbus.OrderListRefreshEvent;
import com.ralnoto.base.model.setting.AppConstants;
import com.ralnoto.base.net.RequestDataTool;
import com.ralnoto.base.ui.ABLENavigationActivity;
import com.ralnoto.base.util.ABLEStaticUtils;
import com.ralnoto.base.util.ABLEToastUtils;
import com.ralnoto.base.util.CartUtil;
import com.ralnoto.base.view.scroll.ScrollListView;
import com.ralnoto.property.LOGutils;
import com.ralnoto.ui.member.R;
import com.ralnoto.ui.member.bean.OrderListBean;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Subclasses supply only toOrderDetail; loading, paging and display all happen here.
 */
public abstract class ABLEOrderListActivity extends ABLENavigationActivity {
    private static final String TAG = "ABLEOrderListActivity";
    /**
     * Tab labels, also used by VpAdapter as the page count, so they must be set in onCreate before
     * setTabLayoutAndViewPager creates the adapter.
     */
    private String[] titles;
    /**
     * Member id read once in onCreate and inserted into every order request.
     */
    private String mId;
    /**
     * Index of the tab shown first, read from the intent with a default of 1.
     */
    private int status;
    Toolbar myToolbar;
    TabLayout tablayout;
    ViewPager viewPager;
    /**
     * Builds one page per title, and each page view is its own key object, which is why
     * isViewFromObject compares identity.
     */
    private class VpAdapter extends PagerAdapter {
        private Context context;

        public VpAdapter(Context context) {
            this.context = context;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            final View view = View.inflate(context, R.layout.able_vp_view_activity_order, null);
            final BGARefreshLayout bga = (BGARefreshLayout) view.findViewById(R.id.bga);
            final ListView lv = (ListView) view.findViewById(R.id.lv);
            final LinearLayout orderNone = (LinearLayout) view.findViewById(R.id.order_none);
            final TextView noOrder = (TextView) view.findViewById(R.id.no_order);
            final TextView loadMoreTv = (TextView) view.findViewById(R.id.load_more_tv);
            final LinearLayout loadingMoreLayout = (LinearLayout) view.findViewById(R.id.loading_more_layout);
            loadMoreTv.setText(AppConstants.appStrMap.get("loading"));
            orderNone.setVisibility(View.GONE);
            noOrder.setText(AppConstants.appStrMap.get("NoOrders"));
            // The fields below are private to this one page, so tabs never share a page index,
            // bean or adapter.
            bga.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
                private MyLvAdapter adapter;
                private long lastClickTime;
                private long spaceTime;
                // Page numbers start at 1, and the response handler treats pageIndex 1 as a full
                // reload.
                private int pageIndex = 1;
                private int pageSize = 10;
                private OrderListBean oBean;

                @Override
                public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

                    // Resetting to 1 makes the response handler discard the old adapter and
                    // install a new one instead of appending.
                    pageIndex = 1;
                    pageSize = 10;
                    // The server status is the tab position plus one, so tab 0 ("Complete")
                    // requests status 1 and tab 4 requests status 5.
                    initOrderListData(position + 1);
                }

                @Override
                public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                    // The page index is increased before the check. For example, after page 1 with
                    // totalPages 3 it becomes 2 and 3 >= 2 loads it; with totalPages 1 it becomes
                    // 2, the check fails, and the layout is told no load is under way.
                    pageIndex++;
                    pageSize = 10;
                    if (oBean != null && oBean.data != null && oBean.data.totalPages >= pageIndex) {
                        // The time the load-more started, which loadingMoreLayoutGone uses to keep
                        // the indicator visible for at least 2 seconds.
                        lastClickTime = System.currentTimeMillis();
                        loadingMoreLayout.setVisibility(View.VISIBLE);
                        initOrderListData(position + 1);
                        return true;
                    } else {
                        try {
                            bga.endLoadingMore();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return false;
                    }

                }

                private void initOrderListData(final int status) {
                    // The query is rebuilt on every call from the current pageIndex and pageSize,
                    // and the language and currency are read again each time, so a changed setting
                    // applies on the next refresh.
                    final String url = "https://api.shop.example/shopapi/api/order/getPagedlist?siteId=45&langflag=" + ABLEStaticUtils
                            .getLanguage(ABLEOrderListActivity.this) + "&currencyflag=" + ABLEStaticUtils.getCurrency(
                            ABLEOrderListActivity.this)
                            + "&key=&memberId=" + mId + "&status=" + status + "&startDate=&endDate=&orderNo=&pageIndex=" + pageIndex +
                            "&pageSize=" + pageSize;
                    RequestDataTool.getInstance(ABLEOrderListActivity.this).requestDataUseGet(url, new RequestDataTool
                            .SuccessfulRequestData() {
                        @Override
                        public void xxJson(String json) {
                            ABLELogUtils.setTag(TAG, "==獲取訂單列表==" + "第" + pageIndex + "页:" + pageSize + "个" + json);
                            loadingMoreLayoutGone();
                            // A page-1 response clears the adapter so that the parse below creates
                            // a new one rather than appending to stale results.
                            if (pageIndex == 1) {
                                adapter = null;
                                try {
                                    bga.endRefreshing();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    bga.endLoadingMore();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            //添加数据
                            Gson gson = new Gson();
                            // A parse failure leaves olb null, which falls through to the
                            // empty-result branch.
                            OrderListBean olb = null;
                            try {
                                olb = gson.fromJson(json, OrderListBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (olb != null && olb.data != null && olb.data.items != null && olb.data.items.size() > 0) {
                                lv.setVisibility(View.VISIBLE);
                                orderNone.setVisibility(View.GONE);
                                if (adapter == null) {
                                    // The first non-empty page becomes oBean, the one bean that
                                    // later pages extend in place.
                                    oBean = olb;
                                    adapter = new MyLvAdapter(ABLEOrderListActivity
                                            .this, oBean);

                                    lv.setAdapter(adapter);
                                } else {
                                    // Later pages are appended into oBean's own item list, so the
                                    // adapter, which holds the same bean, shows the combined list
                                    // once notified.
                                    oBean.data.items.addAll(olb.data.items);
                                    adapter.setBean(oBean);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // An empty page 1 shows the no-orders layout. An empty later page
                                // leaves the already loaded list as it is.
                                if (pageIndex == 1) {
                                    lv.setVisibility(View.GONE);
                                    orderNone.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                    }, new RequestDataTool.FailRequestData() {
                        @Override
                        public void failUrl(String failUrl) {
                            // On failure the indicator is hidden at once, without the 2-second
                            // minimum used on success.
                            loadingMoreLayout.setVisibility(View.GONE);
                            if (pageIndex == 1) {
                                try {
                                    bga.endRefreshing();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    bga.endLoadingMore();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Rolls back the increment so the next load-more asks for the same
                                // page again. For example, a failed page 3 returns pageIndex to 2,
                                // and the next swipe requests 3.
                                pageIndex--;
                            }
                            ABLEToastUtils.showToast(ABLEOrderListActivity.this, AppConstants.appStrMap.get("NetworkError"));
                        }
                    });

                }

                // 加载更多提示至少显示2秒后再隐藏
                private void loadingMoreLayoutGone() {
                    // If the response arrives 500 ms after lastClickTime, spaceTime is 500 and the
                    // indicator is hidden after a further 1500 ms. For refreshes, lastClickTime is
                    // 0 or old, so the gap exceeds 2000 ms and the indicator is hidden
                    // immediately.
                    long currentTime = System.currentTimeMillis();
                    spaceTime = currentTime - lastClickTime;
                    if (spaceTime > 2000) {
                        loadingMoreLayout.setVisibility(View.GONE);
                    } else {
                        // The wait runs on a background thread so the UI thread never sleeps, and
                        // the visibility change is posted back with runOnUiThread because views
                        // must be changed on the UI thread.
                        new Thread() {
                            @Override
                            public void run() {
                                SystemClock.sleep(2000 - spaceTime);
                                ABLEOrderListActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingMoreLayout.setVisibility(View.GONE);
                                    }
                                });


                            }
                        }.start();
                    }
                }
            });
            // Header texts come from the localized string map, like every other visible label
            // here.
            BGANormalRefreshViewHolder refreshViewHolder2 = new BGANormalRefreshViewHolder(ABLEOrderListActivity.this, true);
            refreshViewHolder2.setPullDownRefreshText(AppConstants.appStrMap.get("PullDownToRefresh"));
            refreshViewHolder2.setReleaseRefreshText(AppConstants.appStrMap.get("RefreshRelease"));
            refreshViewHolder2.setRefreshingText(AppConstants.appStrMap.get("Refreshing"));

            bga.setRefreshViewHolder(refreshViewHolder2);
            // Starting a refresh calls onBGARefreshLayoutBeginRefreshing, so every page requests
            // its first page as soon as it is instantiated.
            bga.beginRefreshing();
            // The inflated view is both added to the container and returned as the key object that
            // isViewFromObject and destroyItem expect.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with the application-wide activity list kept by ABLEManageApplication.
        ABLEManageApplication.getInstance().addActivity(this);
        setContentView(R.layout.able_activity_order_list);
        initViews();
        setLang();

        mId = CartUtil.getmId(this);
        // Five titles in the order that matches server statuses 1 to 5 through position + 1.
        titles = new String[]{
                AppConstants.appStrMap.get("Complete"),
                AppConstants.appStrMap.get("Unpaid"),
                AppConstants.appStrMap.get("Tobeshipped"),
                AppConstants.appStrMap.get("Deliveryof"),
                AppConstants.appStrMap.get("TransactionComplete"),

        };
        setToobarAndTitle(myToolbar,
                AppConstants.appStrMap.get("MyOrder"));
        status = getIntent().getIntExtra("orderState", 1);
        setTabLayoutAndViewPager();
        // Registration comes after the pager is built, because onEvent rebuilds it; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

    }

    private void initViews() {
        myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
    }

    private void setLang() {

    }

    /**
     * Runs from onCreate and on every refresh event. Each run installs a new VpAdapter, so all
     * pages are inflated again, reload from page 1 and jump back to the starting tab.
     */
    private void setTabLayoutAndViewPager() {
        // A 2 dp indicator height converted to pixels for this screen's density.
        int hightPx = ABLEStaticUtils.dp2px(this, 2);

        // Color.parseColor throws IllegalArgumentException if the theme color string cannot be
        // parsed.
        tablayout.setTabTextColors(Color.GRAY, Color.parseColor(LOGutils.getThemeColor()));//设置文本在选中和为选中时候的颜色
        tablayout.setSelectedTabIndicatorColor(Color.parseColor(LOGutils.getThemeColor()));//设置指示器的颜色
        // 设置指示器的高度
        tablayout.setSelectedTabIndicatorHeight(hightPx);
        // 选项卡可横向滚动
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        VpAdapter vpAdapter = new VpAdapter(this);

        viewPager.setAdapter(vpAdapter);

        // Creates the tabs from the adapter's getPageTitle values and keeps the tab selection and
        // page in step.
        tablayout.setupWithViewPager(viewPager);

        // Passing false jumps to the starting tab without the scroll animation.
        viewPager.setCurrentItem(status, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // Called when an OrderListRefreshEvent is posted; rebuilds the tabs and pages
    @Subscribe
    public void onEvent(OrderListRefreshEvent event) {
        // Rebuilds all tabs and pages, so every order list reloads from the server.
        setTabLayoutAndViewPager();
    }

    /**
     * Caches the order row's views in the row's tag so findViewById runs only once per inflated
     * row.
     */
    static class ViewHolder {
        TextView orderNumber;
        TextView payStyle;
        TextView totalProduct;
        TextView totalMoney;
        ScrollListView lv;
        LinearLayout itemGroup;

        ViewHolder(View view) {
            orderNumber = (TextView) view.findViewById(R.id.order_number);
            payStyle = (TextView) view.findViewById(R.id.pay_style);
            totalProduct = (TextView) view.findViewById(R.id.total_product);
            totalMoney = (TextView) view.findViewById(R.id.total_money);
            lv = (ScrollListView) view.findViewById(R.id.lv);
            itemGroup = (LinearLayout) view.findViewById(R.id.item_group);
        }
    }

    /**
     * Reads items directly from the bean, so the bean must have non-null data and items; the
     * delegate only creates this adapter after seeing a non-empty item list.
     */
    class MyLvAdapter extends BaseAdapter {
        private Context context;
        private OrderListBean bean;

        public MyLvAdapter(Context context, OrderListBean bean) {
            this.context = context;
            this.bean = bean;
        }

        public void setBean(OrderListBean bean) {
            this.bean = bean;
        }

        @Override

        public int getCount() {
            return bean.data.items.size();

        }

        @Override
        public OrderListBean.olbItems getItem(int position) {
            return bean.data.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder vh;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_activity_order_list_lv, null);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            vh.orderNumber.setText(getItem(position).OrderNo);
            vh.payStyle.setText(getItem(position).OrderStatus);
            if (getItem(position).Products != null && getItem(position).Products.size() > 0) {
                // Each bind creates a new product adapter for this order, passing the whole order
                // so product taps can reach its order number and currency.
                OrderProductAdapter adapter = new OrderProductAdapter(context, getItem(position).Currency, getItem(position));
                vh.lv.setAdapter(adapter);
            }
            vh.totalProduct.setText(getItem(position).productSum);
            vh.totalMoney.setText(AppConstants.appStrMap.get("total") + "：" + getItem(position).TotalPrice);
            // The listener is replaced on every bind so the captured position always matches the
            // order currently shown in a reused row.
            vh.itemGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toOrderDetail(getItem(position).OrderNo, getItem(position).Currency);
                }
            });
            return convertView;

        }
    }

    /**
     * Called from both the order row and its product rows with the same order's number and
     * currency; subclasses decide how the detail is opened.
     */
    public abstract void toOrderDetail(String orderNo, String currency);

    /**
     * Lists the product lines of a single order inside that order's row.
     */
    class OrderProductAdapter extends BaseAdapter {
        private Context context;
        private String currency;
        private OrderListBean.olbItems bean;

        public OrderProductAdapter(Context context, String currency, OrderListBean.olbItems bean) {
            this.context = context;
            this.currency = currency;
            this.bean = bean;
        }

        @Override
        public int getCount() {
            return bean.Products.size();
        }

        @Override
        public Object getItem(int position) {
            return bean.Products.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OrderProductListHolder holder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_order_listitem_listview, null);
                holder = new OrderProductListHolder();
                holder.itemGroup = (LinearLayout) convertView.findViewById(R.id.item_group);
                holder.itemOrderPductImage = (ImageView) convertView.findViewById(R.id.item_order_product_listview_image);
                holder.itemOrderPductName = (TextView) convertView.findViewById(R.id.item_order_product_listview_name);
                holder.itemOrderPductPrice = (TextView) convertView.findViewById(R.id.item_order_product_listview_price);
                holder.itemOrderPductNum = (TextView) convertView.findViewById(R.id.item_order_product_listview_num);
                holder.itemOrderPductProperty = (TextView) convertView.findViewById(R.id.item_order_product_listview_property);
                convertView.setTag(holder);
            } else {
                holder = (OrderProductListHolder) convertView.getTag();
            }
            // Joins the product's properties as "Property:Value" pairs separated by ";". For
            // example, two properties give "Color:Red;Size:M", and none gives an empty string.
            String detail = "";
            for (int i = 0; i < bean.Products.get(position).propertys.size(); i++) {

                if (i == 0) {
                    detail = bean.Products.get(position).propertys.get(i).Property + ":" + bean.Products.get(position)
                            .propertys.get(i).PropertyValue;
                } else {
                    detail = detail + ";" + bean.Products.get(position).propertys.get(i).Property + ":" + bean.Products.get
                            (position).propertys.get(i).PropertyValue;
                }
            }

            holder.itemOrderPductName.setText(bean.Products.get(position).ProductName);
            holder.itemOrderPductNum.setText("x" + bean.Products.get(position).Quantity);
            holder.itemOrderPductPrice.setText(bean.Products.get(position).Price);
            // Appends a size suffix to the image path, and thumbnail(0.1f) first shows a 10% size
            // preview while the full image loads.
            Glide.with(context).load(bean.Products.get(position).ProductImg + "_200x200.ashx").thumbnail(0.1f).into(holder
                    .itemOrderPductImage);
            holder.itemOrderPductProperty.setText(detail);
            holder.itemGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping any product opens its parent order, not a product page.
                    toOrderDetail(bean.OrderNo, bean.Currency);
                }
            });
            return convertView;
        }

        /**
         * Cached product row views, stored in the row's tag like ViewHolder.
         */
        private class OrderProductListHolder {
            LinearLayout itemGroup;
            ImageView itemOrderPductImage;
            TextView itemOrderPductName;
            TextView itemOrderPductPrice;
            TextView itemOrderPductNum;
            TextView itemOrderPductProperty;

        }
    }
}
