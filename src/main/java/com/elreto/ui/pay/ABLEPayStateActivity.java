/*
 * Polls the server for an order's payment status. onCreate shows the order number and amount from
 * the intent and, when an orderId is present, shows a progress dialog and sends the first query.
 * Every query outcome, error or success, goes to checkPayStatus. That method either schedules the
 * next query after retryIntervalMillis or, once retryCount reaches zero, dismisses the dialog and
 * calls openOrderDetail. A paid status or the back key sets retryCount to zero, so the next check
 * ends the loop.
 */
package com.elreto.ui.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.elreto.base.request.CommonParams;
import com.elreto.base.request.HttpHelper;
import com.elreto.base.request.ResponseCallback;
import com.elreto.base.ui.ABLENormalActivity;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;

/**
 * 查询订单状态的页面
 */
public abstract class ABLEPayStateActivity extends ABLENormalActivity {

    //orderId
    private String orderId;
    private String orderNo;
    private String orderPrice;

    private TextView orderIdText;
    private TextView orderPriceText;

    /**
     * Counts the queries left after the first one. With 19 and a 2000 ms interval, an unpaid order
     * is queried 20 times over about 38 seconds plus request time before openOrderDetail is
     * called.
     */
    private int retryCount = 19;
    private long startTime = 0;

    private long retryIntervalMillis = 2000;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.paypal_state_layout);

        orderIdText = findViewById(R.id.tv_order_id);
        orderPriceText = findViewById(R.id.tv_order_price);

        setNavigationBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout), "");
        orderId = getIntent().getStringExtra("orderId");
        orderNo = getIntent().getStringExtra("orderNo");
        orderPrice = getIntent().getStringExtra("orderPrice");
        if (!TextUtils.isEmpty(orderNo))
            orderIdText.setText(LanguageDaoUtils.getStrByFlag(this, "OrderNumber") + ":" + orderNo);
        if (!TextUtils.isEmpty(orderPrice))
            orderPriceText.setText(LanguageDaoUtils.getStrByFlag(this, "orderAmount") + ":" + orderPrice);
        //开始查询
        if (!TextUtils.isEmpty(orderId)) {
            runOnUiThread(() -> DiaLogUtils.showProgress(this, LanguageDaoUtils.getStrByFlag(this, "Orderwaiting")));
            queryOrderStatus(this, orderId);
        }
    }

    /**
     * 按返回键时将剩余次数清零，不再继续查询
     *
     * @param keyCode keyCode
     * @param event   event
     * @return bool
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            retryCount = 0;
            // The back key does not stop the request already in flight. When it returns,
            // checkPayStatus sees zero, dismisses the dialog and opens the order detail instead of
            // querying again.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void checkPayStatus() {
        // Zero or below means stop: either the retries ran out, or a paid status or back press
        // zeroed the count.
        if (retryCount <= 0) {
            runOnUiThread(DiaLogUtils::dismissProgress);
            openOrderDetail(orderId);
        } else {
            retryCount--;
            // The count is decremented before scheduling. The next query runs on the main handler
            // after the interval, using the orderId field.
            ResponseCallback.mainHandler.postDelayed(() -> queryOrderStatus(this, orderId), retryIntervalMillis);
        }
    }

    /**
     * 查询订单状态
     *
     * @param context context
     * @param orderId orderId
     */
    public void queryOrderStatus(Context context, String orderId) {
        Map<String, String> param = CommonParams.buildParamsWithVersion(context);
        // Concatenating with an empty string turns a null id into the text "null" rather than a
        // null parameter.
        param.put("orderId", orderId + "");
        HttpHelper.get("https://api.elreto.cn/elreto/api/order/GetOrderStatus?", param, new ResponseCallback.StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                checkPayStatus();
            }

            @Override
            public void onSuccess(String string) {
                // A null body counts as a failed attempt and uses up a retry, just like an error.
                if (string == null) {
                    checkPayStatus();
                    return;
                }
                PaymentHolder holder;
                try {
                    holder = new Gson().fromJson(string, PaymentHolder.class);
                    if (holder == null) {
                        checkPayStatus();
                        return;
                    }
                    // A paid order ends the queries at once.
                    if (holder.getConfig().getStatus() == 1) {
                        retryCount = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    //出错结束
                    checkPayStatus();
                    return;
                }
                // Reached for both paid and unpaid status. For a paid order retryCount is already
                // zero, so this call ends the polling and opens the order detail.
                checkPayStatus();
            }
        });
    }

    /**
     * Subclasses open the order detail once polling stops, whatever the final status was.
     */
    public abstract void openOrderDetail(String orderId);
}
