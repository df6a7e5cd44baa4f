/*
 * Stand-in for SmartRefreshLayout 1.x (package com.scwang.smartrefresh, which no registry serves):
 * footer.BallPulseFooter, a small spinner in the primary colour shown while more is loading.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class BallPulseFooter extends FrameLayout implements RefreshFooter {

    private final ProgressBar progress;

    public BallPulseFooter(Context context) {
        super(context);
        // A small platform spinner is drawn where the library draws three pulsing balls.
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** How the footer moves as it is pulled; the stand-in's footer does not move. */
    public BallPulseFooter setSpinnerStyle(SpinnerStyle spinnerStyle) {
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0 && Build.VERSION.SDK_INT >= 21) {
            progress.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
        }
    }
}
