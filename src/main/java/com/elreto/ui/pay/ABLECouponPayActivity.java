/*
 * Shows the payment screen for a coupon order. onCreate reads orderId and price from the launching
 * intent, builds a PayPresenter with them and asks it for the pay styles. The presenter answers
 * through the PayView callbacks, which fill the list adapter, store the chosen flag in payFlag and
 * show the amount due. The next button then dispatches on payFlag to one of the presenter's pay
 * methods. PayPal and WeChat payments start through onPayPalStart and onWechatPayStart, and PayPal
 * results come back to the presenter through onActivityResult. The screen listens on EventBus from
 * initViews until onDestroy, and it closes itself when a CloseActivityEvent arrives.
 */
package com.elreto.ui.pay;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.custom.vg.list.CustomListViewListener;
import com.elreto.base.adapter.pay.PayStyleAdapter;
import com.elreto.base.event.CloseActivityEvent;
import com.elreto.base.log.LogUtil;
import com.elreto.base.model.member.OrderDetailBeanV7;
import com.elreto.base.model.pay.PayStyleBean;
import com.elreto.base.model.pay.PrePay;
import com.elreto.base.ui.ABLENavigationActivity;
import com.elreto.base.util.ABLESharedPreferencesUtils;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.base.view.scroll.ScrollListView;
import com.elreto.ui.pay.flow.PayNavigator;
import com.elreto.ui.pay.flow.PayPresenter;
import com.elreto.ui.pay.flow.PayView;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 优惠券支付类
 */
public abstract class ABLECouponPayActivity extends ABLENavigationActivity implements View.OnClickListener, CustomListViewListener, PayView, AdapterView.OnItemClickListener {

    Button nextButton;
    TextView payTotalText, payStyleText, orderMoneyText, finalMoneyText, emptyText;
    ScrollListView payStyleListView;
    /**
     * Both values come from intent extras in onCreate and may be null. price is shown only when it
     * is non-empty, and orderId is passed unchanged to every presenter call.
     */
    private String price, orderId;
    private PayNavigator presenter;
    private View emptyPage;

    /**
     * This dialog is shared by the PayPal branch of onClick and by the showLoading and hideLoading
     * callbacks. It stays null until one of them shows a dialog, so a dismiss before any show
     * throws and is caught in showLoading.
     */
    private ProgressDialog progressDialog;
    //支付方法
    private int payType = 1;
    /**
     * Holds the flag string of the selected pay style. It stays empty until the presenter reports
     * one, and an empty or unknown value sends onClick to its default toast.
     */
    private String payFlag = "";

    /**
     * The adapter is created on the first onPayStyleSelected. Later results only refresh it
     * through notifyDataSetChanged or setData.
     */
    PayStyleAdapter adapter;

    /**
     * Created when the field is initialised, with this activity as context and no app id. An app
     * id is registered only when a WeChat payment starts.
     */
    final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_payment);
        orderId = getIntent().getStringExtra("orderId");
        price = getIntent().getStringExtra("price");
        // The presenter must exist before the request below and before any list click, because
        // both go through it.
        presenter = new PayPresenter(this, orderId, payType);
        initViews();
        // Starts the pay-style load. Its results arrive later through the PayView callbacks such
        // as onPayStyleSelected.
        presenter.requestPayStyles(this);
    }

    private void initViews() {
        payTotalText = findViewById(R.id.pay_total);
        payStyleText = findViewById(R.id.pay_style);
        orderMoneyText = findViewById(R.id.paymaent_order_money);
        nextButton = findViewById(R.id.paymaent_next);
        nextButton.setOnClickListener(this);
        emptyText = findViewById(R.id.empty_tv);
        emptyPage = findViewById(R.id.empty_page);
        payStyleListView = findViewById(R.id.payment_list_view);
        payStyleListView.setOnItemClickListener(this);
        finalMoneyText = findViewById(R.id.paymaent_final_money);
        if (!TextUtils.isEmpty(price))
            orderMoneyText.setText(price);
        setIcon();
        setLang();
        setNavigationBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout), LanguageDaoUtils.getStrByFlag(this, "paymentMethod"));
        // Without this registration, onEvent would never receive the CloseActivityEvent that the
        // result screens post when they open. It is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Resets the wxpay count tip preference to an empty string each time the screen opens.
        ABLESharedPreferencesUtils.setwxpayCountTip(this, "");
    }

    private void setIcon() {
        // Color.parseColor throws on a malformed string, so the configured button colour must be a
        // valid colour such as #RRGGBB.
        nextButton.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor()));
        nextButton.setTextColor(AppInfoUtils.getButtonTextColor());
    }

    @SuppressLint("SetTextI18n")
    private void setLang() {
        payTotalText.setText(LanguageDaoUtils.getStrByFlag(this, "orderAmount"));
        payStyleText.setText(LanguageDaoUtils.getStrByFlag(this, "paymentMethod"));
        nextButton.setText(LanguageDaoUtils.getStrByFlag(this, "payment"));
        // Joins two localized strings with no separator: the "No" text followed directly by the
        // payment-method text.
        emptyText.setText(LanguageDaoUtils.getStrByFlag(this, "No") + LanguageDaoUtils.getStrByFlag(this, "paymentMethod"));
    }

    @Override
    public void onClick(View v) {
        // The branch is chosen by the flag last stored in payFlag. A click before any pay style
        // has loaded therefore falls to the default toast.
        if (v.getId() == R.id.paymaent_next) {
            //原生支付
            switch (payFlag) {
                case "Alipay":
                    presenter.payWithCard(this, orderId);
                    break;
                case "ForeignAliPay":
                    presenter.payWithAlipay(this, orderId);
                    break;
                case "PayPal":
                    // Any failure to show the dialog is printed and ignored, so the presenter call
                    // below still runs.
                    try {
                        progressDialog = ProgressDialog.show(this, "", LanguageDaoUtils.getStrByFlag(this, "loading"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    presenter.payWithUnionPay(this, orderId);
                    break;
                case "WeChat":
                    presenter.payWithBalance(this, orderId);
                    break;
                case "AlipayGlobalHkUser":
                    presenter.payWithPayPal(this, orderId);
                    break;
                case "AlipayGlobalCnUser":
                    presenter.payWithCod(this, orderId);
                    break;
                case "PurchaseOrder":
                    ABLEToastUtils.showToast(this, "無線下方式");
                    break;
                default:
                    ABLEToastUtils.showToast(this, LanguageDaoUtils.getStrByFlag(this, "selectValidPayment"));
                    break;

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every request and result code to the presenter unfiltered. This includes
        // request code 1, used for the PayPal PaymentActivity.
        presenter.handleActivityResult(ABLECouponPayActivity.this, data, requestCode, resultCode);
    }

    //付款
    @Override
    public void onPayPalStart(PayPalConfiguration payPalConfiguration, PayPalPayment payPalPayment) {
        // Starts PayPalService with the configuration first, then launches PaymentActivity for a
        // result with request code 1. The service is stopped again in onDestroy.
        Intent intent = new Intent(this, PayPalService.class);
        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", payPalConfiguration);
        startService(intent);
        Intent intent1 = new Intent(this, PaymentActivity.class);
        intent1.putExtra("com.paypal.android.sdk.paypalConfiguration", payPalConfiguration);
        intent1.putExtra("com.paypal.android.sdk.payment", payPalPayment);
        startActivityForResult(intent1, 1);
    }

    @Override
    public void onWechatPayStart(PayReq req, String wechatId) {
        // Registers the wechatId supplied by the presenter on every call, then sends the pay
        // request.
        wxApi.registerApp(wechatId);
        wxApi.sendReq(req);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the service started in onPayPalStart, and drops the EventBus registration made in
        // initViews.
        stopService(new Intent(this, PayPalService.class));
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(CloseActivityEvent event) {
        // Any CloseActivityEvent closes this screen, including the one posted by the coupon result
        // page when it opens.
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes only the row position. The presenter maps it to a pay style and reports back
        // through the PayView callbacks.
        presenter.loadPayStyle(position);
    }

    @Override
    public void showPrePay(PrePay prepay) {
        // NA.
    }

    @Override
    public void onPrePayLoaded(PrePay prepay) {
        // Builds HTML so the amount shows in red after the localized label. For example, a
        // totalPriceStr of 10.00 renders as the label, a full-width colon and a red 10.00.
        String payAmount = LanguageDaoUtils.getStrByFlag(this, "TheAmountActuallyPaid") + "：<font color='#EE0000'>" + prepay.data.totalPriceStr + "</font>";
        finalMoneyText.setText(Html.fromHtml(payAmount));
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showFailure() {
    }

    @Override
    public void onRetry() {
        // A retry hands control to the subclass's openCouponList.
        openCouponList();
    }

    /**
     * Subclasses decide which screen lists the coupons.
     */
    public abstract void openCouponList();

    @Override
    public void showLoading() {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        try {
            progressDialog = ProgressDialog.show(this, "", LanguageDaoUtils.getStrByFlag(this, "TransactionComplete"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showContent() {
        // . no op.
    }

    @Override
    public void onFinished() {
        // Makes the empty page visible. onPayStyleSelected hides it again when pay styles arrive.
        emptyPage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        // . no op.
    }

    @Override
    public void onPayStyleResult(PayStyleBean payStyleBean, String flag) {
        // Stores the flag reported by the presenter, pushes the bean into the adapter, and then
        // hands the flag back to the presenter through payWithSavedCard.
        payFlag = flag;
        adapter.setData(payStyleBean);
        LogUtil.verbose("優惠券支付---tag", "payFlag:" + payFlag);
        presenter.payWithSavedCard(this, orderId, flag);
    }

    @Override
    public void showPayStyle(PayStyleBean payStyleBean) {
        // . no op.
    }

    @Override
    public void onOrderDetail(OrderDetailBeanV7 v7) {
        // . no op.
    }

    @Override
    public void onPayStyleSelected(PayStyleBean payStyleBean) {
        emptyPage.setVisibility(View.GONE);
        // The first entry becomes the default selection, so the next button works without a row
        // tap. An empty data list throws here.
        payFlag = payStyleBean.data.get(0).Flag;
        if (adapter == null) {
            adapter = new PayStyleAdapter(this, payStyleBean);
            payStyleListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        Log.e("優惠券支付---tag", "支付方式為:" + payFlag);
        // Makes the same presenter call as onPayStyleResult, using the default flag.
        presenter.payWithSavedCard(this, orderId, payFlag);
    }

}
