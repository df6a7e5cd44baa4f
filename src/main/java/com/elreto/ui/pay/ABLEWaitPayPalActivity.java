/*
 * Shows a waiting screen after payment, with a grey progress bar that a background task moves
 * forward once a second. Leaving by the back key or the navigation bar button always opens a
 * confirm dialog first. The activity finishes only when the dialog reports the confirming choice.
 */
package com.elreto.ui.pay;

import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elreto.base.ui.ABLENormalActivity;
import com.elreto.base.util.ThreadRipper;
import com.elreto.base.util.dialog.AlertDialogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;

public abstract class ABLEWaitPayPalActivity extends ABLENormalActivity {

    ProgressBar progressBar;
    TextView loadingText;

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    private void showExitDialog() {
        AlertDialogUtils.showConfirmDialog(this, LanguageDaoUtils.getStrByFlag(this, "付款成功，訂單狀態可能會有1~3分鐘延遲，是否退出該界面？"), new AlertDialogUtils.ConfirmDialogListener() {
            @Override
            public void onClickButton(boolean isFrist, boolean isTrue) {
                // Only isTrue is read, so any other choice leaves the screen open.
                if (isTrue) {
                    finish();
                }
            }
        });
    }

    private void initViews() {
        loadingText = findViewById(R.id.load_tv);
        progressBar = findViewById(R.id.myProgressBar);
    }

    private void setLang() {
        loadingText.setText(LanguageDaoUtils.getStrByFlag(this, "loading"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_wait_paypal);

        initViews();

        setNavigationBar(findViewById(R.id.public_title_layout), LanguageDaoUtils.getStrByFlag(ABLEWaitPayPalActivity.this, "TransactionComplete"), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitDialog();
            }
        });
        setLang();

        // The grey colour is clipped horizontally from the start edge in proportion to the level,
        // so progress shows as a growing grey fill.
        ClipDrawable drawable = new ClipDrawable(new ColorDrawable(Color.GRAY), Gravity.START, ClipDrawable.HORIZONTAL);
        progressBar.setProgressDrawable(drawable);

        new ThreadRipper().getThreadPool(new ThreadRipper.NewThreadRunnable() {
            @Override
            public void run() {
                // Runs 80 one-second steps, so after about 80 seconds the bar stops at 79 of its
                // maximum (100 unless the layout sets another). An interrupt only cuts that step's
                // wait short, and the loop goes on.
                for (int i = 0; i < 80; i++) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    progressBar.setProgress(i);
                }
            }
        });
    }
}
