/*
 * Callbacks OrderListPresenter uses to render order pages: first-page results, appended pages, the
 * empty state, end of list, and the two progress states.
 */
package com.elreto.ui.member.order.presenter;

import com.elreto.base.model.member.OrderListBeanV5;

public interface OrderListView {

    // 显示订单
    void showOrders(OrderListBeanV5 orderBean);

    // 显示空
    void showEmpty();

    // 追加订单
    void appendOrders(OrderListBeanV5 orderBean);

    // 显示已无更多数据
    void showNoMoreData();

    // 隐藏加载状态
    void hideLoading();

    // 分页加载结束
    void hideRefresh();
}
