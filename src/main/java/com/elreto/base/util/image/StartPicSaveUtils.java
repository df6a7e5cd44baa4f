/*
 * Downloads the app's ad start images through Glide into a startPic folder in internal files
 * storage. Each file is named by the MD5 of its URL, so a URL always maps to the same file and is
 * fetched only once. After starting the downloads, it deletes files whose names match no current
 * URL. Readers pick a file by index modulo the file count and map a file back to its ad entry by
 * comparing MD5 names. Each finished download posts StartPicReadyEvent on the default EventBus.
 */
package com.elreto.base.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elreto.base.event.StartPicReadyEvent;
import com.elreto.base.model.setting.LogoBeanV5;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.MD5Utils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe：保持图片
 */
public class StartPicSaveUtils {

    public static final String TAG = "SaveImageUtils";
    private static final String START_PIC = "startPic";

    public static void downStartPic(Context context) {
        //广告轮播图
        if (AppInfoUtils.getAppInfo(context) != null && AppInfoUtils.getAppInfo(context).data != null && AppInfoUtils.getAppInfo(context).data.adImageList != null && AppInfoUtils.getAppInfo(context).data.adImageList.size()>0){
            for (int i = 0; i < AppInfoUtils.getAppInfo(context).data.adImageList.size(); i++) {
                // Empty URLs are skipped here but are still hashed into the keep list below.
                if (TextUtils.isEmpty(AppInfoUtils.getAppInfo(context).data.adImageList.get(i).adImage)) continue;
                String headPhoto = AppInfoUtils.getAppInfo(context).data.adImageList.get(i).adImage;
                final File bitmapFile = getStartPicFilePath(context, headPhoto);
                // An existing file means this URL was saved before, so no request is made.
                if (bitmapFile.exists()) continue;
                RequestBuilder<Bitmap> bitmapRequest = Glide.with(context)
                        .asBitmap();

                bitmapRequest.load(headPhoto);

                // Loading is asynchronous, so the cleanup below runs before these files are
                // written; their names are in the keep list, so they survive.
                bitmapRequest.into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // Failures leave no file, so the next call tries this URL again.
                        super.onLoadFailed(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        SaveImageUtils.saveProductImageForBitmap(bitmap, bitmapFile);
                        // One event is posted per finished image, so listeners may receive
                        // several.
                        EventBus.getDefault().post(new StartPicReadyEvent());
                    }
                });
            }

            List<String> md5List = new ArrayList<>();

            // The keep list holds the MD5 of each current URL, the same naming getStartPicFilePath
            // uses.
            for (int i = 0; i < AppInfoUtils.getAppInfo(context).data.adImageList.size(); i++) {
                md5List.add(MD5Utils.getMD5(AppInfoUtils.getAppInfo(context).data.adImageList.get(i).adImage));
            }

            File[] files = getStarPicDirectory(context).listFiles();

            for (int i = 0; i < files.length; i++) {
                // Files for ads no longer in the list are deleted here.
                if (!md5List.contains(files[i].getName())) {
                    files[i].delete();
                }
            }
        }
    }

    private static File getStarPicDirectory(Context context) {
        File directory = new File(context.getFilesDir(), START_PIC);
        // mkdir creates only the last level; the files directory above it already exists.
        if (!directory.exists()) directory.mkdir();
        return directory;
    }

    public static File getStartPic(Context context, int index) {
        File[] files = getStarPicDirectory(context).listFiles();
        if (files.length > 0) {
            // The modulo wraps the index: index 5 with 3 files gives position 2. The listFiles
            // order is not specified, so an index may not map to the same file every time.
            return files[index % files.length];
        }

        return null;
    }

    public static LogoBeanV5.AdImage getStartPicAdImage(Context context, int index) {
        File[] files = getStarPicDirectory(context).listFiles();
        if (files.length > 0) {
            // Uses the same wrap as getStartPic, so the same index picks the same file in both
            // methods when the listing order matches.
            String fileName = files[index % files.length].getName();
            if (AppInfoUtils.getAppInfo(context) != null && AppInfoUtils.getAppInfo(context).data != null && AppInfoUtils.getAppInfo(context).data.adImageList != null && AppInfoUtils.getAppInfo(context).data.adImageList.size()>0){
                for (int i = 0; i < AppInfoUtils.getAppInfo(context).data.adImageList.size(); i++) {
                    // Matches the file name against each URL's hash; null results when no current
                    // entry matches, such as for a file saved before the list changed.
                    if (TextUtils.equals(MD5Utils.getMD5(AppInfoUtils.getAppInfo(context).data.adImageList.get(i).adImage), fileName)) {
                        return AppInfoUtils.getAppInfo(context).data.adImageList.get(i);
                    }
                }
            }
        }

        return null;
    }

    private static File getStartPicFilePath(Context context, String photoUrl) {

        // The same URL always gives the same name, which the existence check and the cleanup
        // depend on.
        return new File(getStarPicDirectory(context), MD5Utils.getMD5(photoUrl));
    }

    public static int getStartPicSize(Context context) {
        // Counts the stored images, including ones still on disk from earlier calls.
        return getStarPicDirectory(context).listFiles().length;
    }
}
