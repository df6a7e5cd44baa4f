/*
 * Lists claimable coupons with pull-to-refresh and paged load-more, loading each page through
 * CouponCenterPresenter, which answers through the CouponCenterView callbacks such as showCoupons,
 * showEmptyState and loadMoreFailed. A refresh resets paging to page 1 with 10 items and drops the
 * adapter, so the next showCoupons starts a fresh list; later pages are appended to the first
 * response's item list. Coupon taps are routed by showStatus, and buying (status 1) posts a
 * request whose answer can trigger a refresh. The screen closes itself on a CloseActivityEvent.
 */
package com.elreto.ui.main.fragment.coupon;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.elreto.base.event.CloseActivityEvent;
import com.elreto.base.model.member.GetCouponBean;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.ui.ABLENavigationActivity;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.main.fragment.R;
import com.elreto.ui.main.fragment.adapter.coupon.CouponCenterAdapter;
import com.elreto.ui.main.fragment.bean.ConversionCouponBean;
import com.elreto.ui.main.fragment.coupon3.CouponCenterPresenter;
import com.elreto.ui.main.fragment.coupon3.CouponCenterView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class ABLEGetCouponCenterActivity extends ABLENavigationActivity implements CouponCenterView, BGARefreshLayout.BGARefreshLayoutDelegate, CouponCenterAdapter.OnCouponClickListener {
    private BGARefreshLayout refreshLayout;
    private ListView listView;
    private LinearLayout emptyView;
    private TextView emptyText;
    private CouponCenterPresenter presenter;
    private CouponCenterAdapter couponAdapter;
    /**
     * Number of the page last requested, set to 1 on each refresh.
     */
    private int pageIndex;
    /**
     * First page response since the last refresh; later pages' items are appended to its list, and
     * its totalPages caps load-more.
     */
    private GetCouponBean couponData;
    private int pageSize;


    @Override
    public void showEmptyState() {
        emptyView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    @Override
    public void stopLoadingMore() {
        refreshLayout.endLoadingMore();
    }

    @Override
    public void loadMoreFailed() {
        // The page that failed is asked for again by the next load-more.
        pageIndex--;
        stopLoadingMore();
    }

    @Override
    public void stopRefreshing() {
        refreshLayout.endRefreshing();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_get_coupon_center);
        // The presenter is created before initView because initView starts a refresh, and the
        // refresh callback calls the presenter.
        presenter = new CouponCenterPresenter(this);
        initView();
    }

    protected void initView() {
        setNavigationBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout), LanguageDaoUtils.getStrByFlag(this, LanguageDaoUtils.getStrByFlag(this, "CollarcouponsCenter")));
        refreshLayout = (BGARefreshLayout) findViewById(R.id.bga);
        listView = (ListView) findViewById(R.id.lv_coupon_center);
        emptyView = (LinearLayout) findViewById(R.id.coupon_none);
        emptyText = (TextView) findViewById(R.id.no_yhq);
        emptyText.setText(LanguageDaoUtils.getStrByFlag(this, "noCoupon"));
        refreshLayout.setDelegate(this);
        // The second argument turns on the load-more footer of the BGA layout.
        BGANormalRefreshViewHolder headView = new BGANormalRefreshViewHolder(this, true);
        headView.setPullDownRefreshText(LanguageDaoUtils.getStrByFlag(this, "PullDownToRefresh"));
        headView.setReleaseRefreshText(LanguageDaoUtils.getStrByFlag(this, "RefreshRelease"));
        headView.setRefreshingText(LanguageDaoUtils.getStrByFlag(this, "Refreshing"));
        refreshLayout.setRefreshViewHolder(headView);
        // Starts the first load: the delegate set above receives
        // onBGARefreshLayoutBeginRefreshing, which requests page 1.
        refreshLayout.beginRefreshing();
        EventBus.getDefault().register(this);

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The index is raised before the check, so the request is for the next page; e.g. with
        // totalPages 3 and pages 1 to 3 loaded, pageIndex becomes 4, 3 < 4 holds, the footer is
        // closed and false tells the layout there is nothing more to load.
        pageIndex++;
        if (couponData == null || couponData.data == null || couponData.data.totalPages < pageIndex) {
            try {
                this.refreshLayout.endLoadingMore();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
        presenter.loadCouponList(this, pageIndex, pageSize);

        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageIndex = 1;
        pageSize = 10;
        // Clearing the adapter makes the next showCoupons treat the response as a new first page
        // instead of appending it.
        couponAdapter = null;
        presenter.loadCouponList(this, pageIndex, pageSize);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(CloseActivityEvent event) {
        finish();
    }

    @Override
    public void showCoupons(boolean success, GetCouponBean response) {
        listView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        // A null adapter means this is the first page since a refresh, so the response itself
        // becomes couponData; otherwise the new items are added to couponData's list and the
        // adapter is given that list again before redrawing.
        if (couponAdapter == null) {
            couponData = response;
            couponAdapter = new CouponCenterAdapter(this, couponData.data.items, this);
            listView.setAdapter(couponAdapter);
        } else {
            couponData.data.items.addAll(response.data.items);
            couponAdapter.setRefresh(couponData.data.items);
            couponAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCouponClick(GetCouponBean.ItemsBean item) {
        int showStatus = item.showStatus;
        // Status 4 and status 1 (buy) are handled before the default path; every other status goes
        // to openBuyCoupon.
        if (showStatus == 4) {
            searchCouponProducts(item);
            return;
        }
        //购买状态
        if (showStatus == 1) {
            buyCoupon(this, item);
            return;
        }
        openBuyCoupon(item);
    }

    /**
     * ====购买优惠券
     */
    public void buyCoupon(final Activity mActivity, GetCouponBean.ItemsBean item) {
        // Buys a single unit of the coupon with the shared versioned parameters, showing a
        // progress dialog until the server answers or the request fails.
        String URL_Preferential_BuyCoupon = "https://api.store.example/store/api/Preferential/BuyCouponV2";
        Map<String, String> params = CommonParams.buildParamsWithVersion(mActivity);
        params.put("couponId", item.id + "");
        params.put("quantity", "1");

        DiaLogUtils.showProgress(mActivity, LanguageDaoUtils.getStrByFlag(mActivity, "loading"));

        RequestManager.getInstance(mActivity).post(URL_Preferential_BuyCoupon, params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                // The progress dialog is dismissed before parsing so it closes even when parsing
                // fails; the failure listener dismisses it too.
                DiaLogUtils.dismissProgress();
                ConversionCouponBean conversionCouponBean = null;
                try {
                    // A parse failure leaves the bean null, so the list is not refreshed.
                    conversionCouponBean = new com.google.gson.Gson().fromJson(json, ConversionCouponBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only an orderStatus of 1 reloads the list from page 1 through beginRefreshing;
                // any other status leaves the list as it is.
                if (conversionCouponBean != null && conversionCouponBean.getData().getOrderStatus() == 1) {
                    refreshLayout.beginRefreshing();
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String url) {
                DiaLogUtils.dismissProgress();
            }
        });
    }

    //处理其他状态
    protected abstract void openBuyCoupon(GetCouponBean.ItemsBean item);

    //处理状态为4的状态
    protected abstract void searchCouponProducts(GetCouponBean.ItemsBean item);
}
