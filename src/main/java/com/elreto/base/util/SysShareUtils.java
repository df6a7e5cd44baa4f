package com.elreto.base.util;

import android.content.Context;
import android.content.Intent;

/**
 * Describe：系统分享
 */
public class SysShareUtils {

    /**
     * Offers the text to the apps that share plain text, in the system chooser with the given
     * title.
     */
    public static void shareText(Context context, String text, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, title));
    }
}
