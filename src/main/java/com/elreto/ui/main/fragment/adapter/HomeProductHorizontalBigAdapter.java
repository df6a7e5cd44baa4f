/*
 * Binds a list of products to pager pages, one large product card per page. Each card gets a
 * square image area as wide as the screen, the product name, the current price, and a
 * struck-through older price when it differs. The image is loaded as a small version followed by a
 * large one. A tap on the card stores the shown image under the product id and then passes the id
 * to the item listener.
 */
package com.elreto.ui.main.fragment.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elreto.base.model.product.ProductListData;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.image.ImageCacheUtils;
import com.elreto.ui.main.fragment.R;
import com.elreto.ui.main.fragment.view.click.ItemActionListener;
import com.fingerth.commonadapter.pageradapter.CommonPagerAdapter;

import java.util.List;

/**
 * 横向商品列表适配器
 */
public class HomeProductHorizontalBigAdapter extends CommonPagerAdapter<ProductListData> {
    private ItemActionListener itemClickListener;

    public HomeProductHorizontalBigAdapter(Context context, List<ProductListData> data, ItemActionListener itemClickListener) {
        // The parent adapter inflates this layout for each page and then calls convert to fill it.
        super(context, data, R.layout.item_product_grid_view_c2);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void convert(com.fingerth.commonadapter.pageradapter.PagerHolder holder, int position, final ProductListData product) {
        final CardView cardView = (CardView) holder.getView(R.id.card_view_layout);
        RelativeLayout imageLayout = (RelativeLayout) holder.getView(R.id.image_layout);
        final ImageView itemImage = (ImageView) holder.getView(R.id.item_image);
        TextView oldPrice = (TextView) holder.getView(R.id.item_old_price);
        TextView price = (TextView) holder.getView(R.id.item_price);
        //设置宽度
        imageLayout.setLayoutParams(new LinearLayout.LayoutParams(ABLEStaticUtils.getSysWidth((Activity) context), (int) (ABLEStaticUtils.getSysWidth((Activity) context) * 1.0F)));
        //设置产品名
        holder.setText(R.id.item_name, product.productName);
        //设置图片
        itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //设置价格
        price.setTextColor(context.getResources().getColor(R.color.gray_33));
        price.setText(product.showPrice);
        // The older price shows only when it is non-empty and differs from the shown price.
        // INVISIBLE, rather than GONE, keeps the row's space reserved so the cards stay aligned.
        if (!TextUtils.isEmpty(product.grayPrice) && !TextUtils.equals(product.grayPrice, product.showPrice)) {
            oldPrice.setVisibility(View.VISIBLE);
            oldPrice.setText(product.grayPrice);
            oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            oldPrice.setVisibility(View.INVISIBLE);
        }
        // Both requests share the image path and differ only in the size suffix, so the small one
        // displays until the large one is ready.
        RequestBuilder<Drawable> imageRequest = Glide.with(context).load(product.imgPath + "_800x800.ashx");
        RequestBuilder<Drawable> thumbnailRequest = Glide.with(context).load(product.imgPath + "_40x40.ashx");
        imageRequest.thumbnail(thumbnailRequest);
        imageRequest.into(itemImage);

        //点击事件
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener == null) {
                    return;
                }
                // A product id that is empty or "0" makes the tap do nothing.
                if (!TextUtils.isEmpty(product.eshopProductId) && !TextUtils.equals("0", product.eshopProductId)) {
                    //将当前图片缓存到本地
                    ImageCacheUtils.setBitmapToLocal(context, itemImage, product.eshopProductId);

                    itemClickListener.onItemClick(product.eshopProductId);
                }
            }
        });
    }
}
