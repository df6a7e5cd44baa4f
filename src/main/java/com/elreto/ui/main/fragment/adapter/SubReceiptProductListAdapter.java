/*
 * Binds each product of a receipt's summary list to a row with its image, name and barcode. It is
 * used as the nested list inside the receipt cards.
 */
package com.elreto.ui.main.fragment.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elreto.base.model.ReceiptBean;
import com.elreto.base.util.FingerthGlideUtils;
import com.elreto.ui.main.fragment.R;
import com.fingerth.commonadapter.recycleradapter.CommonRecyclerAdapter;
import com.fingerth.commonadapter.recycleradapter.Holder;

import java.util.List;

public class SubReceiptProductListAdapter extends CommonRecyclerAdapter<ReceiptBean.ProductListBean> {

    public SubReceiptProductListAdapter(Context context, List<ReceiptBean.ProductListBean> list) {
        super(context, list);
    }

    @Override
    public int setLayoutId(int type) {
        return R.layout.item_sub_receipt_product_list;
    }

    @Override
    public void onBind(Holder holder, int i, ReceiptBean.ProductListBean data) {
        final ImageView itemImage = (ImageView) holder.getView(R.id.item_image);
        // Requests "_400x400.ashx" center-cropped, with "_40x40.ashx" as the thumbnail. For
        // example, "p/1" loads "p/1_40x40.ashx" first.
        final RequestBuilder secondRequest = Glide
                .with(context)
                .load(data.productImg + "_" + 400 + "x" + 400 + ".ashx");
        secondRequest.apply(FingerthGlideUtils.getDefaultOptions().centerCrop());
        RequestBuilder firstRequest = Glide
                .with(context)
                .load(data.productImg + "_" + 40 + "x" + 40 + ".ashx");
        secondRequest.thumbnail(firstRequest).into(itemImage);
        holder.setText(R.id.item_name, data.productName);
        holder.setText(R.id.item_property, data.barcode);
    }

}
