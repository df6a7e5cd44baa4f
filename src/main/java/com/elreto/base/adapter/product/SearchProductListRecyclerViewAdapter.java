/*
 * Binds search results into two-column grid cells. Each cell gets padding that depends on whether
 * its position is even or odd, an image area sized by ParamsUtils_C2, the name and price, and a
 * struck-through old price when it differs from the shown one. Discount badges are hidden for
 * every item. A card tap with a FootViewListener set writes the current image to the local cache
 * under eshopProductId, then opens the product details with that id.
 */
package com.elreto.base.adapter.product;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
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

import java.util.ArrayList;

public class SearchProductListRecyclerViewAdapter extends CommonRecyclerAdapter<ProductListData> {
    /**
     * Null until setProductDetailListener is called, and taps do nothing while it is null.
     */
    private FootViewListener productDetailListener;    //跳转商品详情

    public SearchProductListRecyclerViewAdapter(Context context, ArrayList<ProductListData> mDatas) {
        super(context, mDatas);
    }

    @Override
    public int setLayoutId(int viewType) {
        return R.layout.item_product_recycle_view;
    }

    public void setProductDetailListener(FootViewListener productDetailListener) {
        this.productDetailListener = productDetailListener;
    }

    @Override
    public void onBind(Holder holder, int position, ProductListData brandData) {
        final ImageView image = (ImageView) holder.getView(R.id.item_image);
        FrameLayout bgZheKouLayout = holder.getView(R.id.bg_zhekou_layout);
        TextView zhekou = holder.getView(R.id.item_zhekou);
        TextView productName = holder.getView(R.id.item_name);
        TextView itemPriceTv = holder.getView(R.id.item_price);
        TextView oldPriceTv = holder.getView(R.id.item_old_price);
        RelativeLayout image_layout = holder.getView(R.id.image_layout);
        View zhekou_view_bg = holder.getView(R.id.zhekou_view_bg);
        CardView card_view_layout = holder.getView(R.id.card_view_layout);
        // Even positions pad 2.5dp on top and right and odd positions pad top and left, so
        // adjacent cells share a 5dp gap. For example, position 2 pads right and position 3 pads
        // left.
        if (position % 2 == 0) {
            card_view_layout.setContentPadding(0, ABLEStaticUtils.dp2px(context, 2.5f), ABLEStaticUtils.dp2px(context, 2.5f), 0);
        } else {
            card_view_layout.setContentPadding(ABLEStaticUtils.dp2px(context, 2.5f), ABLEStaticUtils.dp2px(context, 2.5f), 0, 0);
        }
        // The computed image-area size is reapplied on every bind, so recycled cells match the
        // grid.
        image_layout.setLayoutParams(ParamsUtils_C2.getGridViewItemLinearLayoutLayoutParams(context));
        holder.setText(R.id.item_name, brandData.productName);

        itemPriceTv.setText(brandData.showPrice);
        // The old price appears struck through only when it is non-empty and differs from the
        // shown price. INVISIBLE keeps the cell height stable.
        if (!TextUtils.isEmpty(brandData.grayPrice) && !TextUtils.equals(brandData.grayPrice, brandData.showPrice)) {
            oldPriceTv.setVisibility(View.VISIBLE);
            oldPriceTv.setText(brandData.grayPrice);
            oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            oldPriceTv.setVisibility(View.INVISIBLE);
        }
        RequestOptions options = RequestOptions.errorOf(R.drawable.gray_bg).centerCrop();
        // The _400x400.ashx image is the main request, and the _40x40.ashx one is a thumbnail
        // shown until it arrives. gray_bg is shown on failure.
        RequestBuilder<Drawable> big = Glide.with(context).load(brandData.imgPath + "_400x400.ashx");
        big.apply(options);
        big.thumbnail(Glide.with(context).load(brandData.imgPath + "_40x40.ashx"));
        big.into(image);
        // Discount badge views are hidden for every item.
        zhekou.setVisibility(View.GONE);
        bgZheKouLayout.setVisibility(View.GONE);
        zhekou_view_bg.setVisibility(View.GONE);

        card_view_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (productDetailListener != null) {
                    // The cache write has no imgPath check here and always runs before navigation.
                    ImageCacheUtils.setBitmapToLocal(context, image, brandData.eshopProductId);
                    productDetailListener.toProductDetailUI(brandData.eshopProductId);
                }
            }
        });

    }
}
