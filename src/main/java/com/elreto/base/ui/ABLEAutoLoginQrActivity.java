/*
 * Shows a QR code in a transparent activity with dark status-bar text, and closes with a fade when
 * the code is tapped or back is pressed. The encoded text is the "memberNo" intent extra when it
 * is non-empty. Otherwise it is the auto-login URL from the stored member info. If neither is
 * available, or encoding throws, the image stays empty. The generated bitmap is kept in a field so
 * that onDestroy can recycle it.
 */
package com.elreto.base.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.elreto.base.R;
import com.elreto.base.model.member.MemberInfoBeanV6;
import com.elreto.base.util.ABLEEncodingHandler;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 登录自动登录二维码弹窗activity
 */
public class ABLEAutoLoginQrActivity extends ThemeSwipeBaseActivity implements View.OnClickListener {

    /**
     * Null until a code is generated, and set back to null after it is recycled in onDestroy.
     */
    Bitmap qrBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_auto_login_qr);
        setTheme(R.style.Transparent_white);
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.titleBar(R.id.toobar,false);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.init();
        initViews();
    }

    private void initViews() {
        ImageView qr_iv = findViewById(R.id.qr_iv);
        View backIv = findViewById(R.id.backIv);
        // The back icon is hidden, so the QR image itself is the close control (see onClick).
        backIv.setVisibility(View.GONE);

        qr_iv.setOnClickListener(this);
        String memberNo = getIntent().getStringExtra("memberNo");

        // A missing or empty extra falls back to the stored member's auto-login URL. If the member
        // info or its data is null, nothing is drawn.
        if (TextUtils.isEmpty(memberNo)) {
            MemberInfoBeanV6 memberInfoBean = MemberInfoUtilsV5.getAppInfo(this);
            if (memberInfoBean != null && memberInfoBean.data != null) {
                try {
                    // The size comes from ABLEStaticUtils.getSysWidth. An encoding failure is only
                    // logged and leaves the ImageView blank.
                    qrBitmap = ABLEEncodingHandler.createQRCode(memberInfoBean.data.getAutoLoginUrl(), ABLEStaticUtils.getSysWidth(this));
                    qr_iv.setImageBitmap(qrBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                qrBitmap = ABLEEncodingHandler.createQRCode(memberNo, ABLEStaticUtils.getSysWidth(this));
                qr_iv.setImageBitmap(qrBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
    }

    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.qr_iv) {
            finish();
            overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // The isRecycled check avoids recycling twice. Nulling the field stops any later use of
        // the freed bitmap.
        if (qrBitmap != null && !qrBitmap.isRecycled()) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
    }
}
