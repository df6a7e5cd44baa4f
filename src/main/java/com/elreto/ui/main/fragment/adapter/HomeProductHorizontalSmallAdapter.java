/*
 * Lays out products two per pager page, each in its own card with image, name, and prices.
 * getCount halves the product count, rounding up. instantiateItem inflates one two-card page for a
 * given page index and fills the cards from the products at indices 2·page and 2·page+1. It tags
 * each card with that index so the shared onClick handler, which the adapter itself implements,
 * can find the product again. The product list is held by reference, and each bind and tap reads
 * it fresh.
 */
package com.elreto.ui.main.fragment.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elreto.base.model.product.ProductListData;
import com.elreto.base.util.image.ImageCacheUtils;
import com.elreto.base.util.params.ParamsUtils_C2;
import com.elreto.ui.main.fragment.R;
import com.elreto.ui.main.fragment.view.click.ItemActionListener;

import java.util.List;

/**
 * 首页横向商品列表
 */
public class HomeProductHorizontalSmallAdapter extends PagerAdapter implements View.OnClickListener {
    /**
     * Public and used for inflation, image loading, colours, and image caching.
     */
    public Context context;
    private List<ProductListData> products;
    private ItemActionListener itemClickListener;

    public HomeProductHorizontalSmallAdapter(Context context, List<ProductListData> products, ItemActionListener itemClickListener) {
        this.context = context;
        this.products = products;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        //每页显示两个商品
        int size = products.size();
        if (size > 0) {
            // Rounds up to whole pages. For example, 5 products give (5−1)/2+1 = 3 pages and 4
            // products give 2 pages.
            return (size - 1) / 2 + 1;
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int position1 = position * 2;
        int position2 = position1 + 1;
        // A fresh layout is inflated for every page, and no views are reused between pages.
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_home_product_list_small, null);
        //初始化
        CardView cardView1 = (CardView) contentView.findViewById(R.id.card_view_layout1);
        RelativeLayout imageLayout1 = (RelativeLayout) contentView.findViewById(R.id.image_layout1);
        ImageView itemImage1 = (ImageView) contentView.findViewById(R.id.item_image1);
        TextView itemName1 = (TextView) contentView.findViewById(R.id.item_name1);
        TextView itemOldPrice1 = (TextView) contentView.findViewById(R.id.item_old_price1);
        TextView itemPrice1 = (TextView) contentView.findViewById(R.id.item_price1);

        CardView cardView2 = (CardView) contentView.findViewById(R.id.card_view_layout2);
        RelativeLayout imageLayout2 = (RelativeLayout) contentView.findViewById(R.id.image_layout2);
        ImageView itemImage2 = (ImageView) contentView.findViewById(R.id.item_image2);
        TextView itemName2 = (TextView) contentView.findViewById(R.id.item_name2);
        TextView itemOldPrice2 = (TextView) contentView.findViewById(R.id.item_old_price2);
        TextView itemPrice2 = (TextView) contentView.findViewById(R.id.item_price2);
        //设置宽度
        imageLayout1.setLayoutParams(ParamsUtils_C2.getGridViewItemLinearLayoutLayoutParams(context));
        imageLayout2.setLayoutParams(ParamsUtils_C2.getGridViewItemLinearLayoutLayoutParams(context));
        //设置图片缩放方式
        itemImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        itemImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //设置Tag
        cardView1.setTag(position1);
        // The tag holds the product index, not the page index. onClick casts it back to int.
        cardView2.setTag(position2);
        //设置监听器
        cardView1.setOnClickListener(this);
        // Both cards share this adapter as their listener. onClick tells them apart by view id.
        cardView2.setOnClickListener(this);

        //填充数据
        if (products.size() > position1) {
            //图片加载
            RequestBuilder<Drawable> imageRequest = Glide.with(context).load(products.get(position1).imgPath + "_400x400.ashx");
            RequestBuilder<Drawable> thumbnailRequest = Glide.with(context).load(products.get(position1).imgPath + "_40x40.ashx");
            imageRequest.thumbnail(thumbnailRequest);
            imageRequest.into(itemImage1);

            //产品名
            itemName1.setText(products.get(position1).productName);
            //设置价格，因为有原价、现价，两个价格
            itemPrice1.setTextColor(context.getResources().getColor(R.color.gray_33));
            itemPrice1.setText(products.get(position1).showPrice);
            // The older price shows only when non-empty and different from the current price.
            // Otherwise INVISIBLE keeps its space.
            if (!TextUtils.isEmpty(products.get(position1).grayPrice) && !TextUtils.equals(products.get(position1).grayPrice, products.get(position1).showPrice)) {
                itemOldPrice1.setVisibility(View.VISIBLE);
                itemOldPrice1.setText(products.get(position1).grayPrice);
                itemOldPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                itemOldPrice1.setVisibility(View.INVISIBLE);
            }
        } else {
            //没有了第一个，就移除前面的控件，只显示后面的布局
            cardView1.removeAllViews();
            cardView2.setBackgroundColor(0);
        }
        // On the last page of an odd-sized list, for example page 2 of 5 products, index 5 does
        // not exist, so the second card is emptied.
        if (products.size() > position2) {
            //图片加载
            RequestBuilder<Drawable> imageRequest = Glide.with(context).load(products.get(position2).imgPath + "_400x400.ashx");
            RequestBuilder<Drawable> thumbnailRequest = Glide.with(context).load(products.get(position2).imgPath + "_40x40.ashx");
            imageRequest.thumbnail(thumbnailRequest);
            imageRequest.into(itemImage2);

            //产品名
            itemName2.setText(products.get(position2).productName);
            //设置价格，因为有原价、现价，两个价格
            itemPrice2.setTextColor(context.getResources().getColor(R.color.gray_33));
            itemPrice2.setText(products.get(position2).showPrice);
            if (!TextUtils.isEmpty(products.get(position2).grayPrice) && !TextUtils.equals(products.get(position2).grayPrice, products.get(position2).showPrice)) {
                itemOldPrice2.setVisibility(View.VISIBLE);
                itemOldPrice2.setText(products.get(position2).grayPrice);
                itemOldPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                itemOldPrice2.setVisibility(View.INVISIBLE);
            }
        } else {
            //没有了第二个，就移除后面的控件，只显示前面的布局
            cardView2.removeAllViews();
            cardView2.setBackgroundColor(0);
        }
        //将布局添加到ViewPage
        container.addView(contentView);
        return contentView;
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener == null) {
            return;
        }
        if (view.getId() == R.id.card_view_layout1) {
            // The clicked view is the card, so the tag and the image lookup both come from that
            // card.
            int position = (int) view.getTag();
            //判断Position是否存在，如果不存在，则无法跳转
            if (products.size() > position) {
                if (!TextUtils.isEmpty(products.get(position).eshopProductId) && !TextUtils.equals("0", products.get(position).eshopProductId)) {
                    //将当前图片缓存到本地
                    ImageCacheUtils.setBitmapToLocal(context, (ImageView) view.findViewById(R.id.item_image1), products.get(position).eshopProductId);

                    itemClickListener.onItemClick(products.get(position).eshopProductId);
                }
            }

        } else if (view.getId() == R.id.card_view_layout2) {
            int position = (int) view.getTag();
            //判断Position是否存在，如果不存在，则无法跳转
            if (products.size() > position) {
                if (!TextUtils.isEmpty(products.get(position).eshopProductId) && !TextUtils.equals("0", products.get(position).eshopProductId)) {

                    //将当前图片缓存到本地
                    ImageCacheUtils.setBitmapToLocal(context, (ImageView) view.findViewById(R.id.item_image2), products.get(position).eshopProductId);

                    itemClickListener.onItemClick(products.get(position).eshopProductId);
                }
            }
        }
    }
}
