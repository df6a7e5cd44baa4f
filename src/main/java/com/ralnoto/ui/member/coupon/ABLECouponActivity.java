/*
 * Shows the member's coupons in a paged list that loads from the server by pull-to-refresh and by
 * pulling up for more pages, and lets the user pick one. onCreate reads the "price" extra, binds
 * the views and starts a refresh; the refresh layout then calls back into this class, which sets
 * the page number and calls getCouponData. The response handler either replaces or extends the
 * shared cBean and MyAdapter, depending on whether page 1 was requested. Tapping "use" on an
 * available coupon posts a CouponSelectEvent carrying its Barcode and closes the screen.
 */
package com.ralnoto.ui.member.coupon;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralnoto.base.app.ABLEManageApplication;
import com.ralnoto.base.eventbus.CouponSelectEvent;
import com.ralnoto.base.model.member.CouponBean;
import com.ralnoto.base.model.setting.AppConstants;
import com.ralnoto.base.net.RequestDataTool;
import com.ralnoto.base.ui.ABLENavigationActivity;
import com.ralnoto.base.util.ABLEStaticUtils;
import com.ralnoto.base.util.ABLEToastUtils;
import com.ralnoto.ui.member.R;
import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself as the refresh layout's delegate, so both pull gestures arrive in the two
 * onBGARefreshLayout callbacks below.
 */
public abstract class ABLECouponActivity extends ABLENavigationActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {


    Toolbar myToolbar;
    ListView couponLv;
    BGARefreshLayout bga;
    TextView loadMoreTv;
    LinearLayout loadingMoreLayout;

    /**
     * One-based page to request next: reset to 1 by refresh, raised by load-more, and lowered
     * again when a load-more request fails.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    /**
     * Time load-more started, in wall-clock milliseconds; loadingMoreLayoutGone measures the
     * indicator's display time from it.
     */
    private long lastClickTime;
    private long spaceTime;
    private MyAdapter adapter;
    /**
     * Holds every page received since the last refresh, because later pages are appended to its
     * item list; its data.totalPages limits load-more.
     */
    private CouponBean cBean;
    /**
     * Coupon price filter taken from the launching intent and sent with every list request.
     */
    private String price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ABLEManageApplication.getInstance().addActivity(this);
        setContentView(R.layout.able_activity_coupon);
        // Must be read before initBGA, because beginRefreshing starts the first request and that
        // request sends this value.
        price = getIntent().getStringExtra("price");
        initViews();
        setToobarAndTitle(myToolbar, AppConstants.appStrMap.get("coupon"));
        setLang();
        initBGA();
    }

    private void initViews() {
        myToolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.my_toolbar);
        couponLv = (ListView) findViewById(R.id.coupon_lv);
        bga = (BGARefreshLayout) findViewById(R.id.bga);
        loadMoreTv = (TextView) findViewById(R.id.load_more_tv);
        loadingMoreLayout = (LinearLayout) findViewById(R.id.loading_more_layout);
    }

    private void initBGA() {
        //集成上拉，下拉控件
        bga.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshViewHolder.setPullDownRefreshText(AppConstants.appStrMap.get("PullDownToRefresh"));
        refreshViewHolder.setReleaseRefreshText(AppConstants.appStrMap.get("RefreshRelease"));
        refreshViewHolder.setRefreshingText(AppConstants.appStrMap.get("Refreshing"));
        bga.setRefreshViewHolder(refreshViewHolder);

        //开始下拉刷新
        bga.beginRefreshing();
    }

    /**
     * A refresh always asks for page 1; the response handler sees pageIndex == 1 and rebuilds the
     * list instead of appending.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        //下拉刷新时
        pageIndex = 1;
        pageSize = 10;
        getCouponData();
    }

    /**
     * Returns true to keep the layout in its loading-more state until the response arrives, and
     * false to end it at once. Example: with totalPages = 3 after page 3 loaded, pageIndex becomes
     * 4, which is over 3, so loading ends and no request is sent.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        //加载更多时
        pageIndex += 1;
        pageSize = 10;
        // cBean is still null when no page with usable items has arrived, so there is no page
        // count to check against.
        if (cBean != null && cBean.data != null) {
            if (cBean.data.totalPages >= pageIndex) {
                lastClickTime = System.currentTimeMillis();
                loadingMoreLayout.setVisibility(View.VISIBLE);
                getCouponData();
                return true;
            } else {
                try {
                    bga.endLoadingMore();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        } else {
            try {
                bga.endLoadingMore();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Builds the query from fixed values, the member, language and currency settings, the current
     * paging fields and the price filter. The success handler reads pageIndex again later, so it
     * must not change while a request is pending.
     */
    private void getCouponData() {
        Map<String, String> map = new HashMap<>();
        map.put("siteId", "45");
        map.put("key", "");
        map.put("memberId", ABLEStaticUtils.getMemberId(this));
        map.put("langflag", ABLEStaticUtils.getLanguage(this));
        map.put("currencyflag", ABLEStaticUtils.getCurrency(this));
        map.put("type", 2 + "");
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", pageSize + "");
        map.put("price", price);
        RequestDataTool.getInstance(this).requestDataUseGet("https://api.shop-platform.example/shop/api/Preferential/getlist", map, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String json) {
                // Hides the load-more indicator first, whether or not the response has usable
                // items.
                loadingMoreLayoutGone();
                if (pageIndex == 1) {
                    // Clearing the adapter on page 1 makes the branch below start a new cBean and
                    // adapter rather than appending to the old list.
                    adapter = null;
                    try {
                        bga.endRefreshing();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    try {
                        bga.endLoadingMore();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                Gson gson = new Gson();
                CouponBean cb = null;
                try {
                    cb = gson.fromJson(json, CouponBean.class);
                }catch (Exception e){
                    e.printStackTrace();
                }
                // The page is used only if it parses and has at least one item whose first Barcode
                // is non-empty. Otherwise nothing in the list is changed.
                if(cb != null && cb.data != null && cb.data.items != null && cb.data.items.size() > 0 && !TextUtils.isEmpty(cb.data.items.get(0).Barcode)) {
                        if (adapter == null) {
                            cBean = cb;
                            adapter = new MyAdapter(ABLECouponActivity.this, cBean);
                            couponLv.setAdapter(adapter);
                        } else {
                            // Appends into cBean's own list, which the adapter also reads, then
                            // redraws. Example: pages of 10 items give 20 rows after the second
                            // page.
                            cBean.data.items.addAll(cb.data.items);
                            adapter.setBean(cBean);
                            adapter.notifyDataSetChanged();
                        }
                    }
            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String url) {
                // Both failure paths end the layout's busy state. For load-more, pageIndex is put
                // back so the next pull asks for the same page again.
                ABLEToastUtils.showToast(ABLECouponActivity.this,AppConstants.appStrMap.get("NetworkError"));
                loadingMoreLayout.setVisibility(View.GONE);
                if (pageIndex == 1) {
                    try {
                        bga.endRefreshing();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    pageIndex -= 1;
                    try {
                        bga.endLoadingMore();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Keeps the load-more indicator visible for at least 2000 ms after load-more began. Example: a
     * response after 500 ms hides it 1500 ms later; a response after 2500 ms hides it at once.
     */
    private void loadingMoreLayoutGone() {
        long currentTime = System.currentTimeMillis();
        spaceTime = currentTime - lastClickTime;
        if (spaceTime > 2000) {
            loadingMoreLayout.setVisibility(View.GONE);
        } else {
            // The wait runs on a new thread because sleeping on the UI thread would freeze the
            // screen; the view change is posted back to the UI thread.
            new Thread() {
                @Override
                public void run() {
                    SystemClock.sleep(2000 - spaceTime);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingMoreLayout.setVisibility(View.GONE);
                        }
                    });
                }
            }.start();
        }
    }

    private void setLang() {

        loadMoreTv.setText(AppConstants.appStrMap.get("loading"));
    }

    /**
     * Caches a row's child views so recycled rows skip the findViewById lookups.
     */
    static class ViewHolder {

        PhotoView itemIcon;
        Button qrCode;
        Button detail;
        TextView priceTv;
        TextView timeTv;
        RelativeLayout topLayout;

        ViewHolder(View view) {
            itemIcon = (PhotoView) view.findViewById(R.id.item_icon);
            qrCode = (Button) view.findViewById(R.id.qr_code);
            detail = (Button) view.findViewById(R.id.detail);
            priceTv = (TextView) view.findViewById(R.id.priceTv);
            timeTv = (TextView) view.findViewById(R.id.timeTv);
            topLayout = (RelativeLayout) view.findViewById(R.id.top_layout);
        }
    }

    /**
     * Reads its rows straight from beam.data.items, which is the same list that cBean extends, so
     * appended pages appear after notifyDataSetChanged.
     */
    class MyAdapter extends BaseAdapter {
        private Context context;
        private CouponBean beam;

        public MyAdapter(Context context, CouponBean beam) {
            this.context = context;
            this.beam = beam;
        }

        public void setBean(CouponBean bean) {
            this.beam = bean;
        }

        @Override
        public int getCount() {
            return beam.data.items.size();
        }

        @Override
        public Object getItem(int i) {
            return beam.data.items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }


        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder vh;
            // A null view means there is no recycled row to reuse; new rows store their holder as
            // the tag.
            if (view == null) {
                view = View.inflate(context, R.layout.item_coupon_lv, null);
                vh = new ViewHolder(view);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            vh.detail.setText(AppConstants.appStrMap.get("Detail"));
            vh.qrCode.setText(AppConstants.appStrMap.get("use"));


            vh.topLayout.setTag(beam.data.items.get(i).Imageurl);
            Glide.with(context).load(beam.data.items.get(i).Imageurl).into(vh.itemIcon);


            // Only IsAvailable == 1 gives the button its active background and a working select
            // action.
            if (beam.data.items.get(i).IsAvailable == 1) {
                vh.qrCode.setBackgroundResource(R.drawable.drawable_button_round_wehit_ee);
                vh.qrCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the chosen coupon's Barcode to event subscribers, then closes
                        // this screen with a slide animation.
                        EventBus.getDefault().post(new CouponSelectEvent(beam.data.items.get(i).Barcode));
                        finish();
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_right);
                    }
                });
            } else {
                vh.qrCode.setBackgroundResource(R.drawable.drawable_button_round_gray_99);
                // Even the empty listener is needed: recycled rows keep the previous listener, so
                // without this a greyed-out row could still post a select event.
                vh.qrCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            }

            // Opens a dialog with the coupon's Title and Remark, using the localized "Detail" text
            // when Title is null and an empty message when Remark is null.
            vh.detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ABLECouponActivity.this);
                    String title;
                    if (beam.data.items.get(i).Title == null) {
                        title = AppConstants.appStrMap.get("Detail");
                    } else {
                        title = beam.data.items.get(i).Title;
                    }
                    builder.setTitle(title);
                    String definite;
                    if (beam.data.items.get(i).Remark == null) {
                        definite = "";
                    } else {
                        definite = beam.data.items.get(i).Remark;
                    }

                    builder.setMessage(definite);

                    builder.setNegativeButton(AppConstants.appStrMap.get("confirm"), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    AlertDialog aler = builder.create();
                    aler.show();
                }
            });

            vh.priceTv.setText("$" + beam.data.items.get(i).Price);

            // Keeps only the part before the first "T" of each timestamp, so "YYYY-MM-DDThh:mm:ss"
            // shows as "YYYY-MM-DD"; the row shows start and end as "start/end".
            String[] split = beam.data.items.get(i).StartDate.split("T");
            String[] split1 = beam.data.items.get(i).EndDate.split("T");
            vh.timeTv.setText(split[0] + "/" + split1[0]);

            return view;
        }
    }


}
