/*
 * Shows a completion screen for orders paid by another method. It registers the screen with
 * ABLEManageApplication, builds the themed layout and reads an int flag from the launching intent.
 * For every flag value it sets the title and labels, marks two of three steps and posts
 * CloseThisEvent and OrderListRefreshEvent to the default EventBus. The order number comes from
 * the static ABLEStaticUtils.OrderNo, which must be set beforehand and is cleared in onDestroy
 * when the screen finishes. Subclasses implement toOrderDetail.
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

public abstract class ABLEPayOtherResultActivity extends ABLENavigationActivity implements View.OnClickListener {

    Toolbar myToolbar;
    TextView paySuccess,orderNo,orderSubmit,orderSuccess,orderReceipt;
    Button homeBack,orderDetail;
    LinearLayout rootView;
    StepPointerView stupPoint1,stupPoint2,stupPoint3;
    /**
     * Holds the int extra read in onCreate. It is set before the switch and is not read anywhere
     * else in this class.
     */
    private int flag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is passed to the application instance before the layout is inflated, so it is
        // registered even if a later step throws.
        ABLEManageApplication.getInstance().addActivity(this);
        setContentView(R.layout.able_activity_pay_other_result);
        initViews();
        rootView.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
        homeBack.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
        orderDetail.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
        // The extra is looked up under the key "falg", as written. A launch without that extra
        // yields 0.
        flag=this.getIntent().getIntExtra("falg",0);
        // The switch has only a default branch, so every flag value, including 0, runs the same
        // setup.
        switch (flag){
            default:
                setToobarAndTitle(myToolbar, AppConstants.appStrMap.get("TransactionComplete"));
                setLang();
                stupPoint1.setSelect(true);
                stupPoint2.setSelect(true);
                stupPoint3.setSelect(false);
                EventBus.getDefault().post(new CloseThisEvent());
                // Both events are posted only after the labels and steps are set, inside the
                // single branch.
                EventBus.getDefault().post(new OrderListRefreshEvent());
                break;
        }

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
        // The id of the tapped view selects the action. Other ids fall through and nothing
        // happens.
        if (id == R.id.home_back) {
            startToMain(0);
        } else if (id == R.id.order_detail) {
            toOrderDetail(ABLEStaticUtils.OrderNo);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared order number when this screen closes (not when it is recreated, as on
        // rotation), so it is empty for any later reader.
        if (isFinishing())
            ABLEStaticUtils.OrderNo = "";
    }

    private void setLang(){
        // The headline uses the "TransactionComplete" text, the same string as the toolbar title,
        // not "paySuccess".
        paySuccess.setText(AppConstants.appStrMap.get("TransactionComplete"));
        // The text is the label, a colon, then the number. With the label "Order No" and OrderNo
        // "77" it reads "Order No:77".
        orderNo.setText(AppConstants.appStrMap.get("OrderNumber")+":"+ABLEStaticUtils.OrderNo);
        orderSubmit.setText(AppConstants.appStrMap.get("submitOrder"));
        orderSuccess.setText(AppConstants.appStrMap.get("MerchantProcessing"));
        orderReceipt.setText(AppConstants.appStrMap.get("waitForTheReceipt"));
        homeBack.setText(AppConstants.appStrMap.get("backToHome"));
        orderDetail.setText(AppConstants.appStrMap.get("orderDetails"));
    }
    /**
     * Subclasses receive the order number current at the time of the tap and decide how to show
     * its details.
     */
    public abstract void toOrderDetail(String str);
}
