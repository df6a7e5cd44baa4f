/*
 * Binds ProductListData into RecyclerView cards, giving alternating positions mirrored padding and
 * hiding every discount element. Each bind sets the name, the price, an optional struck-through
 * old price and a two-step Glide image. Tapping a card caches the displayed image and then
 * forwards the eshopProductId to the FootViewListener, if one has been set; otherwise the tap does
 * nothing.
 */
package com.elreto.base.adapter.product;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.elreto.base.R;
import com.elreto.base.listener.FootViewListener;
import com.elreto.base.model.product.ProductListData;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.image.ImageCacheUtils;
import com.elreto.base.util.params.ParamsUtils_C2;
import com.fingerth.commonadapter.recycleradapter.CommonRecyclerAdapter;
import com.fingerth.commonadapter.recycleradapter.Holder;

import java.util.List;

public class SixthCategory1ProductListRecyclerViewAdapter extends CommonRecyclerAdapter<ProductListData> {

    private FootViewListener productDetailListener;

    public SixthCategory1ProductListRecyclerViewAdapter(Context context, List<ProductListData> productList){
        super(context, productList);
    }

    @Override
    public int setLayoutId(int type) {
        return R.layout.item_product_recycle_view_v4;
    }

    public void setProductDetailListener(FootViewListener productDetailListener){
        this.productDetailListener = productDetailListener;
    }

    @Override
    public void onBind(Holder holder, final int position, final ProductListData productListData) {
        final ImageView itemImage = (ImageView) holder.getView(R.id.item_image);
        FrameLayout zhekouLayout = (FrameLayout) holder.getView(R.id.bg_zhekou_layout);
        TextView itemZhekou = (TextView) holder.getView(R.id.item_zhekou);
        TextView itemName = (TextView) holder.getView(R.id.item_name);
        TextView itemPrice = (TextView) holder.getView(R.id.item_price);
        TextView itemOldPrice = (TextView) holder.getView(R.id.item_old_price);
        RelativeLayout imageLayout = (RelativeLayout) holder.getView(R.id.image_layout);
        View zhekouBg = holder.getView(R.id.zhekou_view_bg);
        CardView cardView = (CardView) holder.getView(R.id.card_view_layout);
        // Even positions get 2.5dp on top and right, odd ones on left and top. For example,
        // position 0 gets (0, 2.5dp, 2.5dp, 0) and position 1 gets (2.5dp, 2.5dp, 0, 0). dp2px
        // converts 2.5dp to pixels for the device density.
        if(position % 2 == 0){
            cardView.setContentPadding(0, ABLEStaticUtils.dp2px(context, 2.5f), ABLEStaticUtils.dp2px(context, 2.5f), 0);
        }else{
            cardView.setContentPadding(ABLEStaticUtils.dp2px(context, 2.5f), ABLEStaticUtils.dp2px(context, 2.5f), 0, 0);
        }
        // Only the image box is resized from ParamsUtils_C2; the ImageView inside keeps the size
        // from its layout file.
        imageLayout.setLayoutParams(ParamsUtils_C2.getGridViewItemLinearLayoutLayoutParams(context));
        holder.setText(R.id.item_name, productListData.productName);
        itemPrice.setText(productListData.showPrice);
        // The old price shows only when it is non-empty and differs from showPrice; otherwise it
        // is made INVISIBLE so its space stays. Both branches run on reused cards, so no stale
        // price or visibility carries over.
        if(!TextUtils.isEmpty(productListData.grayPrice)&&!TextUtils.equals(productListData.grayPrice,productListData.showPrice)){
            itemOldPrice.setVisibility(View.VISIBLE);
            itemOldPrice.setText(productListData.grayPrice);
            itemOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }else{
            itemOldPrice.setVisibility(View.INVISIBLE);
        }
        RequestOptions mRequestOptions = RequestOptions.errorOf(R.drawable.gray_bg).centerCrop();
        // Loads the 400x400 image with the 40x40 one as a thumbnail, gray on error.
        RequestBuilder mRequestBuilder = Glide.with(context).load(productListData.imgPath+"_400x400.ashx");
        mRequestBuilder.apply(mRequestOptions);
        mRequestBuilder.thumbnail(Glide.with(context).load(productListData.imgPath+"_40x40.ashx"));
        mRequestBuilder.into(itemImage);
        // All three discount views are hidden unconditionally, so no card bound here shows a
        // discount badge or its background.
        itemZhekou.setVisibility(View.GONE);
        zhekouLayout.setVisibility(View.GONE);
        zhekouBg.setVisibility(View.GONE);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(productDetailListener != null){
                    // The bitmap is stored under eshopProductId before the detail callback is
                    // made, so it is in place by the time detail is requested.
                    ImageCacheUtils.setBitmapToLocal(context, itemImage, productListData.eshopProductId);
                    productDetailListener.toProductDetailUI(productListData.eshopProductId);
                }
            }
        });
    }
}
