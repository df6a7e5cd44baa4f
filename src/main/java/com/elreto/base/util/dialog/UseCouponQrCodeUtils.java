/*
 * Builds and shows the dialog a customer presents when using a coupon. The barcode string is
 * printed as text and also handed to ABLEEncodingHandler.createQRCode, with 200dp converted to
 * pixels, to get the QR bitmap. A single confirm button, labelled through LanguageDaoUtils, closes
 * the dialog. Callers reach it through the shared instance, which is created on first use.
 */
package com.elreto.base.util.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elreto.base.R;
import com.elreto.base.util.ABLEEncodingHandler;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;

/**
 * Describe：使用优惠券时出示的二维码弹窗
 */
public class UseCouponQrCodeUtils {

    private static UseCouponQrCodeUtils instance;

    public static UseCouponQrCodeUtils getInstance() {
        if (instance == null) {
            instance = new UseCouponQrCodeUtils();
        }
        return instance;
    }

    /**
     * Shows the coupon's barcode as a QR code with the code written under it, for the shop to
     * scan.
     */
    public void showConfirmDialog(Context context, String barcode) {
        View view = View.inflate(context, R.layout.dialog_use_coupon_qr_code, null);
        ImageView qrImage = view.findViewById(R.id.coupon_qr_image);
        TextView barcodeText = view.findViewById(R.id.coupon_qr_code_tv);
        barcodeText.setText(barcode);
        try {
            // If QR encoding throws, the exception is only logged and the dialog still opens,
            // showing the barcode text without an image.
            qrImage.setImageBitmap(ABLEEncodingHandler.createQRCode(barcode, ABLEStaticUtils.dp2px(context, 200)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        new AlertDialog.Builder(context)
                .setView(view)
                .setPositiveButton(LanguageDaoUtils.getStrByFlag(context, "confirm"), null)
                .show();
    }
}
