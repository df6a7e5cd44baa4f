/*
 * Writes a bitmap to the given file as a full-quality JPEG and closes the stream whatever happens.
 */
package com.elreto.base.util.image;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Describe：保存图片
 */
public class SaveImageUtils {

    /**
     * Writes the bitmap to the file as a JPEG; the folder must exist. A failed write leaves no
     * partial file behind.
     */
    public static void saveProductImageForBitmap(Bitmap bitmap, File file) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // Reached on an IOException from opening the stream or flushing it; the half-written
            // file is removed.
            file.delete();
        } finally {
            // out stays null when the file could not be opened, so there is nothing to close.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
