/*
 * Binds each receipt to a card showing its time, status, a nested product list, localized total
 * labels, the amount, the receipt number and a detail link. A tap on the detail link reports that
 * receipt's id to a listener registered through setClickListener.
 */
package com.elreto.ui.main.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elreto.base.model.ReceiptBean;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.ui.main.fragment.R;
import com.fingerth.commonadapter.recycleradapter.CommonRecyclerAdapter;
import com.fingerth.commonadapter.recycleradapter.Holder;

import java.util.List;

public class ReceiptListAdapter extends CommonRecyclerAdapter<ReceiptBean> {

    /**
     * Optional. Detail taps are ignored while it is null.
     */
    private ReceiptClickListener clickListener;

    public ReceiptListAdapter(Context context, List<ReceiptBean> list) {
        super(context, list);
    }

    @Override
    public int setLayoutId(int type) {
        return R.layout.item_receipt_recycle_view;
    }

    @Override
    public void onBind(Holder holder, int i, final ReceiptBean data) {
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv);
        holder.setText(R.id.order_time, data.createT);
        holder.setText(R.id.order_style, data.receiptStatusStr);
        // The nested list is shown only when products exist. It gets a new layout manager and
        // adapter on every bind.
        if (data.productList != null && data.productList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            SubReceiptProductListAdapter adapter = new SubReceiptProductListAdapter(context, data.productList);
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        holder.setText(R.id.total_tv1, LanguageDaoUtils.getStrByFlag("There"));
        // The count text between the two localized words comes from the bean's own quantity
        // formatting.
        holder.setText(R.id.total_tv2, data.getQuantityStr());
        holder.setText(R.id.total_tv3, LanguageDaoUtils.getStrByFlag("Products"));
        holder.setText(R.id.total_money1, LanguageDaoUtils.getStrByFlag("total") + ": ");
        // A currencyStr of "EUR" and a receiptMoney of "12.50" display as "EUR 12.50".
        holder.setText(R.id.total_money2, data.currencyStr + " " + data.receiptMoney);
        holder.setText(R.id.order_number, LanguageDaoUtils.getStrByFlag("ReceiptNo") + ": " + data.receiptNo);
        holder.setText(R.id.order_detail, LanguageDaoUtils.getStrByFlag("ReceiptDetail"));
        // The listener is replaced on every bind, so a recycled row reports the receipt it
        // currently shows. That is why data is final.
        holder.getView(R.id.order_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onReceiptClick(data.receiptId);
                }
            }
        });
    }

    public void setClickListener(ReceiptClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ReceiptClickListener {
        /**
         * Receives the bound receipt's receiptId, even though the parameter is named orderId.
         */
        void onReceiptClick(String orderId);
    }

}
