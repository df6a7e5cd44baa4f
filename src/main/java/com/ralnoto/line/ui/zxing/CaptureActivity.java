/*
 * Relaunches this scan screen as a new CaptureActivity with a fade transition when toReStart is
 * called; the current instance is not finished here.
 */
package com.ralnoto.line.ui.zxing;

import android.content.Intent;

import com.ralnoto.line.R;
import com.uuzuche.lib_zxing.activity.ABLEScanActivity;

public class CaptureActivity extends ABLEScanActivity {

    @Override
    public void toReStart() {
        startActivity(new Intent(CaptureActivity.this, CaptureActivity.class));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
