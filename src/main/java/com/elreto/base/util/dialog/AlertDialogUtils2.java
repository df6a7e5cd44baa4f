/*
 * Shows an alert dialog with a number field whose cancel and confirm buttons, labelled through
 * LanguageDaoUtils, pass the trimmed typed text to an optional listener.
 */
package com.elreto.base.util.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import com.elreto.base.util.green_dao.language.LanguageDaoUtils;

/**
 * Describe：输入弹窗（购物车输入数量）
 */
public class AlertDialogUtils2 {

    /**
     * A number field with cancel and confirm buttons. The listener gets the typed text with
     * (true, false, text) for cancel and (false, true, text) for confirm.
     */
    public void showInputDialog(Context context, final ConfirmDialogListener listener) {
        // Both click handlers capture this one field, so each reads the text as it stands at the
        // moment of the click.
        final EditText editText = new EditText(context);
        // The number keyboard limits what can be typed, but the field can still be left blank, so
        // the listener may receive an empty string after trimming.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        new AlertDialog.Builder(context)
                .setView(editText)
                .setNegativeButton(LanguageDaoUtils.getStrByFlag(context, "cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A null listener is allowed, and the button then only closes the dialog.
                        if (listener != null) {
                            listener.onClickButton(true, false, editText.getText().toString().trim());
                        }
                    }
                })
                .setPositiveButton(LanguageDaoUtils.getStrByFlag(context, "confirm"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onClickButton(false, true, editText.getText().toString().trim());
                        }
                    }
                })
                .show();
    }

    public interface ConfirmDialogListener {
        void onClickButton(boolean isCancelBtn, boolean isPositiveBtn, String msg);
    }
}
