/*
 * Shows the screen that follows a bank-transfer order. It inflates the layout and paints the root
 * and both buttons in the theme color. It fills every label from the shared string map and marks
 * the first of three progress steps. On creation it posts a CloseThisEvent and an
 * OrderListRefreshEvent to the default EventBus. The order number is read from the static
 * ABLEStaticUtils.OrderNo, which must be set before this screen opens and is cleared in onDestroy
 * when the screen finishes.
 */
package com.ralnoto.ui.pay;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoto.base.eventbus.CloseThisEvent;
import com.ralnoto.base.eventbus.OrderListRefreshEvent;
import com.ralnoto.base.model.setting.AppConstants;
import com.ralnoto.base.ui.ABLENavigationActivity;
import com.ralnoto.base.util.ABLEStaticUtils;
import com.ralnoto.base.view.check.StepPointerView;
import com.ralnoto.property.LOGutils;
import com.rey.material.widget.Button;

import org.greenrobot.eventbus.EventBus;

/**
 * Abstract, so only a subclass that implements toOrderDetail can be launched.
 */
public abstract class ABLEBankTransferResultActivity extends ABLENavigationActivity implements View.OnClickListener {

    Toolbar myToolbar;
    TextView paySuccess,orderNo,orderSubmit,orderSuccess,orderReceipt;
    Button homeBack,orderDetail;
    LinearLayout rootView;
    /**
     * These are the three step indicators. onCreate sets their selected state only after initViews
     * has assigned them.
     */
    StepPointerView stupPoint1,stupPoint2,stupPoint3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_bank_transfer);
        // This must run after setContentView and before any later step, because every view field
        // stays null until it is assigned here.
        initViews();
        // Color.parseColor throws IllegalArgumentException if the theme color string cannot be
        // parsed, and that would abort onCreate.
        rootView.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
        homeBack.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
        orderDetail.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
        setToobarAndTitle(myToolbar, AppConstants.appStrMap.get("TransactionComplete"));
        setLang();
        //银行转账只有第一步完成
        stupPoint1.setSelect(true);
        stupPoint2.setSelect(false);
        stupPoint3.setSelect(false);
        // These are posted after the views are built. What closes or reloads in response is up to
        // the subscribers to these events.
        EventBus.getDefault().post(new CloseThisEvent());
        EventBus.getDefault().post(new OrderListRefreshEvent());
    }
    private void initViews() {
        myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        paySuccess= (TextView) findViewById(R.id.pay_success);
        orderNo= (TextView) findViewById(R.id.order_no);
        orderSubmit= (TextView) findViewById(R.id.order_submit);
        orderSuccess= (TextView) findViewById(R.id.order_success);
        orderReceipt= (TextView) findViewById(R.id.order_receipt);
        homeBack= (Button) findViewById(R.id.home_back);
        homeBack.setOnClickListener(this);
        orderDetail= (Button) findViewById(R.id.order_detail);
        orderDetail.setOnClickListener(this);
        rootView= (LinearLayout) findViewById(R.id.root_view);
        stupPoint1= (StepPointerView) findViewById(R.id.stup_point1);
        stupPoint2= (StepPointerView) findViewById(R.id.stup_point2);
        stupPoint3= (StepPointerView) findViewById(R.id.stup_point3);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both buttons share this listener, so the branch is chosen by the id of the clicked view.
        if (id == R.id.home_back) {
            startToMain(0);
        } else if (id == R.id.order_detail) {
            // Passes the shared order number. It stays valid only until this screen closes,
            // since onDestroy clears it.
            toOrderDetail(ABLEStaticUtils.OrderNo);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared order number when the screen closes (not when it is recreated, as on
        // rotation) so a later result screen cannot show this order. Any screen opened from here
        // must copy the number before this screen is closed.
        if (isFinishing())
            ABLEStaticUtils.OrderNo = "";
    }
    private void setLang(){
        paySuccess.setText(AppConstants.appStrMap.get("paySuccess"));
        // The text is the label, a colon, then the number. With the label "Order No" and OrderNo
        // "A1" it reads "Order No:A1".
        orderNo.setText(AppConstants.appStrMap.get("OrderNumber")+":"+ABLEStaticUtils.OrderNo);
        orderSubmit.setText(AppConstants.appStrMap.get("submitOrder"));
        orderSuccess.setText(AppConstants.appStrMap.get("uploadData"));
        orderReceipt.setText(AppConstants.appStrMap.get("waitForTheReceipt"));
        homeBack.setText(AppConstants.appStrMap.get("backToHome"));
        orderDetail.setText(AppConstants.appStrMap.get("orderDetails"));
    }
    /**
     * Receives the order number that is current when the detail button is tapped. Each subclass
     * decides how the detail view is opened.
     */
    public abstract void toOrderDetail(String str);
}
