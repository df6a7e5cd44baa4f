/*
 * Serves banner images to a ViewPager and makes taps open either a product detail screen or a web
 * page. getCount reports a very large page count whenever banner data exists, and instantiateItem
 * folds each pager position back onto the real list with a modulo, so the banners repeat as the
 * user swipes. Each page is a plain ImageView built in code. Its click handler reads the banner's
 * Type. Type "2" first asks the server for the product's details and opens the detail screen only
 * when the response carries a non-empty posProductId. Type "1" opens the banner's Link directly.
 */
package com.elreto.ui.main.fragment.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elreto.base.adapter.listview.OnBannerClickListener;
import com.elreto.base.model.product.ProductDetailBean;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.ui.main.fragment.bean.BannerBean;

import com.google.gson.Gson;

import java.util.Map;

public class HomePagerAdapter extends PagerAdapter {
    private Activity context;
    private BannerBean banner;
    private OnBannerClickListener itemClickListener;

    /**
     * Refreshed from the data size on each instantiateItem call and used as the modulo divisor.
     */
    private int bannerCount;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        if (banner == null || banner.data == null) {
            return 0;
        } else {
            // A fixed large count lets the user keep swiping in either direction. Real banners are
            // reached by taking the position modulo the list size.
            return 1000000;
        }
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Pages are the ImageViews themselves, so identity comparison matches a page to its key.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView itemImage = new ImageView(context);
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        params.width = ViewPager.LayoutParams.MATCH_PARENT;
        params.height = ViewPager.LayoutParams.MATCH_PARENT;
        itemImage.setLayoutParams(params);
        itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bannerCount = banner.data.size();
        // Maps the virtual position onto a real banner. For example, position 7 with 3 banners
        // gives index 1.
        final int position2 = position % bannerCount;
        //为了加载更快，这里使用thumbnail方法处理，先加载缩略图，然后加载大图覆盖
        RequestBuilder<Drawable> thumbnailRequest = Glide.with(context).load(banner.data.get(position2).Image + "_40x40.ashx");
        RequestBuilder<Drawable> imageRequest = Glide.with(context).load(banner.data.get(position2).Image + "_800x800.ashx");
        imageRequest.thumbnail(thumbnailRequest);
        imageRequest.into(itemImage);

        //设置点击
        itemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击跳转到商品详情
                if (TextUtils.equals(banner.data.get(position2).Type, "2")) {
                    final String eshopProductId = banner.data.get(position2).EshopProductId;
                    // Stays 0 when the id is missing or not numeric, so the request below is
                    // skipped.
                    double productId = 0;
                    try {
                        productId = Double.parseDouble(eshopProductId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (productId > 0) {
                        // The progress dialog is dismissed in both the success and the failure
                        // callback, so it does not stay on screen.
                        DiaLogUtils.showProgress(context, true);
                        Map<String, String> params = CommonParams.buildParams(context);
                        params.put("eshopProductId", "" + eshopProductId);
                        // 商品详情v5
                        RequestManager.getInstance(context).get("https://api.store.example/mall/api/eshopproduct/GetDetailV5", params, new RequestManager.JsonListener() {
                            @Override
                            public void xxJson(String response) {
                                DiaLogUtils.dismissProgress();
                                Gson gson = new Gson();
                                ProductDetailBean bean = null;
                                try {
                                    // A response that fails to parse leaves bean null, and the
                                    // detail screen is not opened.
                                    bean = gson.fromJson(response, ProductDetailBean.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (bean != null && bean.data != null && !TextUtils.isEmpty(bean.data.posProductId)) {
                                    //打开界面
                                    if (itemClickListener != null) {
                                        // The original id string is passed on, not the parsed
                                        // number.
                                        itemClickListener.onClickBannerProductDetail(eshopProductId);
                                    }
                                }
                            }
                        }, new RequestManager.FailureListener() {
                            @Override
                            public void failUrl(String error) {
                                DiaLogUtils.dismissProgress();
                            }
                        });
                    }
                }

                //点击跳转到H5
                if (TextUtils.equals(banner.data.get(position2).Type, "1")) {
                    String webUrl = banner.data.get(position2).Link;
                    if (!TextUtils.isEmpty(webUrl) && itemClickListener != null) {
                        itemClickListener.onClickBannerProductDetailWebView(webUrl);
                    }
                }
            }
        });

        //添加到ViewPage
        container.addView(itemImage);
        return itemImage;
    }
}
