/*
 * Shows the completion screen after a cash-on-delivery order, built the same way as the bank
 * transfer result: localized labels, the order number, a three-step indicator and buttons to go
 * home or open the order. It differs in its layout, in the second step's label key,
 * MerchantProcessing, and in marking the first two steps. onCreate must look up the views before
 * setIcon and setLang use them. Creating the screen posts close and order-deleted events, and
 * finishing it clears the stored order description. Subclasses supply openOrderDetail.
 */
package com.elreto.ui.pay;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elreto.base.event.CloseActivityEvent;
import com.elreto.base.event.OrderDeletedEvent;
import com.elreto.base.ui.ABLENavigationActivity;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.background.BgUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.base.view.check.StepPointerView;

import org.greenrobot.eventbus.EventBus;

public abstract class ABLECashOnDeliveryResultActivity extends ABLENavigationActivity implements View.OnClickListener {
    TextView paySuccessText;
    TextView orderNoText;
    TextView orderSubmitText;
    TextView orderSuccessText;
    TextView orderReceiptText;
    Button homeBackButton;
    Button orderDetailButton;

    /**
     * Declared out of order, but initViews assigns them by the stup_point1 to stup_point3 ids.
     */
    StepPointerView step3View, step1View, step2View;

    LinearLayout rootView;

    private void initViews() {
        paySuccessText = (TextView) findViewById(R.id.pay_success);
        orderNoText = (TextView) findViewById(R.id.order_no);
        orderSubmitText = (TextView) findViewById(R.id.order_submit);
        orderSuccessText = (TextView) findViewById(R.id.order_success);
        orderReceiptText = (TextView) findViewById(R.id.order_receipt);
        homeBackButton = (Button) findViewById(R.id.home_back);
        homeBackButton.setOnClickListener(this);
        orderDetailButton = (Button) findViewById(R.id.order_detail);
        orderDetailButton.setOnClickListener(this);

        rootView = (LinearLayout) findViewById(R.id.root_view);
        step1View = (StepPointerView) findViewById(R.id.stup_point1);
        step2View = (StepPointerView) findViewById(R.id.stup_point2);
        step3View = (StepPointerView) findViewById(R.id.stup_point3);

    }

    private void setIcon() {
        // Light grey page background; both buttons share the app-wide selector background and text
        // color.
        rootView.setBackgroundColor(Color.parseColor("#f4f4f4"));

        homeBackButton.setBackgroundDrawable(BgUtils.getSelectBg(ABLECashOnDeliveryResultActivity.this));
        orderDetailButton.setBackgroundDrawable(BgUtils.getSelectBg(ABLECashOnDeliveryResultActivity.this));

        homeBackButton.setTextColor(AppInfoUtils.getButtonTextColor());
        orderDetailButton.setTextColor(AppInfoUtils.getButtonTextColor());
    }

    private void setLang() {
        paySuccessText.setText(LanguageDaoUtils.getStrByFlag(this, "OrderConfirmation"));
        // The order number is read from ABLEStaticUtils once, at creation, and shown after the
        // localized label and a colon.
        orderNoText.setText(LanguageDaoUtils.getStrByFlag(this, "OrderNumber") + ":" + ABLEStaticUtils.getOrderNo());
        orderSubmitText.setText(LanguageDaoUtils.getStrByFlag(this, "submitOrder"));
        // The middle step uses the MerchantProcessing key on this screen.
        orderSuccessText.setText(LanguageDaoUtils.getStrByFlag(this, "MerchantProcessing"));
        orderReceiptText.setText(LanguageDaoUtils.getStrByFlag(this, "waitForTheReceipt"));
        homeBackButton.setText(LanguageDaoUtils.getStrByFlag(this, "backToHome"));
        orderDetailButton.setText(LanguageDaoUtils.getStrByFlag(this, "orderDetails"));
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.home_back) {
            // The home button calls startToMain with 0; the detail button hands
            // ABLEStaticUtils.getOrderId() to the subclass.
            startToMain(0);

        } else if (i == R.id.order_detail) {
            openOrderDetail(ABLEStaticUtils.getOrderId());
        }
    }

    /**
     * Implemented by subclasses to open the detail screen for the given order id.
     */
    public abstract void openOrderDetail(String orderId);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.able_activity_cash_on_delivery);

        // Views must be found before the title bar, styling and labels below are applied.
        initViews();

        setNavigationBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout), LanguageDaoUtils.getStrByFlag(this, "TransactionComplete"));

        setIcon();
        setLang();

        // Cash on delivery marks the first two steps as reached.
        step1View.setSelect(true);
        step2View.setSelect(true);
        step3View.setSelect(false);

        // Posted on each creation, so subscribers on the default bus react again if the screen is
        // recreated.
        EventBus.getDefault().post(new CloseActivityEvent());
        EventBus.getDefault().post(new OrderDeletedEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the shared order description when the screen closes (not when it is recreated,
        // as on rotation).
        if (isFinishing()) {
            ABLEStaticUtils.setOrderDesc("", "");
        }
    }
}
