/*
 * Supplies banner pages for a ViewPager from a ProductListBannerBean, creating one ImageView in
 * code for each banner entry. Each page loads a small thumbnail and then a larger image with
 * Glide. The page is added to the container in instantiateItem and removed again in destroyItem. A
 * tap acts on the banner's Type: 1 reports its Link, and 2 reports a product whose id parses as a
 * positive number, both through an OnBannerClickListener. Other types do nothing.
 */
package com.elreto.base.adapter.listview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elreto.base.R;
import com.elreto.base.model.product.ProductListBannerBean;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.image.ImageCacheUtils;

public class ProductListV3BannerVpAdapter extends PagerAdapter {
    private Context context;
    private ProductListBannerBean bannerBean;
    /**
     * Shared by every page: screen width by 200dp. It is built in the constructor, which casts
     * context to Activity, so the adapter must be created with an Activity.
     */
    private ViewGroup.LayoutParams layoutParams;
    private OnBannerClickListener listener;


    public ProductListV3BannerVpAdapter(Context context, ProductListBannerBean bannerBean, OnBannerClickListener listener) {
        this.context = context;
        this.bannerBean = bannerBean;
        this.listener = listener;
        layoutParams = new ViewGroup.LayoutParams(ABLEStaticUtils.getSysWidth((Activity) context), ABLEStaticUtils.dp2px(context, 200));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Any exception, such as a missing bean or data list, is logged and reported as zero pages
        // instead of being thrown.
        try {
            return bannerBean.data.size();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the ImageViews themselves, returned from instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        // The modulo keeps the index inside the data list; with getCount equal to the list size,
        // index and position are the same.
        final int index = position % bannerBean.data.size();
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(layoutParams);
        imageView.setBackgroundResource(R.color.white_f8);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //40x40的小图作为缩略图
        final RequestBuilder<Drawable> thumbnailRequest = Glide
                .with(context)
                .load(bannerBean.data.get(index).Image + "_40x40.ashx");
        // Image gets a size suffix for both requests; the 40x40 request is passed as the thumbnail
        // so it shows until the 800x800 image arrives.
        RequestBuilder<Drawable> request = Glide
                .with(context)
                .load(bannerBean.data.get(index).Image + "_800x800.ashx");
        request.thumbnail(thumbnailRequest);
        request.into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type is read from the bean at tap time, while index was captured when the page
                // was created.
                int type = bannerBean.data.get(index).Type;
                switch (type) {
                    case 1://中转（网址）
                        String link = bannerBean.data.get(index).Link;
                        if (!TextUtils.isEmpty(link) && listener != null) {
                            listener.onClickBannerProductDetailWebView(link);
                        }
                        break;
                    case 2://产品ID
                        String productID = bannerBean.data.get(index).EshopProductId;
                        if (!TextUtils.isEmpty(productID)) {
                            // A non-numeric id leaves the value at 0, and ids of zero or below are
                            // ignored, so "12" is reported but "abc" or "0" does nothing.
                            double productID2 = 0;
                            try {
                                productID2 = Double.parseDouble(productID);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (productID2 > 0) {
                                if (listener != null) {
                                    // The tapped ImageView is handed to
                                    // ImageCacheUtils.setBitmapToLocal with the product id before
                                    // the listener is called.
                                    ImageCacheUtils.setBitmapToLocal(context, (ImageView) v, productID);
                                    listener.onClickBannerProductDetail(productID);
                                }
                            }
                        }
                        break;
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

}
