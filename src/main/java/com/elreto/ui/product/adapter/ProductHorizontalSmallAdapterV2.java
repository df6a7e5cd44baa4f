/*
 * Binds one product per card of a horizontal RecyclerView list built on CommonRecyclerAdapter,
 * whose onBind callback receives each position with its ProductListData. Each card loads the
 * product image, name and prices. When hasMore is set, the last element of mDatas is drawn as a
 * grayed "+" card whose tap calls onMoreClick instead of opening a product. Product taps cache the
 * shown image under eshopProductId through ImageCacheUtils and then report the id to the
 * SubLayoutViewOnClickListener.
 */
package com.elreto.ui.product.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.elreto.base.model.product.ProductListData;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.image.ImageCacheUtils;
import com.elreto.ui.product.R;
import com.elreto.ui.product.view.interfac.SubLayoutViewOnClickListener;
import com.fingerth.commonadapter.recycleradapter.CommonRecyclerAdapter;
import com.fingerth.commonadapter.recycleradapter.Holder;

import java.util.ArrayList;

public class ProductHorizontalSmallAdapterV2 extends CommonRecyclerAdapter<ProductListData> {

    private boolean hasMore;
    private SubLayoutViewOnClickListener listener;
    /**
     * A fixed image size shared by every card, full width and 150dp high, built once in the
     * constructor.
     */
    private FrameLayout.LayoutParams ivParams;

    public ProductHorizontalSmallAdapterV2(Context context, ArrayList<ProductListData> mDatas, boolean hasMore, SubLayoutViewOnClickListener listener) {
        super(context, mDatas);
        this.listener = listener;
        this.hasMore = hasMore;
        ivParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ABLEStaticUtils.dp2px(context, 150));
    }

    @Override
    public int itemViewType(int position) {
        return super.itemViewType(position);
    }

    @Override
    public int setLayoutId(int position) {
        return R.layout.view_product_list_small_v2;
    }

    @Override
    public void onBind(Holder holder, final int position, final ProductListData product) {
        // The left spacer is hidden for the first card only.
        if (position == 0) {
            holder.getView(R.id.left_view).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.left_view).setVisibility(View.VISIBLE);
        }
        // The right spacer is hidden on the last card only when there are at least four items;
        // with three, the last card at position 2 keeps it.
        if (position > 2 && position == (mDatas.size() - 1)) {
            holder.getView(R.id.right_view).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.right_view).setVisibility(View.VISIBLE);
        }


        holder.getView(R.id.view_group);
        ImageView imageLayout = (ImageView) holder.getView(R.id.item_image);
        TextView moreTv = (TextView) holder.getView(R.id.more_tv);
        TextView itemName = (TextView) holder.getView(R.id.item_name);
        TextView itemPrice = (TextView) holder.getView(R.id.item_price);
        TextView itemOldPrice = (TextView) holder.getView(R.id.item_old_price);


        imageLayout.setLayoutParams(ivParams);
        RequestBuilder handle = Glide.with(context).load(product.imgPath + "_400x400.ashx");
        // The 400x400 image loads with a spinner on error and a 40x40 thumbnail shown while it
        // loads.
        handle.apply(RequestOptions.errorOf(R.drawable.loading_spinner).centerCrop());
        handle.thumbnail(Glide.with(context).load(product.imgPath + "_40x40.ashx"));
        handle.into(imageLayout);

        itemName.setText(product.productName);
        itemPrice.setText(product.showPrice);

        moreTv.setText("+");

        // The old price is shown struck through only when it is non-empty and differs from
        // showPrice.
        if (!TextUtils.isEmpty(product.grayPrice) && !TextUtils.equals(product.grayPrice, product.showPrice)) {
            itemOldPrice.setVisibility(View.VISIBLE);
            itemOldPrice.setText(product.grayPrice);
            itemOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            itemOldPrice.setVisibility(View.INVISIBLE);
        }

        // With hasMore, the last item's image stays under a gray tint and only the "+" shows; its
        // name and prices are hidden but keep their space.
        if (hasMore && position == (mDatas.size() - 1)) {
            imageLayout.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            moreTv.setVisibility(View.VISIBLE);
            itemName.setVisibility(View.INVISIBLE);
            itemPrice.setVisibility(View.INVISIBLE);
            itemOldPrice.setVisibility(View.INVISIBLE);
        } else {
            // Cards are recycled, so the state changed by the more branch is reset here; the old
            // price keeps the visibility chosen above.
            imageLayout.clearColorFilter();
            moreTv.setVisibility(View.GONE);
            itemName.setVisibility(View.VISIBLE);
            itemPrice.setVisibility(View.VISIBLE);
        }

        // A new listener is set on each bind, capturing this position and product.
        holder.getView(R.id.card_view_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasMore && position == (mDatas.size() - 1)) {
                    listener.onMoreClick();
                } else {
                    // Ids that are empty or "0" make the tap do nothing.
                    if (!TextUtils.isEmpty(product.eshopProductId) && !TextUtils.equals("0", product.eshopProductId)) {
                        ImageCacheUtils.setBitmapToLocal(context, (ImageView) v.findViewById(R.id.item_image), product.eshopProductId);
                        listener.onItemClick(product.eshopProductId);
                    }
                }
            }
        });
    }

}
