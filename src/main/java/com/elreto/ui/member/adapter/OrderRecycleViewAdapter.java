/*
 * RecyclerView adapter that binds each order card in a tab: order number, status, source, item
 * count, the amount split for display, a nested product list and the action buttons. The pay,
 * cancel, delete, buy-again and card-tap actions are wired on every bind. Payment and opening an
 * order go to the owning ABLEOrderListActivity. Cancel, delete and buy-again go to the shared
 * OrderListPresenter, with cancel and delete sent only after the user confirms a dialog. Whether
 * the buy-again button, the product list and the bottom button area are shown depends on flags
 * carried by each order.
 */
package com.elreto.ui.member.adapter;

import android.graphics.Color;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elreto.base.model.member.OrderListBeanV5;
import com.elreto.base.model.member.ProductInOrder;
import com.elreto.base.model.member.SubOrder;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.background.BgUtils;
import com.elreto.base.util.dialog.AlertDialogUtils;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.ui.member.R;
import com.elreto.ui.member.order.presenter.OrderListPresenter;
import com.elreto.ui.member.order.ABLEOrderListActivity;
import com.elreto.ui.member.profile2.OrderProductListBuilder;
import com.fingerth.commonadapter.recycleradapter.CommonRecyclerAdapter;
import com.fingerth.commonadapter.recycleradapter.Holder;

import java.util.ArrayList;
import java.util.List;

public class OrderRecycleViewAdapter extends CommonRecyclerAdapter<OrderListBeanV5.Order> {

    /**
     * Presenter of the owning tab page; it receives the cancel, delete and buy-again actions.
     */
    private OrderListPresenter actionListener;
    private ABLEOrderListActivity orderActivity;

    public OrderRecycleViewAdapter(ABLEOrderListActivity context, ArrayList<OrderListBeanV5.Order> datas, OrderListPresenter actionListener) {
        super(context, datas);
        this.orderActivity = context;
        this.actionListener = actionListener;
    }

    @Override
    public int setLayoutId(int viewType) {
        return R.layout.item_activity_order_recycle_view;
    }

    @Override
    public void onBind(Holder holder, int position, final OrderListBeanV5.Order order) {
        RecyclerView rv = holder.getView(R.id.rv);
        View cardView = holder.getView(R.id.card_view_layout);
        ImageView deleteIcon = holder.getView(R.id.delete_icon);
        ViewGroup buyAgainLayout = holder.getView(R.id.order_detail_buy_again_layout);
        TextView buyAgainTv = holder.getView(R.id.order_detail_buy_again);
        // The buy-again flag is read from mDatas at this position, and only the value 1 shows the
        // button.
        if (mDatas.get(position).hasBuyAgain == 1) {
            buyAgainLayout.setVisibility(View.VISIBLE);
            buyAgainTv.setText(LanguageDaoUtils.getStrByFlag("BuyAgain"));
            buyAgainTv.setBackground(BgUtils.getMeLoginBgV3(context, Color.GRAY));
        } else {
            buyAgainLayout.setVisibility(View.GONE);
        }
        View bottomLayout = holder.getView(R.id.order_detail_bottom_layout);
        TextView cancelBtn = holder.getView(R.id.order_detail_btn_cance);
        TextView payBtn = holder.getView(R.id.order_detail_btn_ok);
        LinearLayout linearLayout = holder.getView(R.id.lin_item);
        holder.setText(R.id.order_number, order.orderNo);
        holder.setText(R.id.pay_style, order.orderStatus);
        holder.setText(R.id.order_from, order.orderFrom);
        holder.setText(R.id.total_tv, LanguageDaoUtils.getStrByFlag(orderActivity, "total") + ": ");
        holder.setText(R.id.total_product, order.productSum);
        // Splits the amount on its dot so the integer and decimal parts go into separate views:
        // "12.50" gives "12." and "50". A value without exactly one dot, such as "12", goes whole
        // into the first view, and the second is cleared.
        if (!TextUtils.isEmpty(order.orderMoney)) {
            String[] temp = order.orderMoney.split("\\.");
            if (temp.length == 2) {
                holder.setText(R.id.total_money1, temp[0] + ".");
                holder.setText(R.id.total_money2, temp[1]);
            } else {
                holder.setText(R.id.total_money1, order.orderMoney);
                holder.setText(R.id.total_money2, "");
            }
        } else {
            holder.setText(R.id.total_money1, "");
            holder.setText(R.id.total_money2, "");
        }
        List<SubOrder> subOrderList = order.subOrderList;
        // The nested list is shown only when the first sub-order has a non-null first product;
        // otherwise it is hidden.
        if (subOrderList != null && subOrderList.size() > 0 && order.subOrderList.get(0).productList != null && order.subOrderList.get(0).productList.size() > 0 && order.subOrderList.get(0).productList.get(0) != null) {
            rv.setVisibility(View.VISIBLE);
            rv.setLayoutManager(new LinearLayoutManager(context));

            // Builds one product list from all sub-orders of this order and hands it to a new
            // SubOrderProductAdapter on every bind.
            ArrayList<ProductInOrder> products = OrderProductListBuilder.getInstance().buildProductList(order.subOrderList);
            rv.setAdapter(new SubOrderProductAdapter(context, products, 273));
        } else {
            rv.setVisibility(View.GONE);
        }
        // The bottom area shows when either action is allowed, and each button is then shown or
        // hidden by its own flag. For example, canPay 1 with cancelOrder 0 shows only the pay
        // button.
        if (order.canPay == 1 || order.cancelOrder == 1) {
            bottomLayout.setVisibility(View.VISIBLE);
            if (order.canPay != 1) {
                payBtn.setVisibility(View.GONE);
            } else {
                payBtn.setVisibility(View.VISIBLE);
                payBtn.setBackground(BgUtils.getSelectBg(context));
                payBtn.setTextColor(AppInfoUtils.getButtonTextColor());
                payBtn.setText(LanguageDaoUtils.getStrByFlag(context, "payment"));
                payBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DiaLogUtils.showProgress(orderActivity, LanguageDaoUtils.getStrByFlag(orderActivity,"RedirectingPaymentInterface"));
                        // A background thread waits 3000 ms while the progress dialog is up. It
                        // then switches back to the UI thread, because dismissing the dialog and
                        // opening the payment page both touch views.
                        new Thread() {
                            @Override
                            public void run() {
                                SystemClock.sleep(3000);
                                orderActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DiaLogUtils.dismissProgress();
                                        orderActivity.openPayment(order.orderMoney, order.orderId, order.orderNo);
                                    }
                                });
                            }
                        }.start();
                    }
                });
            }
            if (order.cancelOrder != 1) {
                cancelBtn.setVisibility(View.GONE);
            } else {
                cancelBtn.setVisibility(View.VISIBLE);
                cancelBtn.setBackground(BgUtils.getMeLoginBgV3(context, Color.GRAY));
                cancelBtn.setText(LanguageDaoUtils.getStrByFlag(context, "cancelOrder"));
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cancel request reaches the presenter only when the positive button
                        // is chosen; any other choice does nothing.
                        AlertDialogUtils.showConfirmDialog(orderActivity, LanguageDaoUtils.getStrByFlag(orderActivity, "ConfirmCancelOrder"),
                                new AlertDialogUtils.ConfirmDialogListener() {
                                    @Override
                                    public void onClickButton(boolean isRegionPage, boolean isPositive) {
                                        if (isPositive) {
                                            actionListener.cancelOrder(orderActivity, order.orderId);
                                        }
                                    }
                                });
                    }
                });
            }
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
        // Listeners are set on every bind, so a recycled view always acts on the order currently
        // bound to it, captured through the final parameter.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderActivity.openOrderPage(order.orderId);
            }
        });
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion also needs a positive confirmation before the presenter is called.
                AlertDialogUtils.showConfirmDialog(orderActivity, LanguageDaoUtils.getStrByFlag(orderActivity, "ConfirmDeleteOrder"),
                        new AlertDialogUtils.ConfirmDialogListener() {
                            @Override
                            public void onClickButton(boolean isRegionPage, boolean isPositive) {
                                if (isPositive) {
                                    actionListener.deleteOrder(orderActivity, order.orderId);
                                }
                            }
                        });
            }
        });
        // Set on every bind whatever the hasBuyAgain flag; the visibility settings above decide
        // whether the button is shown.
        buyAgainTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.buyAgain(orderActivity, order.orderId);
            }
        });
    }
}
