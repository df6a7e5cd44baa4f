/*
 * Builds one pull-to-refresh coupon list page per title in a ViewPager, using the page position as
 * the coupon type passed to both the presenter and the row adapter. Each page gets a
 * CouponPageHolder that is both the refresh layout's delegate and the presenter's view. Starting a
 * refresh loads the first page, and pulling up requests the next page while the loaded data
 * reports more pages. Each result either starts a new row adapter or is appended to the existing
 * one, and row actions go to the listener given at construction.
 */
package com.elreto.ui.main.fragment.adapter.coupon;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.elreto.base.model.member.CouponV5Bean;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.ui.main.fragment.R;
import com.elreto.ui.main.fragment.coupon2.CouponPresenter;
import com.elreto.ui.main.fragment.coupon2.CouponPresenterImpl;

import java.util.ArrayList;

public class CouponAdapter extends PagerAdapter {

    private Context context;
    private String[] titles;
    private CouponItemAdapter.CouponActionListener actionListener;
    /**
     * Each instantiated page adds its holder here; destroyItem removes only the page view.
     */
    private ArrayList<CouponPageHolder> pageHolders = new ArrayList<>();

    public CouponAdapter(Context context, String[] titles, CouponItemAdapter.CouponActionListener actionListener) {
        this.context = context;
        this.titles = titles;
        this.actionListener = actionListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.vp_view_fragment_coupon, null);
        BGARefreshLayout bga = view.findViewById(R.id.bga);
        ListView couponListView = view.findViewById(R.id.lv);
        LinearLayout couponNone = view.findViewById(R.id.coupon_none);
        TextView noCouponTv = view.findViewById(R.id.no_yhq);
        // The empty-state layout starts hidden and becomes visible only through onNoMoreCoupons.
        couponNone.setVisibility(View.GONE);
        noCouponTv.setText(LanguageDaoUtils.getStrByFlag(context, "noCoupon"));

        CouponPageHolder pageHolder = new CouponPageHolder(position, bga, couponListView, couponNone);
        if (!pageHolders.contains(pageHolder)) pageHolders.add(pageHolder);
        bga.setDelegate(pageHolder);
        BGANormalRefreshViewHolder bgaRefreshViewHolder = new BGANormalRefreshViewHolder(context, true);
        bgaRefreshViewHolder.setPullDownRefreshText(LanguageDaoUtils.getStrByFlag(context, "PullDownToRefresh"));
        bgaRefreshViewHolder.setReleaseRefreshText(LanguageDaoUtils.getStrByFlag(context, "RefreshRelease"));
        bgaRefreshViewHolder.setRefreshingText(LanguageDaoUtils.getStrByFlag(context, "Refreshing"));
        bga.setRefreshViewHolder(bgaRefreshViewHolder);
        // Starting the refresh goes through the delegate set above, so page 1 is requested as soon
        // as the page is created.
        bga.beginRefreshing();

        container.addView(view);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private class CouponPageHolder extends CouponRefreshCallback {

        private BGARefreshLayout refreshLayout;
        /**
         * Passing this makes the holder the view that the presenter reports results to, through
         * the callback methods below.
         */
        private CouponPresenter presenter = new CouponPresenterImpl(this);

        /**
         * One-based index of the last requested page: refresh resets it to 1, and each load-more
         * attempt adds 1.
         */
        private int pageNumber = 1;
        private int pageType;
        private CouponV5Bean couponData;
        private CouponItemAdapter itemAdapter;

        private ListView listView;
        private LinearLayout emptyLayout;

        public CouponPageHolder(int pageType, BGARefreshLayout refreshLayout, ListView listView,
                                LinearLayout emptyLayout) {
            this.pageType = pageType;
            this.refreshLayout = refreshLayout;
            this.listView = listView;
            this.emptyLayout = emptyLayout;
        }

        @Override
        public void onRefreshFinished() {
            refreshLayout.endRefreshing();
        }

        @Override
        public void onNoMoreCoupons() {
          emptyLayout.setVisibility(View.VISIBLE);
          listView.setVisibility(View.GONE);
        }

        @Override
        public void onLoadMoreFinished() {
            refreshLayout.endLoadingMore();
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

            // The index is raised before the check. With totalPages 3 and page 3 loaded, it
            // becomes 4, the check fails and loading stops; the index stays raised until the next
            // refresh.
            pageNumber += 1;
            if (couponData != null && couponData.data != null && couponData.data.totalPages >= pageNumber) {
                presenter.loadCoupons(context, pageType, pageNumber);
                return true;
            }else {

                // No request is made on this path, so onLoadMoreFinished will not run; ending
                // load-more here stops the spinner instead.
                try {
                    this.refreshLayout.endLoadingMore();
                } catch (Exception e){
                    e.printStackTrace();
                }

                return false;
            }
        }

        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            pageNumber = 1;
            // Clearing the row adapter marks the next result as a fresh first page rather than one
            // to append.
            itemAdapter = null;
            presenter.loadCoupons(context, pageType, pageNumber);
        }

        @Override
        public void onCouponsLoaded(boolean isSuccess, CouponV5Bean bean) {

            listView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);

            // A null adapter means a first page, whose bean replaces couponData and backs a new
            // row adapter. Later pages are appended to that same list before the adapter is
            // refreshed, so couponData keeps the totalPages value that load-more checks.
            if (itemAdapter == null) {
                couponData = bean;
                itemAdapter = new CouponItemAdapter(context, couponData.data.data, pageType, actionListener);
                listView.setAdapter(itemAdapter);
            } else {
                couponData.data.data.addAll(bean.data.data);
                itemAdapter.setRefresh(couponData.data.data);
                itemAdapter.notifyDataSetChanged();
            }
        }
    }
}
