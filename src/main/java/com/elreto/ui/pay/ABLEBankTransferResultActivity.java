/*
 * Shows the completion screen after an order paid by bank transfer: a localized title, the order
 * number, a three-step progress indicator with only the first step marked, and buttons to go home
 * or open the order. onCreate sets the layout and looks up the views, then styles and labels them,
 * so initViews has to run before setIcon and setLang. Creating the screen also posts close and
 * order-deleted events on the default EventBus. Finishing it clears the order description stored
 * in ABLEStaticUtils. Subclasses supply openOrderDetail.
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

public abstract class ABLEBankTransferResultActivity extends ABLENavigationActivity implements View.OnClickListener {
    TextView paySuccessText, orderNoText, orderSubmitText, orderSuccessText, orderReceiptText;
    Button homeBackButton, orderDetailButton;

    StepPointerView step2View, step3View, step1View;

    LinearLayout rootView;

    /**
     * Binds both buttons to this activity's onClick; the stup_point ids map, in order, to the
     * three step views.
     */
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
        // Light grey page background; both buttons take their selector background and text color
        // from the app-wide style helpers.
        rootView.setBackgroundColor(Color.parseColor("#f4f4f4"));

        homeBackButton.setBackgroundDrawable(BgUtils.getSelectBg(ABLEBankTransferResultActivity.this));
        orderDetailButton.setBackgroundDrawable(BgUtils.getSelectBg(ABLEBankTransferResultActivity.this));

        homeBackButton.setTextColor(AppInfoUtils.getButtonTextColor());
        orderDetailButton.setTextColor(AppInfoUtils.getButtonTextColor());
    }

    private void setLang() {
        // Each label is looked up by its key through LanguageDaoUtils.
        paySuccessText.setText(LanguageDaoUtils.getStrByFlag(this, "OrderConfirmation"));
        // The order number is read at creation; onDestroy clears the stored order description
        // when the screen closes.
        orderNoText.setText(LanguageDaoUtils.getStrByFlag(this, "OrderNumber") + ":" + ABLEStaticUtils.getOrderNo());
        orderSubmitText.setText(LanguageDaoUtils.getStrByFlag(this, "submitOrder"));
        orderSuccessText.setText(LanguageDaoUtils.getStrByFlag(this, "uploadData"));
        orderReceiptText.setText(LanguageDaoUtils.getStrByFlag(this, "waitForTheReceipt"));
        homeBackButton.setText(LanguageDaoUtils.getStrByFlag(this, "backToHome"));
        orderDetailButton.setText(LanguageDaoUtils.getStrByFlag(this, "orderDetails"));
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.home_back) {
            // The home button navigates with argument 0; the order button passes the order id kept
            // in ABLEStaticUtils to the subclass.
            startToMain(0);

        } else if (i == R.id.order_detail) {
            openOrderDetail(ABLEStaticUtils.getOrderId());

        }
    }

    /**
     * Implemented by subclasses to open the order detail screen for the given id.
     */
    public abstract void openOrderDetail(String orderId);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_bank_transfer);

        // Views must be found before the title bar, styling and labels below are applied.
        initViews();

        setNavigationBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout), LanguageDaoUtils.getStrByFlag(this, "TransactionComplete"));
        setIcon();
        setLang();

        // Bank transfer marks only the first step as reached.
        step1View.setSelect(true);
        step2View.setSelect(false);
        step3View.setSelect(false);

        // Posted to the default bus each time the screen is created, recreation included, so
        // subscribers react every time.
        EventBus.getDefault().post(new CloseActivityEvent());
        EventBus.getDefault().post(new OrderDeletedEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the shared order description when leaving (not when the screen is recreated, as
        // on rotation). Any later screen that reads it after this point gets empty values.
        if (isFinishing()) {
            ABLEStaticUtils.setOrderDesc("", "");
        }
    }
}
