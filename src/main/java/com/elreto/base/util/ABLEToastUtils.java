package com.elreto.base.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Describe：Toast工具类
 */
public class ABLEToastUtils {

    private static Toast toast;

    /**
     * Shows the text in a short toast. A toast still on screen is replaced, so quick repeated
     * calls do not queue up.
     */
    public static void showToast(Context context, String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
