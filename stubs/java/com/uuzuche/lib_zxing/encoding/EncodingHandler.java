/*
 * Stand-in for zxing-library (yipianfengye, package com.uuzuche.lib_zxing), which no registry serves.
 * Stands for its encoding.EncodingHandler, plus the app's own createQRCodeWhite. Both really
 * draw a square QR code of the given side with ZXing core.
 */
package com.uuzuche.lib_zxing.encoding;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public final class EncodingHandler {

    /** Black code on a white ground. */
    public static Bitmap createQRCode(String content, int size) throws WriterException {
        return draw(content, size, Color.BLACK, Color.WHITE);
    }

    /** White code on a clear ground, for dark backgrounds. */
    public static Bitmap createQRCodeWhite(String content, int size) throws WriterException {
        return draw(content, size, Color.WHITE, Color.TRANSPARENT);
    }

    private static Bitmap draw(String content, int size, int on, int off) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? on : off;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        return bitmap;
    }
}
