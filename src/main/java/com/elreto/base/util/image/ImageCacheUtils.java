/*
 * Keeps product images as JPEG files in a fixed folder under the app cache directory. Each file is
 * named with the product_ prefix plus the caller's name. Every read and write method builds the
 * path the same way, so a name passed to setBitmapToLocal finds the same file later. Saving first
 * empties the folder, so after a successful save it holds only that image.
 */
package com.elreto.base.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elreto.base.log.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Describe：图片缓存
 */

public class ImageCacheUtils {
    /**缓存文件夹的名称*/
    public static final String IMG_CACHE_FILE_NAME = "ProductImg_file";
    /**缓存图片名称的头部*/
    public static final String IMG_PRODUCT_HEARD_NAME = "product_";

    /**
     * 本地是否有图片缓存，有的话就获取缓存
     */
    public static Bitmap getBitmapFromLocal(Context context, String imgName){
        // For example, the name abc reads cacheDir/ProductImg_file/product_abc.
        imgName = IMG_PRODUCT_HEARD_NAME + imgName;
        try {
            //找到保存图片的文件夹
            File fileDir = new File(context.getCacheDir(), IMG_CACHE_FILE_NAME);
            //找到图片的文件
            File file = new File(fileDir, imgName);
            //从流中解析出Bitmap类型
            FileInputStream in = new FileInputStream(file);
            // Gives null when the file is missing (the stream constructor throws and the catch
            // returns null) or when decodeStream cannot parse the data.
            return BitmapFactory.decodeStream(in);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only builds the path, with the same prefix; the file may not exist, which getDrawableRequest
     * checks.
     */
    public static File getBitmapFile(Context context, String imgName){
        imgName = IMG_PRODUCT_HEARD_NAME + imgName;
        LogUtil.error("m_tag_商品详情-图片缓存", (Object) ("缓存图片链接为:" + imgName));
        File fileDir = new File(context.getCacheDir(), IMG_CACHE_FILE_NAME);
        //找到图片的文件
        return new File(fileDir, imgName);
    }

    public static RequestBuilder<Drawable> getDrawableRequest(Context context, String imgName){
        File bitmapFile = getBitmapFile(context, imgName);
        if (bitmapFile.exists()) {
            return Glide.with(context).load(bitmapFile);
        }
        // Null means no cached file, so callers need their own fallback source.
        return null;
    }

    /**
     * 将图片缓存到本地，imgName是图片的链接,下次取图片时，直接取这个链接,就可以找到对应图片
     */
    public static void setBitmapToLocal(Context context, ImageView view, String imgName){

        // 获得ImageView中的Bitmap
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = null;
        try {
            // The copy stays valid after the drawing cache is disabled below; a view with no
            // drawing cache makes this throw, and the catch leaves bitmap null.
            bitmap = Bitmap.createBitmap(view.getDrawingCache());
        }catch (Exception e){
            e.printStackTrace();
        }
        view.setDrawingCacheEnabled(false);

        if (bitmap == null) return;

        setBitmapToLocal(context, imgName, bitmap);
    }

    /**
     * Adds the prefix here, so callers pass the bare name, just as for the read methods.
     */
    public static void setBitmapToLocal(Context context, String imgName, Bitmap bitmap){
        imgName = IMG_PRODUCT_HEARD_NAME + imgName;
        // 将Bitmap转换成文件保存在某个文件夹下...
        //先找到保存图片的文件夹
        File fileDir = new File(context.getCacheDir(), IMG_CACHE_FILE_NAME);

        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }else { //每次保存图片时都要删除之前的图片
            File[] files = fileDir.listFiles();
            Log.v("setBitmapToLocal", "files.length: " + files.length);
            if (files != null && files.length > 0) {
                for (File file : files) {
                    file.delete();
                }
            }
        }

        FileOutputStream out;

        try {
            //找到图片存储路径
            File file = new File(fileDir, imgName);
            //创建图片文件
            out = new FileOutputStream(file);
            //将图片通过流写入到file文件中
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        }catch (Exception e){
            // Write errors are only printed; the caller is not told, and the earlier images are
            // already deleted.
            e.printStackTrace();
        }
    }
}
