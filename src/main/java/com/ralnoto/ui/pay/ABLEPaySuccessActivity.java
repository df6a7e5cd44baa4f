/*
 * Shows the completion screen after a successful payment. It registers the screen with
 * ABLEManageApplication, inflates the layout, applies the theme color and fills the labels from
 * the shared string map. It marks two of three progress steps and posts CloseThisEvent and
 * OrderListRefreshEvent to the default EventBus. The order number is read from the static
 * ABLEStaticUtils.OrderNo, which must be set before launch and is cleared in onDestroy when the
 * screen finishes. The detail button hands that number to the subclass through toOrderDetail.
 */
package com.ralnoto.ui.pay;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoto.base.app.ABLEManageApplication;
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
 * Abstract: a subclass must provide toOrderDetail before this screen can be started.
 */
public abstract class ABLEPaySuccessActivity extends ABLENavigationActivity implements View.OnClickListener {
    Toolbar myToolbar;
    TextView paySuccess,orderNo,orderSubmit,orderSuccess,orderReceipt;
    Button homeBack,orderDetail;
    LinearLayout rootView;
    StepPointerView stupPoint1,stupPoint2,stupPoint3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens first, right after super.onCreate, before any view exists.
        ABLEManageApplication.getInstance().addActivity(this);
        setContentView(R.layout.able_activity_pay_success);
        // Views are looked up only after setContentView; reordering these two calls would leave
        // every field null.
        initViews();
        rootView.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
        homeBack.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
        orderDetail.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
        setToobarAndTitle(myToolbar, AppConstants.appStrMap.get("TransactionComplete"));
        setLang();
        // The first two steps are selected and the third is left unselected, the same as on the
        // cash-on-delivery screen.
        stupPoint1.setSelect(true);
        stupPoint2.setSelect(true);
        stupPoint3.setSelect(false);
        // The events are posted after the screen is fully set up. The subscribers decide what
        // closes or refreshes.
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
        if (id == R.id.home_back) {
            startToMain(0);
        } else if (id == R.id.order_detail) {
            // This passes whatever OrderNo holds now. Once a finishing screen has run onDestroy,
            // the value is "".
            toOrderDetail(ABLEStaticUtils.OrderNo);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the shared order number when the screen closes (not when it is recreated, as on
        // rotation). Anything that needs it after this screen closes must have read it already.
        if (isFinishing())
            ABLEStaticUtils.OrderNo = "";
    }
    private void setLang(){

        paySuccess.setText(AppConstants.appStrMap.get("paySuccess"));
        // The number is read once here. With the label "Order No" and OrderNo "B2" the text reads
        // "Order No:B2".
        orderNo.setText(AppConstants.appStrMap.get("OrderNumber")+":"+ABLEStaticUtils.OrderNo);
        orderSubmit.setText(AppConstants.appStrMap.get("submitOrder"));
        // The middle step reuses the "paySuccess" text, the same string as the headline above.
        orderSuccess.setText(AppConstants.appStrMap.get("paySuccess"));
        orderReceipt.setText(AppConstants.appStrMap.get("waitForTheReceipt"));
        homeBack.setText(AppConstants.appStrMap.get("backToHome"));
        orderDetail.setText(AppConstants.appStrMap.get("orderDetails"));
    }
    /**
     * Each subclass implements this to open the detail view for the given order number.
     */
    public abstract void toOrderDetail(String str);

}
