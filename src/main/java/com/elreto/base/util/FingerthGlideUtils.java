package com.elreto.base.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elreto.base.R;

/**
 * Describe：Glide 图片加载
 */
public class FingerthGlideUtils {

    /**
     * Grey placeholder while loading and when the load fails.
     */
    public static RequestOptions getDefaultOptions() {
        return new RequestOptions()
                .placeholder(R.drawable.gray_bg)
                .error(R.drawable.gray_bg);
    }

    public static void loadC(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .apply(getDefaultOptions().centerCrop())
                .into(imageView);
    }

    /**
     * Empties Glide's memory cache now and its disk cache on a background thread (Glide does not
     * allow the disk to be cleared on the main thread).
     */
    public static void cleanAll(Context context) {
        final Glide glide = Glide.get(context);
        glide.clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                glide.clearDiskCache();
            }
        }).start();
    }
}
