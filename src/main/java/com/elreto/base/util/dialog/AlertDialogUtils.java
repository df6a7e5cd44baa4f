package com.elreto.base.util.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.greendao.entity.BeaconData;

/**
 * Describe：确认弹窗
 */
public class AlertDialogUtils {

    /**
     * A message with cancel and confirm buttons. The listener, which may be null, hears which
     * button closed the dialog: (true, false) for cancel, (false, true) for confirm.
     */
    public static void showConfirmDialog(Context context, String message, final ConfirmDialogListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(LanguageDaoUtils.getStrByFlag(context, "cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onClickButton(true, false);
                        }
                    }
                })
                .setPositiveButton(LanguageDaoUtils.getStrByFlag(context, "confirm"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onClickButton(false, true);
                        }
                    }
                })
                .show();
    }

    /**
     * The notification text of a beacon that came in range, with the same two buttons.
     */
    public static void showBeaconDialog(Context context, BeaconData beaconData, ConfirmDialogListener listener) {
        showConfirmDialog(context, beaconData.getNotification(), listener);
    }

    public interface ConfirmDialogListener {
        void onClickButton(boolean isClickLeft, boolean isClickRight);
    }
}
