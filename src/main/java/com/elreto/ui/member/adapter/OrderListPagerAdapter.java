/*
 * Pager adapter for the order list screen, with one tab per title. Each tab page is an inflated
 * pull-to-refresh layout that wraps a RecyclerView and an empty-state view. For every instantiated
 * page, an OrderPage is created that acts both as the refresh delegate and as the OrderListView of
 * its own OrderListPresenter, so presenter results flow straight back into that page's views.
 * Calling beginRefreshing on creation makes the layout request the first page through the
 * delegate. Scrolling to the end then requests further pages until totalPages is reached.
 */
package com.elreto.ui.member.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elreto.base.model.member.OrderListBeanV5;
import com.elreto.base.util.BgaUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.ui.member.R;
import com.elreto.ui.member.order.presenter.OrderListPresenter;
import com.elreto.ui.member.order.presenter.OrderListView;
import com.elreto.ui.member.order.ABLEOrderListActivity;

import java.util.ArrayList;

public class OrderListPagerAdapter extends PagerAdapter {

    private String[] titles;
    private ABLEOrderListActivity activity;
    /**
     * Holds the OrderPage objects created by instantiateItem; destroyItem detaches views but never
     * removes entries from this list.
     */
    private ArrayList<OrderPage> pages = new ArrayList<>();

    public OrderListPagerAdapter(ABLEOrderListActivity activity, @NonNull String[] titles) {
        this.activity = activity;
        this.titles = titles;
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
        // Inflated without a parent. The root is attached with container.addView below and
        // detached in destroyItem. Because the root itself is returned as the page key,
        // isViewFromObject matches it by identity.
        View root = LayoutInflater.from(activity).inflate(R.layout.able_vp_view_activity_order, null, false);
        BGARefreshLayout refreshLayout = root.findViewById(R.id.bga);
        RecyclerView rv = root.findViewById(R.id.rv);
        LinearLayout orderNoneLayout = root.findViewById(R.id.order_none);
        TextView noOrder = root.findViewById(R.id.no_order);
        // The empty-state view starts hidden until the presenter calls showEmpty.
        orderNoneLayout.setVisibility(View.GONE);
        noOrder.setText(LanguageDaoUtils.getStrByFlag(activity, "NoOrders"));
        // Tab positions are 0-based, but the page index given to the presenter is 1-based, so the
        // first tab loads with index 1.
        OrderPage orderPage = new OrderPage(position + 1, refreshLayout, rv, orderNoneLayout);
        if (!pages.contains(orderPage)) {
            pages.add(orderPage);
        }
        refreshLayout.setDelegate(orderPage);
        refreshLayout.setRefreshViewHolder(BgaUtils.getViewHolder(activity));
        // The delegate must be set before this call: starting the refresh triggers
        // onBGARefreshLayoutBeginRefreshing, which loads page 1 for this tab.
        refreshLayout.beginRefreshing();
        container.addView(root);
        return root;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * State for one tab. It holds the tab's views, the last loaded result and the current page
     * number, and it receives the presenter's callbacks to update them.
     */
    private class OrderPage implements BGARefreshLayout.BGARefreshLayoutDelegate, OrderListView {

        private int pageIndex;
        private BGARefreshLayout refreshLayout;
        private OrderRecycleViewAdapter adapter;
        private RecyclerView recyclerView;
        private OrderListBeanV5 listData;
        private OrderListPresenter presenter = new OrderListPresenter(this);
        private LinearLayout emptyLayout;
        /**
         * 1-based number of the most recently requested page; reset to 1 on refresh and raised on
         * each load-more attempt.
         */
        private int pageNumber = 1;
        /**
         * Footer with a localized end text, built once per page and attached when the presenter
         * reports that no more data exists.
         */
        private final View footView;

        public OrderPage(int pageIndex, BGARefreshLayout refreshLayout, RecyclerView recyclerView, LinearLayout emptyLayout) {
            this.pageIndex = pageIndex;
            this.refreshLayout = refreshLayout;
            this.recyclerView = recyclerView;
            this.emptyLayout = emptyLayout;
            footView = View.inflate(activity, R.layout.foot_view_product_list, null);
            footView.findViewById(R.id.bottom_drag_layout).setBackgroundResource(R.color.white_f4);
            ((TextView) footView.findViewById(R.id.bottom_drag_tv)).setText(LanguageDaoUtils.getStrByFlag(activity, "InTheEnd"));
        }

        @Override
        public void hideRefresh() {
            refreshLayout.endLoadingMore();
        }

        @Override
        public void showOrders(OrderListBeanV5 data) {
            // The adapter is created only on the first result; later calls add the new orders to
            // the existing adapter.
            this.listData = data;
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            if (adapter == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                adapter = new OrderRecycleViewAdapter(activity, data.data.orderList, presenter);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.addDatas(data.data.orderList);
            }
        }

        @Override
        public void appendOrders(OrderListBeanV5 data) {
            // Appends only when an earlier result holds at least one order. The new orders are
            // merged into that stored list, and the merged list is then passed to the adapter.
            if (listData != null && listData.data != null && listData.data.orderList != null && listData.data.orderList.size() > 0) {
                listData.data.orderList.addAll(data.data.orderList);
                if (adapter != null) {
                    adapter.addDatas(listData.data.orderList);
                }
            }
        }

        @Override
        public void showEmpty() {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void showNoMoreData() {
            adapter.setFootView(footView);
        }

        @Override
        public void hideLoading() {
            refreshLayout.endRefreshing();
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            // The number is raised before the check. With totalPages 3, the first two load-mores
            // request pages 2 and 3. The third raises it to 4, ends loading and returns false
            // without making a request.
            pageNumber++;
            if (listData != null && listData.data != null && listData.data.totalPages >= pageNumber) {
                presenter.loadPage(activity, pageIndex, pageNumber);
            } else {
                try {
                    this.refreshLayout.endLoadingMore();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
            return true;
        }

        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            // A refresh restarts paging, so the next load-more asks for page 2.
            pageNumber = 1;
            presenter.loadFirstPage(activity, pageIndex);
        }

    }
}
