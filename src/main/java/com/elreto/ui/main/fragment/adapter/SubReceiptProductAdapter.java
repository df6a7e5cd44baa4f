/*
 * Binds the product rows of a receipt detail. Each row shows the product image with a small
 * thumbnail loaded first, the name and barcode, prefixed prices, discount, quantity and a gift
 * tag. The price fields switch between one and two visible prices depending on whether an item
 * price exists and whether it differs from the single price.
 */
package com.elreto.ui.main.fragment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elreto.base.model.ReceiptDetailBean;
import com.elreto.base.util.FingerthGlideUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.ui.main.fragment.R;
import com.fingerth.commonadapter.recycleradapter.CommonRecyclerAdapter;
import com.fingerth.commonadapter.recycleradapter.Holder;

import java.util.List;

public class SubReceiptProductAdapter extends CommonRecyclerAdapter<ReceiptDetailBean.PListBean> {

    private String prefix;

    public SubReceiptProductAdapter(Context context, List<ReceiptDetailBean.PListBean> list, String prefix) {
        super(context, list);
        // A trailing space is added once here, so "EUR" becomes "EUR " and a price reads "EUR
        // 9.90".
        this.prefix = prefix + " ";
    }

    @Override
    public int setLayoutId(int type) {
        return R.layout.item_sub_receipt_detail_product_list;
    }

    @Override
    public void onBind(Holder holder, int i, ReceiptDetailBean.PListBean data) {
        final ImageView itemImage = (ImageView) holder.getView(R.id.item_image);

        final TextView salePrice = (TextView) holder.getView(R.id.sale_price);
        TextView price = (TextView) holder.getView(R.id.price);
        TextView giftTv = (TextView) holder.getView(R.id.gift_tv);

        // The image size is appended to the path. A productImg of "p/1" requests
        // "p/1_400x400.ashx" for the full image and "p/1_40x40.ashx" for the thumbnail.
        final RequestBuilder secondRequest = Glide
                .with(context)
                .load(data.productImg + "_" + 400 + "x" + 400 + ".ashx");
        secondRequest.apply(FingerthGlideUtils.getDefaultOptions().centerCrop());
        RequestBuilder firstRequest = Glide
                .with(context)
                .load(data.productImg + "_" + 40 + "x" + 40 + ".ashx");
        // The small request is shown as a thumbnail while the center-cropped 400x400 image loads
        // into the view.
        secondRequest.thumbnail(firstRequest).into(itemImage);

        holder.setText(R.id.item_name, data.productName);
        holder.setText(R.id.item_property, data.barcode);

        // With no itemPrice, only singlePrice is shown, in the sale field. When both prices are
        // equal, only itemPrice is shown. When they differ, both are shown, each with the prefix.
        if (TextUtils.isEmpty(data.itemPrice)) {
            price.setVisibility(View.GONE);
            salePrice.setVisibility(View.VISIBLE);
            salePrice.setText(prefix + data.singlePrice);
        } else {
            price.setVisibility(View.VISIBLE);
            if (TextUtils.equals(data.singlePrice, data.itemPrice)) {
                salePrice.setVisibility(View.GONE);
            } else {
                salePrice.setVisibility(View.VISIBLE);
                salePrice.setText(prefix + data.singlePrice);
            }
            price.setText(prefix + data.itemPrice);
        }

        holder.setText(R.id.discount, data.getDisStr());

        holder.setText(R.id.quantity, data.getQuantityStr());

        // A flag value of 1 shows the localized, trimmed gift label, and any other value hides it.
        if (1 == data.isGifts) {
            giftTv.setVisibility(View.VISIBLE);
            giftTv.setText(LanguageDaoUtils.getStrByFlag("Gift").trim());

        } else {
            giftTv.setVisibility(View.GONE);
        }

    }

}
