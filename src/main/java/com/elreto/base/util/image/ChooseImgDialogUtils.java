/*
 * Shows a localized dialog whose two action buttons change meaning with the flag. With
 * CHOOSE_IMG_CODE they offer camera or local pick; with any other flag they offer viewing the
 * picture or re-uploading. The outside area and the cancel button only close the dialog. The
 * action buttons close it first and then call the listener if it is non-null. Re-upload reopens
 * the same dialog in choose mode, so a view dialog can lead into a choose dialog that reuses the
 * listener.
 */
package com.elreto.base.util.image;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.elreto.base.R;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;

/**
 * Describe：选择图片获取方式弹窗
 */

public class ChooseImgDialogUtils {

    /**选择图片*/
    public static final int CHOOSE_IMG_CODE = 0;
    /**查看图片*/
    public static final int VIEW_IMG_CODE = 1;
    /**
     * The click handlers read this static field rather than a local, so each new call replaces the
     * dialog they cancel.
     */
    private static Dialog dialog_choose_img_way;

    public static void showChooseImgDialog(final Context context, final int flag, final ChooseImgOnClickListener listener) {

        dialog_choose_img_way = new Dialog(context, R.style.MyDialogStyle);
        dialog_choose_img_way.setContentView(R.layout.dialog_choose_img);
        dialog_choose_img_way.setCanceledOnTouchOutside(true);

        dialog_choose_img_way.findViewById(R.id.other_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_choose_img_way.cancel();
            }
        });

        Button dialog_cancel = dialog_choose_img_way.findViewById(R.id.dialog_cancel);
        dialog_cancel.setText(LanguageDaoUtils.getStrByFlag(context, "cancel"));
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_choose_img_way.cancel();
            }
        });

        Button choose_by_camera = dialog_choose_img_way.findViewById(R.id.choose_by_camera);
        // Any flag other than CHOOSE_IMG_CODE, not only VIEW_IMG_CODE, selects the view-mode
        // labels and actions.
        if (flag == CHOOSE_IMG_CODE) {
            choose_by_camera.setText(LanguageDaoUtils.getStrByFlag(context, "Photo"));
        } else {
            choose_by_camera.setText(LanguageDaoUtils.getStrByFlag(context, "View"));
        }
        choose_by_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_choose_img_way.cancel();
                if (listener != null) {
                    if (flag == CHOOSE_IMG_CODE) {
                        listener.onCamera();
                    } else {
                        listener.onViewPic();
                    }
                }
            }
        });

        Button choose_by_local = dialog_choose_img_way.findViewById(R.id.choose_by_local);
        if (flag == CHOOSE_IMG_CODE) {
            choose_by_local.setText(LanguageDaoUtils.getStrByFlag(context, "SelectPhotos"));
        } else {
            choose_by_local.setText(LanguageDaoUtils.getStrByFlag(context, "ReUploadTheReceipt"));
        }
        choose_by_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel must run before the reopen below, because the reopen reassigns the static
                // field and a later cancel would close the new dialog.
                dialog_choose_img_way.cancel();
                if (listener != null) {
                    if (flag == CHOOSE_IMG_CODE) {
                        listener.onLocal();
                    } else {
                        // Re-upload switches to choose mode with the same listener; a null
                        // listener skips the reopen as well, leaving the dialog closed.
                        showChooseImgDialog(context, CHOOSE_IMG_CODE, listener);
                    }
                }
            }
        });

        dialog_choose_img_way.show();
    }

    /**
     * onCamera and onLocal fire only in choose mode; onViewPic fires only in view mode.
     */
    public interface ChooseImgOnClickListener{
        void onCamera();
        void onLocal();
        void onViewPic();
    }

}
