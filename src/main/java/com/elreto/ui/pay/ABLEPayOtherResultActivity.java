/*
 * Shows the confirmation screen after an order is submitted, with its order number, a three-step
 * progress bar whose first two steps are marked, and buttons to go home or open the order.
 * onCreate binds the views, then applies colors, title and localized texts, all of which depend on
 * the bound fields. It then posts a CloseActivityEvent and an OrderDeletedEvent on the default
 * EventBus. The order number and id come from shared state in ABLEStaticUtils, which onDestroy
 * clears only when the screen finishes. A subclass decides how order details are opened.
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

/**
 * 支付后的展示页
 */
public abstract class ABLEPayOtherResultActivity extends ABLENavigationActivity implements View.OnClickListener {

    /**
     * Step markers for the submitted, merchant-processing and awaiting-receipt labels; onCreate
     * selects only the first two.
     */
    StepPointerView stepPointer1, stepPointer2, stepPointer3;
    TextView paySuccessText, orderNoText, orderSubmitText, orderSuccessText, orderReceiptText;
    Button homeButton, orderDetailButton;

    LinearLayout rootLayout;

    /**
     * Int extra read under the key "falg", 0 when the intent lacks it.
     */
    private int resultFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_pay_other_result);
        // Must run before setIcon, setLang and the setSelect calls, which dereference the fields
        // it fills and would throw NullPointerException on null.
        initViews();
        resultFlag = getIntent().getIntExtra("falg", 0);
        setNavigationBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout), LanguageDaoUtils.getStrByFlag(this, "TransactionComplete"));
        setIcon();
        setLang();
        stepPointer1.setSelect(true);
        stepPointer2.setSelect(true);
        stepPointer3.setSelect(false);
        // Runs on every onCreate, so a recreated screen posts both events again.
        EventBus.getDefault().post(new CloseActivityEvent());
        EventBus.getDefault().post(new OrderDeletedEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Not when the screen is recreated (as on rotation): the new one shows the same order.
        if (isFinishing()) {
            ABLEStaticUtils.setOrderDesc("", "");
        }
    }

    /**
     * Both buttons use this activity as their click listener, so onClick must tell them apart by
     * view id.
     */
    private void initViews() {

        paySuccessText = findViewById(R.id.pay_success);
        orderNoText = findViewById(R.id.order_no);
        orderSubmitText = findViewById(R.id.order_submit);
        orderSuccessText = findViewById(R.id.order_success);
        orderReceiptText = findViewById(R.id.order_receipt);
        homeButton = findViewById(R.id.home_back);
        homeButton.setOnClickListener(this);
        orderDetailButton = findViewById(R.id.order_detail);
        orderDetailButton.setOnClickListener(this);

        rootLayout = findViewById(R.id.root_view);
        stepPointer1 = findViewById(R.id.stup_point1);
        stepPointer2 = findViewById(R.id.stup_point2);
        stepPointer3 = findViewById(R.id.stup_point3);
    }

    private void setIcon() {
        rootLayout.setBackgroundColor(Color.parseColor("#f4f4f4"));

        // Button background and text color come from app-wide helpers rather than the layout, so
        // every screen using them matches.
        homeButton.setBackgroundDrawable(BgUtils.getSelectBg(this));
        orderDetailButton.setBackgroundDrawable(BgUtils.getSelectBg(this));
        homeButton.setTextColor(AppInfoUtils.getButtonTextColor());
        orderDetailButton.setTextColor(AppInfoUtils.getButtonTextColor());
    }

    private void setLang() {
        paySuccessText.setText(LanguageDaoUtils.getStrByFlag(this, "OrderConfirmation"));
        // The number is read once here, so it must be stored before this screen starts; for
        // example, a label "Order number" and number 1024 give "Order number:1024".
        orderNoText.setText(LanguageDaoUtils.getStrByFlag(this, "OrderNumber") + ":" + ABLEStaticUtils.getOrderNo());
        orderSubmitText.setText(LanguageDaoUtils.getStrByFlag(this, "submitOrder"));
        orderSuccessText.setText(LanguageDaoUtils.getStrByFlag(this, "MerchantProcessing"));
        orderReceiptText.setText(LanguageDaoUtils.getStrByFlag(this, "waitForTheReceipt"));
        homeButton.setText(LanguageDaoUtils.getStrByFlag(this, "backToHome"));
        orderDetailButton.setText(LanguageDaoUtils.getStrByFlag(this, "orderDetails"));
    }

    @Override
    public void onClick(View view) {
        // Clicks from views other than the two buttons fall through both branches and do nothing.
        int i = view.getId();
        if (i == R.id.home_back) {//按钮1监听
            startToMain(0);
        } else if (i == R.id.order_detail) {
            // The shared order id is still set here because onDestroy clears it only after the
            // screen finishes.
            openOrderDetail(ABLEStaticUtils.getOrderId());
        }
    }

    public abstract void openOrderDetail(String orderId);
}
