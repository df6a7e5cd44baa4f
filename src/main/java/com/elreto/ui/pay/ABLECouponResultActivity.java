/*
 * Shows the result page after a coupon payment: a success message with a home button and a
 * my-coupons button, both styled and localized. On opening it posts a CloseActivityEvent, so the
 * coupon pay screen that subscribes to it finishes behind this page. The home button returns
 * through startToMain(0), and the coupon button calls openMyCoupons, which subclasses supply.
 */
package com.elreto.ui.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elreto.base.event.CloseActivityEvent;
import com.elreto.base.ui.ABLENavigationActivity;
import com.elreto.base.util.ABLESharedPreferencesUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.background.BgUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 优惠券支付结果页
 */
public abstract class ABLECouponResultActivity extends ABLENavigationActivity implements View.OnClickListener {

    private TextView successText;
    private Button homeButton, myCouponButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_coupon_result);
        initViews();
    }

    private void initViews() {
        setNavigationBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout), LanguageDaoUtils.getStrByFlag(this, "coupon"));
        successText = findViewById(R.id.tv_coupon_success);
        homeButton = findViewById(R.id.home_back);
        myCouponButton = findViewById(R.id.bt_my_coupon);
        homeButton.setOnClickListener(this);
        myCouponButton.setOnClickListener(this);
        setIcon();
        setLang();
        // Posted while the views are set up, so the pay screen closes as soon as this page
        // appears. This class does not subscribe to the event, so its own post does not close it.
        EventBus.getDefault().post(new CloseActivityEvent());
        // Clears the wxpay count tip with an empty string, as the pay screen does when it opens.
        ABLESharedPreferencesUtils.setwxpayCountTip(this, "");
    }

    private void setIcon() {
        homeButton.setBackgroundDrawable(BgUtils.getSelectBg(this));
        myCouponButton.setBackgroundDrawable(BgUtils.getSelectBg(this));

        homeButton.setTextColor(AppInfoUtils.getButtonTextColor());
        myCouponButton.setTextColor(AppInfoUtils.getButtonTextColor());
    }

    private void setLang() {
        successText.setText(LanguageDaoUtils.getStrByFlag(this, "paySuccess"));
        homeButton.setText(LanguageDaoUtils.getStrByFlag(this, "backToHome"));
        myCouponButton.setText(LanguageDaoUtils.getStrByFlag(this, "Viewcoupons"));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.home_back) {//按钮1监听
            startToMain(0);
        } else if (view.getId() == R.id.bt_my_coupon) {
            openMyCoupons();
        }
    }

    /**
     * Subclasses choose the screen that lists the user's coupons.
     */
    public abstract void openMyCoupons();
}
