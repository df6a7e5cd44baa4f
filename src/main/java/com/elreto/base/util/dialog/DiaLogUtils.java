/*
 * Builds HUD-style dialogs from one layout, showing either a spinning bar or a status icon, with
 * an optional message. The dialogs are kept in static fields. Every progress or hint call first
 * goes through dismissProgress, so a hint always removes a running progress dialog. The timed
 * close of a hint is posted to a handler on the main looper.
 */
package com.elreto.base.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elreto.base.R;

/**
 * Describe：加载框与提示框
 * One progress dialog at a time: a new showProgress replaces the one on screen, and
 * dismissProgress closes it. The info, success and error boxes take the progress dialog's place
 * and close themselves.
 */
public class DiaLogUtils {

    /**
     * Milliseconds a hint stays up before its posted runnable closes it.
     */
    private static final long HINT_DURATION = 1500;

    /**
     * Reset to null after each dismissal, so a non-null value means a progress dialog was shown
     * and not yet dismissed here.
     */
    private static Dialog progressDialog;
    /**
     * Only the latest hint is kept, so a new hint can close it before its timer runs out.
     */
    private static Dialog hintDialog;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void showProgress(Context context, boolean cancelable) {
        // A null message hides the text view in createDialog.
        showProgress(context, null, cancelable);
    }

    public static void showProgress(Context context, String message) {
        showProgress(context, message, false);
    }

    private static void showProgress(Context context, String message, boolean cancelable) {
        // Without this, a dialog that is already showing would lose its only reference and nothing
        // here could close it.
        dismissProgress();
        progressDialog = createDialog(context, 0, message);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public static void dismissProgress() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                // the window of a finished activity is already gone
                e.printStackTrace();
            }
            // This is cleared even if dismiss threw, so isShowing reports false and later calls do
            // not try to dismiss it again.
            progressDialog = null;
        }
    }

    public static boolean isShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    public static void showInfo(Context context, String message) {
        showHint(context, R.drawable.ic_svstatus_info, message);
    }

    public static void showSuccess(Context context, String message) {
        showHint(context, R.drawable.ic_svstatus_success, message);
    }

    public static void showError(Context context, String message) {
        showHint(context, R.drawable.ic_svstatus_error, message);
    }

    private static void showHint(Context context, int icon, String message) {
        dismissProgress();
        if (hintDialog != null && hintDialog.isShowing()) {
            hintDialog.dismiss();
        }
        final Dialog dialog = createDialog(context, icon, message);
        hintDialog = dialog;
        dialog.show();
        // The runnable closes the dialog it captured, not hintDialog. For example, hint A is shown
        // at 0 ms and hint B at 1000 ms. showHint closes A at 1000 ms, A's timer finds it already
        // closed at 1500 ms, and B closes at 2500 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, HINT_DURATION);
    }

    /**
     * icon 0 shows the spinning progress bar instead of a status icon.
     */
    private static Dialog createDialog(Context context, int icon, String message) {
        Dialog dialog = new Dialog(context, R.style.ProgressHudDialog);
        View view = View.inflate(context, R.layout.dialog_progress_hud, null);
        ProgressBar progressBar = view.findViewById(R.id.hud_progress);
        ImageView iconView = view.findViewById(R.id.hud_icon);
        TextView messageView = view.findViewById(R.id.hud_message);
        // With icon 0, only the icon view is hidden and the progress bar stays as inflated. Any
        // other value hides the bar and shows that drawable instead.
        if (icon == 0) {
            iconView.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            iconView.setImageResource(icon);
        }
        // Both null and "" hide the message view.
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
        }
        dialog.setContentView(view);
        // Touching outside never closes the dialog. Back-key cancelling is set only for progress
        // dialogs, in showProgress, while hints keep the Dialog default.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
