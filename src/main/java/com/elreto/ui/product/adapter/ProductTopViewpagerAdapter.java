/*
 * Shows a product's top gallery as pager pages, one per entry of imagePath. Entries containing
 * ".mp4" become JZVideoPlayerStandard players, and all others become square, center-cropped
 * images. The first image page can show a bitmap cached for productId through ImageCacheUtils as
 * its placeholder while the 800x800 image loads. Video thumbnails go through the static
 * loadVideoScreenshot, which draws into whatever player the static jzVideoPlayerStandard field
 * holds, so instantiateItem sets that field just before the call. Image views are collected in
 * ivList for getBannarIvlist, and image taps report the page index to
 * ProductBannarOnItemOnclickListener.
 */
package com.elreto.ui.product.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.elreto.base.R;
import com.elreto.base.log.LogUtil;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.image.ImageCacheUtils;

import java.security.MessageDigest;
import java.util.ArrayList;

public class ProductTopViewpagerAdapter extends PagerAdapter {
    private String productId;
    private Activity context;
    /**
     * Its length is the page count, so an empty array gives no pages.
     */
    private String[] imagePath;
    /**
     * Image views in page order as they are first created; video pages add nothing.
     */
    private ArrayList<ImageView> ivList = new ArrayList<>();
    private ProductBannarOnItemOnclickListener listener;
    private FrameLayout.LayoutParams ivParams;
    private String language_Type;
    /**
     * The player is static because loadVideoScreenshot is static and writes its thumbnail into it.
     * Each video page sets it only while its thumbnail request is started.
     */
    private static JZVideoPlayerStandard jzVideoPlayerStandard;

    public ProductTopViewpagerAdapter(Activity context, String productId, String[] imagePath, String language_Type, ProductBannarOnItemOnclickListener listener) {
        this.context = context;
        this.productId = productId;
        this.imagePath = imagePath;
        this.language_Type = language_Type;
        this.listener = listener;
        // Gives the static field an initial player, replacing any player set by an earlier
        // adapter.
        jzVideoPlayerStandard = new JZVideoPlayerStandard(context.getApplicationContext());
        // The image is square, with each side equal to ABLEStaticUtils.getSysWidth.
        ivParams = new FrameLayout.LayoutParams(ABLEStaticUtils.getSysWidth(context), ABLEStaticUtils.getSysWidth(context));
    }

    @Override
    public int getCount() {
        return imagePath.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_pager_iv, null);
        final ImageView iv = (ImageView) view.findViewById(R.id.iv);
        iv.setLayoutParams(ivParams);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Built for every page by decoding the cached bitmap file for productId to use as the
        // placeholder, though only page 0 uses it.
        RequestOptions requestOptions = RequestOptions.centerCropTransform()
                .placeholder(new BitmapDrawable(Resources.getSystem(), BitmapFactory.decodeFile(ImageCacheUtils.getBitmapFile(context, productId).getAbsolutePath())));

        String url = imagePath[position % imagePath.length];

        LogUtil.error("m_tag_123", (Object) ("返回图片地址为:" + url));

        // Any URL containing ".mp4" is treated as a video.
        if (!url.contains(".mp4")) {
            // The network path with a 40x40 thumbnail is taken for every page but 0, and for page
            // 0 when no cached request exists for productId.
            if (ImageCacheUtils.getDrawableRequest(context, productId) == null ||
                    position != 0 || requestOptions == null) {

                RequestBuilder handle1 = Glide.with(context).load(imagePath[position % imagePath.length] + "_800x800.ashx");
                handle1.thumbnail(Glide.with(context).load(imagePath[position % imagePath.length] + "_40x40.ashx"));
                handle1.into(iv);

            } else {
                //首张图片使用本地缓存的图片
                RequestBuilder<Drawable> handle = Glide.with(context).load(imagePath[position % imagePath.length] + "_800x800.ashx");
                // Applies the cached-bitmap placeholder with center crop in place of a thumbnail.
                handle.apply(requestOptions);
                handle.into(iv);
            }
        } else {
            JZVideoPlayerStandard player = new JZVideoPlayerStandard(context);
            // Points the static field at this page's player so that loadVideoScreenshot fills its
            // thumbImageView, then clears it once the request has started.
            jzVideoPlayerStandard = player;
            player.setUp(url, 0, "");
            // Asks for the frame at 1 microsecond, the start of the video.
            loadVideoScreenshot(context, url, 1);
            jzVideoPlayerStandard = null;
            JZVideoPlayer.setJzUserAction(null);
            container.addView(player);
            player.titleTextView.setText("");
            // The player itself is returned as the key, matching isViewFromObject and destroyItem.
            return player;
        }


        //保存ImageView
        try {
            // Adds the view only when its index is not yet in the list, so a page recreated after
            // being destroyed keeps its first view in ivList.
            if (ivList.size() <= position % imagePath.length) {
                ivList.add(iv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        container.addView(view);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The index reported is position modulo imagePath.length, so it always falls
                    // within imagePath.
                    listener.productBannarOnItemOnclick(position % imagePath.length);
                }
            }
        });
        return view;
    }

    @SuppressLint("CheckResult")
    public static void loadVideoScreenshot(final Context context, String uri, long frameTimeMicros) {
        // Requests the video frame at frameTimeMicros.
        RequestOptions requestOptions = RequestOptions.frameOf(frameTimeMicros);
        requestOptions.set(VideoDecoder.FRAME_OPTION, 3);
        // The transformation returns the bitmap unchanged; its disk cache key combines the package
        // name with a fixed string.
        requestOptions.transform(new BitmapTransformation() {
            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {

                return toTransform;
            }
        });

        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(uri);
        requestBuilder.apply(requestOptions);
        // jzVideoPlayerStandard must be non-null when this runs, because the frame is loaded into
        // its thumbImageView.
        requestBuilder.into(jzVideoPlayerStandard.thumbImageView);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    public interface ProductBannarOnItemOnclickListener {
        void productBannarOnItemOnclick(int position);
    }

    /**
     * 返回ImageViewList集合
     */
    public ArrayList<ImageView> getBannarIvlist() {
        // Returns the live list, not a copy.
        return ivList;
    }
}
