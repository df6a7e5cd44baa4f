/*
 * Shows the screen that follows a cash-on-delivery order. It builds the themed layout, fills the
 * labels from the shared string map and marks the first two of three progress steps, with the
 * middle step labelled as merchant processing. On creation it posts CloseThisEvent and
 * OrderListRefreshEvent to the default EventBus. The order number shown and passed on comes from
 * the static ABLEStaticUtils.OrderNo, which must be set before this screen starts and is reset in
 * onDestroy.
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
 * description:货到付款支付成功后的活动类
 */
public abstract class ABLECashOnDeliveryResultActivity extends ABLENavigationActivity implements View.OnClickListener {
    Toolbar myToolbar;
    TextView paySuccess,orderNo,orderSubmit,orderSuccess,orderReceipt;
    Button homeBack,orderDetail;
    LinearLayout rootView;
    /**
     * These views are assigned in initViews. onCreate then selects the first two and leaves the
     * third unselected.
     */
    StepPointerView stupPoint1,stupPoint2,stupPoint3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_cash_on_delivery);
        // This runs right after setContentView, because findViewById can only locate these views
        // once the layout is set.
        initViews();
        // The same theme color string is parsed three times. An unparseable value makes
        // Color.parseColor throw and stops onCreate.
        rootView.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
        homeBack.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
        orderDetail.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
        setToobarAndTitle(myToolbar, AppConstants.appStrMap.get("TransactionComplete"));
        setLang();
        // Two of the three steps are selected here, unlike the bank-transfer screen, which selects
        // only the first.
        stupPoint1.setSelect(true);
        stupPoint2.setSelect(true);
        stupPoint3.setSelect(false);
        // These are posted once per creation, so a recreated screen (for example after rotation)
        // posts both events again.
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
        // The clicked view's id picks the branch. Ids other than the two buttons do nothing.
        if (id == R.id.home_back) {
            startToMain(0);
        } else if (id == R.id.order_detail) {
            toOrderDetail(ABLEStaticUtils.OrderNo);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared order number to empty when the screen closes (not when it is
        // recreated, as on rotation) so the next result screen does not reuse it. Later readers
        // get "" rather than null.
        if (isFinishing())
            ABLEStaticUtils.OrderNo = "";
    }

    private void setLang(){
        paySuccess.setText(AppConstants.appStrMap.get("paySuccess"));
        // The number is read once at creation. A later change to OrderNo does not update this
        // text, but the detail button reads the current value.
        orderNo.setText(AppConstants.appStrMap.get("OrderNumber")+":"+ABLEStaticUtils.OrderNo);
        orderSubmit.setText(AppConstants.appStrMap.get("submitOrder"));
        // The middle step is labelled with the "MerchantProcessing" text rather than the upload
        // text used for bank transfer.
        orderSuccess.setText(AppConstants.appStrMap.get("MerchantProcessing"));
        orderReceipt.setText(AppConstants.appStrMap.get("waitForTheReceipt"));
        homeBack.setText(AppConstants.appStrMap.get("backToHome"));
        orderDetail.setText(AppConstants.appStrMap.get("orderDetails"));
    }
    /**
     * Each subclass must implement this to open the detail view for the given order number.
     */
    public abstract void toOrderDetail(String str);
}
