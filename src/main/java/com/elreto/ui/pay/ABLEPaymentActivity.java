/*
 * Runs the pay-method screen for one order: it shows the order amount, lists the available pay
 * ways and acts on the next button. onCreate resets the shared order description and reads the
 * order id and number from the Intent. It then builds a PayPresenter with this view, sets up the
 * views and calls presenter.payWithWechat and requestPrePay. The presenter answers through the
 * PayView methods at the end, which feed the show methods here. payFlag, set from the first listed
 * way or a tapped one, decides which branch onClick takes. Subclasses supply the PayPal start and
 * the wait, web payment and result screens.
 */
package com.elreto.ui.pay;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreto.base.adapter.pay.PayStyleAdapter;
import com.elreto.base.event.CloseActivityEvent;
import com.elreto.base.log.LogUtil;
import com.elreto.base.model.member.OrderDetailBeanV7;
import com.elreto.base.model.pay.PayStyleBean;
import com.elreto.base.model.pay.PrePay;
import com.elreto.base.ui.ABLENavigationActivity;
import com.elreto.base.util.ABLESharedPreferencesUtils;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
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

public abstract class ABLEPaymentActivity extends ABLENavigationActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PayView {

    TextView orderMoney, finalMoney, totalLabel, payStyleLabel, emptyText;
    ScrollListView paymentList;
    Button nextButton;

    PayStyleAdapter adapter;
    private PayNavigator presenter;

    private View emptyPage;

    /**
     * orderId and orderNo come from the launching Intent, while orderAmount stays null until
     * showOrderDetail sets it; the PayPal branch of onClick passes it on as it stands.
     */
    private String orderId, orderNo, orderAmount;

    private OrderDetailBeanV7 orderDetail;

    /**
     * Passed to PayPresenter at creation and never changed in this class, so the presenter is
     * always given 0.
     */
    private int mode = 0;

    private ProgressDialog progressDialog;

    /**
     * Registered with an app id only inside sendWeChatPayReq, right before each request is sent.
     */
    final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
    /**
     * While this is empty, onClick matches no case and shows the selectValidPayment toast.
     */
    private String payFlag = "";

    private void initView() {

        orderMoney = findViewById(R.id.paymaent_order_money);
        final TextView poundMoney = findViewById(R.id.payment_poundage_money);
        paymentList = findViewById(R.id.payment_list_view);
        finalMoney = findViewById(R.id.paymaent_final_money);
        nextButton = findViewById(R.id.paymaent_next);
        nextButton.setOnClickListener(this);

        RelativeLayout payNext = findViewById(R.id.paymaent_next_layout);

        totalLabel = findViewById(R.id.pay_total);
        payStyleLabel = findViewById(R.id.pay_style);
        emptyPage = findViewById(R.id.empty_page);
        emptyText = findViewById(R.id.empty_tv);

        setIcon();
        setLang();

        setNavigationBar(findViewById(R.id.public_title_layout), LanguageDaoUtils.getStrByFlag(this, "paymentMethod"));

        paymentList.setOnItemClickListener(this);

        ABLESharedPreferencesUtils.setwxpayCountTip(this, "");
    }

    private void setIcon() {
        nextButton.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor()));
        nextButton.setTextColor(AppInfoUtils.getButtonTextColor());
    }

    /**
     * Texts are looked up by key, so the screen follows the stored language. The empty-page text
     * is the No text joined directly to the paymentMethod text, with no space added.
     */
    private void setLang() {
        totalLabel.setText(LanguageDaoUtils.getStrByFlag(this, "orderAmount"));
        payStyleLabel.setText(LanguageDaoUtils.getStrByFlag(this, "paymentMethod"));
        nextButton.setText(LanguageDaoUtils.getStrByFlag(this, "payment"));

        emptyText.setText(LanguageDaoUtils.getStrByFlag(this, "No") + LanguageDaoUtils.getStrByFlag(this, "paymentMethod"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is handed to the presenter with its codes. That includes the PayPal
        // activity's request code 1 from startPayPalPayment.
        presenter.handleActivityResult(this, data, requestCode, resultCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ABLEStaticUtils.setOrderDesc("", "");
        setContentView(R.layout.able_activity_payment);

        orderId = getIntent().getStringExtra("orderId");
        orderNo = getIntent().getStringExtra("orderNo");

        // Built before initView and the presenter calls below, since those calls and the list's
        // click handling all go through presenter.
        presenter = new PayPresenter(this, orderId, mode);

        initView();

        presenter.payWithWechat(this, orderId);
        presenter.requestPrePay(this);

        // Unregistered in onDestroy. While registered, a CloseActivityEvent posted on the default
        // bus finishes this screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the PayPal service started in startPayPalPayment. Stopping a service that is not
        // running has no effect.
        stopService(new Intent(this, PayPalService.class));
        // 反注册 EventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.paymaent_next) {

            // When the shared order id is still empty, this order's id is stored together with
            // whatever order number the store already holds.
            if (TextUtils.isEmpty(ABLEStaticUtils.getOrderId())) {
                ABLEStaticUtils.setOrderDesc(orderId, ABLEStaticUtils.getOrderNo());
            }

            // payFlag is matched exactly, case included. Only PayPal is started from this
            // activity, through the subclass; every other listed flag goes to a presenter call. An
            // unknown or empty flag shows a toast.
            switch (payFlag) {
                case "CashOnDelivery":
                    presenter.payOrder(this, orderId, orderDetail);
                    break;
                case "WeChat":
                    presenter.payWithBalance(this, orderId);
                    break;
                case "Alipay":
                    presenter.payWithCard(this, orderId);
                    break;
                case "ForeignAliPay":
                    presenter.payWithAlipay(this, orderId);
                    break;
                case "AlipayGlobalHkUser":
                    presenter.payWithPayPal(this, orderId);
                    break;
                case "AlipayGlobalCnUser":
                    presenter.payWithCod(this, orderId);
                    break;
                case "PayPal":
                    startPayPal(orderId, orderNo, orderAmount);
                    break;
                case "PurchaseOrder":
                    presenter.payOrderLater(this, orderId, orderDetail);
                    break;
                case "BankTransfer":
                    presenter.payWithToken(this, orderId, payFlag);
                    break;
                default:
                    ABLEToastUtils.showToast(this, LanguageDaoUtils.getStrByFlag(this, "selectValidPayment"));
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the tapped position reaches the presenter. payFlag changes later only through
        // onPayStyleSelected or showPayStyles.
        presenter.loadPayStyle(position);
    }

    @Subscribe
    public void onEvent(CloseActivityEvent event) {
        finish();
    }

    public abstract void startPayPal(String id, String orderNo, String orderAmount);

    /**
     * Stores the flag that onClick reads, gives the adapter the new data and repeats
     * payWithVoucher with that flag. adapter is made in showPayStyles, so the pay ways must have
     * been shown first.
     */
    public void onPayStyleSelected(PayStyleBean payStyleBean, String payFlag) {
        this.payFlag = payFlag;
        adapter.setData(payStyleBean);
        LogUtil.verbose("tag_ABLEPaymentActivity", "payFlag:" + payFlag);
        presenter.payWithVoucher(this, orderId, payFlag);
    }

    /**
     * Keeps the detail for the CashOnDelivery and PurchaseOrder branches of onClick and stores the
     * order id and number in the shared store. Example: with a money-order value of 120.00, the
     * paid line shows the translated label, a full-width colon and 120.00 in red.
     */
    public void showOrderDetail(OrderDetailBeanV7 orderDetailBean) {
        this.orderDetail = orderDetailBean;

        OrderDetailBeanV7.OrderDetailData data = orderDetailBean.data;
        ABLEStaticUtils.setOrderDesc(data.orderId, data.orderNo);
        orderAmount = orderDetailBean.data.getMoneyOrder();

        orderMoney.setText(orderDetailBean.data.getMoneyOrder());
        finalMoney.setText(Html.fromHtml(LanguageDaoUtils.getStrByFlag(ABLEPaymentActivity.this, "TheAmountActuallyPaid") + "：" + "<font color='#EE0000'>" + orderDetailBean.data.getMoneyOrder() + "</font>"));
    }

    @Override
    public void showPrePay(PrePay prePay) {
        // Overwrites the paid line set by showOrderDetail with the pre-pay total, so whichever
        // callback arrives last decides what is shown.
        final String totalAmount = prePay.data.totalPriceStr;
        finalMoney.setText(Html.fromHtml(LanguageDaoUtils.getStrByFlag(ABLEPaymentActivity.this, "TheAmountActuallyPaid") + "：" + "<font color='#EE0000'>" + totalAmount + "</font>"));

    }

    public void showEmptyPage() {

        emptyPage.setVisibility(View.VISIBLE);
    }

    /**
     * The list must hold at least one entry, since the first entry's Flag becomes payFlag. The
     * adapter is built once, from the first bean shown; later calls only ask it to redraw.
     */
    public void showPayStyles(PayStyleBean payStyleBean) {
        emptyPage.setVisibility(View.GONE);
        // the first payment method is selected by default
        payFlag = payStyleBean.data.get(0).Flag;
        if (adapter == null) {
            adapter = new PayStyleAdapter(this, payStyleBean);
            paymentList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // Makes for the default flag the same presenter call that onPayStyleSelected makes for a
        // tapped one.
        presenter.payWithVoucher(this, orderId, payFlag);
    }

    public void showWaitPage() {
        launchWaitPage();
    }

    public void showWebPayment() {
        launchWebPayment();
    }

    public void showPayResult() {
        launchPayResult();
    }

    public abstract void launchPayResult();

    public abstract void launchWebPayment();

    public abstract void launchWaitPage();

    /**
     * Starts PayPalService with the configuration first, then opens PaymentActivity with the same
     * configuration and the payment under request code 1. The result comes back through
     * onActivityResult to the presenter.
     */
    public void startPayPalPayment(PayPalConfiguration configuration, PayPalPayment amount) {
        Intent intent = new Intent(this, PayPalService.class);
        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", configuration);
        startService(intent);
        intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", configuration);
        intent.putExtra("com.paypal.android.sdk.payment", amount);
        startActivityForResult(intent, 1);
    }

    /**
     * Exceptions are caught and printed, so a call before any dialog exists, while progressDialog
     * is null, does not crash.
     */
    public void dismissProgressDialog() {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call makes a new dialog and overwrites the reference, so dismissProgressDialog can
     * reach only the latest one.
     */
    public void showProgressDialog() {
        try {
            progressDialog = ProgressDialog.show(this, "", LanguageDaoUtils.getStrByFlag(this, "TransactionComplete"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendWeChatPayReq(PayReq req, String wxappId) {
        // The app id is registered again on every request, just before sending it.
        wxApi.registerApp(wxappId);
        wxApi.sendReq(req);
        Log.e("tag_ABLEPaymentActivity", "得到微信支付req：" + req.toString());
        Log.e("tag_ABLEPaymentActivity", "得到微信支付appId：" + wxappId);
    }

    /*
     * PayView's names for the steps above, as the pay flow calls them: the order detail, the pay
     * ways (none: the empty page), the chosen way, the progress dialog, the SDK hand-offs, and the
     * outcome of a pay way (paid, bank transfer, cash on delivery or purchase order).
     */
    @Override
    public void onOrderDetail(OrderDetailBeanV7 orderDetailBean) {
        showOrderDetail(orderDetailBean);
    }

    @Override
    public void showPayStyle(PayStyleBean payStyleBean) {
        showPayStyles(payStyleBean);
    }

    @Override
    public void showContent() {
        showEmptyPage();
    }

    @Override
    public void onPayStyleResult(PayStyleBean payStyleBean, String payFlag) {
        onPayStyleSelected(payStyleBean, payFlag);
    }

    @Override
    public void hideLoading() {
        showProgressDialog();
    }

    @Override
    public void showLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onPayPalStart(PayPalConfiguration configuration, PayPalPayment payment) {
        startPayPalPayment(configuration, payment);
    }

    @Override
    public void onWechatPayStart(PayReq req, String wxappId) {
        sendWeChatPayReq(req, wxappId);
    }

    @Override
    public void onRetry() {
        showPayResult();
    }

    @Override
    public void showFailure() {
        showWebPayment();
    }

    @Override
    public void showEmpty() {
        showWaitPage();
    }
}
