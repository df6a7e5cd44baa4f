/*
 * Shrinks a picture before upload by decoding it twice. The first decode reads only the
 * dimensions. The second decodes at a power-of-two sample size, and the result is re-encoded at
 * quality 80 into a timestamped file in the app cache folder.
 */
package com.elreto.base.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Describe：上传前压缩图片
 */
public class FileSizeUtil {

    /**
     * Decodes the image at path scaled down (by powers of two) until it fits in maxWidth by
     * maxHeight, and writes it in the format to a new file in the cache folder, which is
     * returned. deleteSource removes the original afterwards (the camera's temporary shot).
     * The original file is returned when it can't be decoded.
     */
    public static File compressBitmapToFile(Context context, String path, Bitmap.CompressFormat format,
                                            int maxWidth, int maxHeight, boolean deleteSource) {
        File source = new File(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size while halving once more would still leave a side at or above its
        // limit, so a decoded side ends up under twice its limit. For a 4000x3000 image with
        // 1280x1280 limits: 1 becomes 2 because 2000 >= 1280, then 1000 and 750 are both under
        // 1280, so it stays 2 and decodes at 2000x1500.
        while (options.outWidth / (sampleSize * 2) >= maxWidth || options.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        // The bounds-only pass returns no pixels, so the flag must be cleared before the real
        // decode.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return source;
        }
        // The millisecond timestamp keeps successive outputs apart; every format other than PNG
        // gets the .jpg extension.
        File result = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + "." + (format == Bitmap.CompressFormat.PNG ? "png" : "jpg"));
        try (FileOutputStream out = new FileOutputStream(result)) {
            bitmap.compress(format, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
            // When the write fails the untouched original is returned, and deleteSource is not
            // applied on that path.
            return source;
        } finally {
            // Runs on both the success and failure paths, since the bitmap is only needed for the
            // compress call.
            bitmap.recycle();
        }
        if (deleteSource) {
            source.delete();
        }
        return result;
    }
}
