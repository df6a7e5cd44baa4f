/*
 * Drives an order-confirmation screen: it takes the products passed in the launching intent, lets
 * the buyer choose a receive method, address, courier, delivery date and time slot, coupon and
 * points, asks ConfirmOrderPresenter for a new price after each change, and finally submits the
 * order. Presenter results arrive through the ConfirmOrderView overrides at the bottom, which
 * forward to the handlers above. Choices made on other screens arrive as EventBus events handled
 * by the onEvent methods. Every request is built by buildOrderParams from the shared selection
 * fields, so each handler updates those fields before it asks for a new price. Subclasses supply
 * payment, the coupon list, remark editing and address navigation through the abstract hooks.
 */
package com.elreto.ui.buy;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;

import com.elreto.base.adapter.product.OrderProductListAdapter;
import com.elreto.base.event.StringHolder;
import com.elreto.base.event.SmartCabinetAreaHolder;
import com.elreto.base.event.ReceiveMethodEvent;
import com.elreto.base.event.OrderListRefreshEvent;
import com.elreto.base.event.ZiQuAddressHolder;
import com.elreto.base.event.StringValueHolder;
import com.elreto.base.event.AddressHolder;
import com.elreto.base.event.ShopPickupInfo;
import com.elreto.base.event.SelectPickUpAddressEvent;
import com.elreto.base.event.CartUpdateEvent;
import com.elreto.base.event.ConfirmOrderAddressHolder;
import com.elreto.base.event.ShopHolder;
import com.elreto.base.event.CouponSelectEvent;
import com.elreto.base.event.ConfirmPickUpEvent;
import com.elreto.base.event.ClearInvalidGoodsEvent;
import com.elreto.base.log.LogUtil;
import com.elreto.base.model.ConfirmOrderAddressModel;
import com.elreto.base.model.ShopCartSubmitRequestBean;
import com.elreto.base.model.ShopPickupBean;
import com.elreto.base.model.ZiQuDetailedAddressBeanV2;
import com.elreto.base.model.buy.DeliverySendTimeBean;
import com.elreto.base.model.buy.ExpressCompanyBean;
import com.elreto.base.model.buy.SmartCabinetAreaBean;
import com.elreto.base.model.login.RegisterBean;
import com.elreto.base.model.member.AddressListBean;
import com.elreto.base.model.member.ComfirmOrderBeanV2;
import com.elreto.base.model.member.ConfirmOrderProductIdsModel;
import com.elreto.base.model.member.ProductForOrder;
import com.elreto.base.model.member.SendTypeBeanV6;
import com.elreto.base.model.member.SubmitOrderV5Bean;
import com.elreto.base.request.CommonParams;
import com.elreto.base.ui.ABLENavigationActivity;
import com.elreto.base.util.ABLESharedPreferencesUtils;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.CommonUtils;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.RegisterUtlis;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.ShopCartTotalPriceView;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.base.view.confirmorder.address.ConfirmOrderAddressViewV2;
import com.elreto.ui.buy.c.InvalidProductHandler;
import com.elreto.ui.buy.checkout.ConfirmOrderPresenter;
import com.elreto.ui.buy.checkout.ConfirmOrderView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registered on EventBus from onCreate until onDestroy. It is also the click listener for the
 * tappable rows wired in initView, for the points row and for the submit button, which get their
 * listeners only in onOrderPriceLoaded.
 */
public abstract class ABLEConfirmOrderActivityV2 extends ABLENavigationActivity implements ConfirmOrderView, View.OnClickListener {
    /**
     * Created in onCreate before initViews runs. Every load, price calculation, chooser dialog and
     * submission goes through it.
     */
    private ConfirmOrderPresenter presenter;
    /**
     * Product entries read from the intent extra "posChildProducts" and replaced by an empty list
     * when absent, so the field is not null after onCreate. It is sent as Gson JSON with
     * send-time, pickup and price requests. On submit, its first entry's pOSChildProductId is
     * passed along. ClearInvalidGoodsEvent may remove entries from it.
     */
    private ArrayList<ConfirmOrderProductIdsModel> productIds;
    /**
     * Cart request from the intent. jsonStr holds its Gson JSON, or "" when the bean is missing,
     * and is sent as "jsonStr" with every request. It therefore has to be serialized again after
     * the bean changes, as the ClearInvalidGoodsEvent handler does.
     */
    private ShopCartSubmitRequestBean shopCartRequest;
    private ComfirmOrderBeanV2 confirmOrderBean;
    /**
     * Courier id sent as shippingId only while the address model reports express delivery. An
     * empty value means no courier is chosen, and buildOrderParams then refuses to submit.
     */
    private String expressId = "";
    private String jsonStr;
    /**
     * Coupon choice from CouponSelectEvent. onOrderPriceLoaded clears the number, version and id
     * together when the server marks the coupon unusable. An empty number shows the "Unused"
     * label.
     */
    private String couponNumber = "";
    /**
     * Points to redeem, as decimal text. Empty means none, and buildOrderParams then sends "0".
     */
    private String useIntegralAmount = "";
    private String couponVersion = "";

    /**
     * Set when the buyer taps the courier row before any courier list has loaded.
     * onExpressCompanyLoaded then opens the chooser instead of picking the first courier itself,
     * and clears the flag after every load.
     */
    private boolean waitingExpress = false;
    private View orderLayoutGroup;
    private TextView remarkEdit, selectExpressTitle, expressText, sendDateValue, sendDateTitle, sendTimeValue, productsTitle, productsStr, freightTitle, freightTotal,
            surchargeTitle, surcharge, taxTitle, tax, integralTitle, integral, couponTitle, coupon, useCouponTitle, useCouponValue, useIntegralTitle, useIntegralValue,
            totalDiscountTitle, fullOfferTitle, fullOfferStr, remarkTitle;
    private View selectExpressLayout, sendDateLayout, sendTimeDivLayout, taxLayout, useIntegralLayout, couponLayout, useCouponLayout, totalDiscountLayout, fullOfferLayout,
            surchargeLayout, integralLayout, integralIcon;
    private RecyclerView productRecyclerView;
    private Button submitButton;
    private ExpressCompanyBean expressCompanyBean;
    private ShopCartTotalPriceView totalPriceView;
    private ConfirmOrderAddressViewV2 addressView;
    /**
     * Time slots from the last onSendTimeLoaded call. The slot chooser and onTimeSlotSelected
     * index into its timeData.
     */
    private DeliverySendTimeBean.DeliverySendTimeData deliverySendTimeData;
    /**
     * Id of the chosen slot, sent as timeId on submit. clearSendTime resets it to "" whenever the
     * date or slots change.
     */
    private String timeId = "";
    /**
     * May be null until a coupon event sets it. buildOrderParams adds it only when it is
     * non-empty.
     */
    private String couponId;
    /**
     * Day index handed to the date picker. It comes from the server's fastest index on each
     * send-time load or from the picker's fastest callback, and resetSendDate returns it to 0.
     */
    private int sendDateIndex = 0;
    /**
     * True after the picker reported a fastest-date choice. onDateSelected then only displays the
     * chosen date instead of reloading the slots. onSendTimeLoaded clears it.
     */
    private boolean hasCustomSendDate;

    /**
     * Called from onOrderRetry after a submit failure with one of the codes it handles, once the
     * verification state has been saved.
     */
    public abstract void onOrderSuccess();

    /**
     * Called from onOrderSubmitted when the server says the order cannot be paid right away, after
     * the order id and number are stored through ABLEStaticUtils.
     */
    public abstract void onOrderFailure();

    /**
     * Called on SelectPickUpAddressEvent with the current address model and the product list as
     * JSON.
     */
    public abstract void onAddressValueSet(ConfirmOrderAddressModel value, String productModels);

    /**
     * Called with the order id and order number when the submit result has canPay equal to 1.
     */
    public abstract void startPayment(String orderId, String orderSNY);

    /**
     * Called from the coupon row click, only when a price result with a non-empty moneyProducts
     * exists. The list is never null; an empty one is passed when the result has no coupons.
     */
    public abstract void openCouponList( String couponNumber, String moneyProducts, ArrayList<ComfirmOrderBeanV2.ConfirmOrderCoupon> couponList);

    /**
     * Called on ConfirmOrderAddressHolder with the event's address and the product list as JSON.
     */
    public abstract void onAddressValueChanged(ConfirmOrderAddressModel value, String productModels);

    /**
     * Called when the remark row is tapped, with its current text. The edited text comes back
     * later through a StringValueHolder or StringHolder event.
     */
    public abstract void onRemarkChanged(String remark);

    /**
     * Receives the value of a StringValueHolder event. This class does not write it into the
     * remark view itself.
     */
    public abstract void onRemarkSet(String remark);

    private void initViews() {
        initView();
    }

    private void refreshReceiveMethod() {
        // -1 makes updateReceiveMethod reload courier, send time and price whatever method is
        // selected, instead of only when it matches a given method.
        updateReceiveMethod(-1);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // The title and every label below come from LanguageDaoUtils flags, so the screen text
        // follows the stored language.
        setNavigationBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout), LanguageDaoUtils.getStrByFlag(this, "ConfirmOrder"));

        totalPriceView = (ShopCartTotalPriceView) findViewById(R.id.confirm_order_order_money);
        submitButton = (Button) findViewById(R.id.confirm_order_next);
        addressView = (ConfirmOrderAddressViewV2) findViewById(R.id.confirmOrderAddressView);
        productRecyclerView = (RecyclerView) findViewById(R.id.confirmOrderProductRv);
        orderLayoutGroup = findViewById(R.id.order_layout_group);
        // The order detail area stays hidden until a price result without invalid products
        // arrives.
        orderLayoutGroup.setVisibility(View.GONE);
        selectExpressLayout = findViewById(R.id.select_express_layout);
        selectExpressLayout.setOnClickListener(this);
        selectExpressTitle = (TextView) findViewById(R.id.select_express_title);
        expressText = (TextView) findViewById(R.id.express);
        sendDateLayout = findViewById(R.id.send_date_layout);
        sendDateLayout.setOnClickListener(this);
        sendDateTitle = (TextView) findViewById(R.id.send_date_title);
        sendDateValue = (TextView) findViewById(R.id.send_date_value);
        sendTimeDivLayout = findViewById(R.id.send_time_div_layout);
        sendTimeDivLayout.setOnClickListener(this);
        sendTimeValue = (TextView) findViewById(R.id.send_time_div_value);
        findViewById(R.id.moneyProductsStrLayout);
        productsTitle = (TextView) findViewById(R.id.moneyProductsStrTitle);
        productsStr = (TextView) findViewById(R.id.moneyProductsStr);
        findViewById(R.id.moneyFreightTotalLayout);
        freightTitle = (TextView) findViewById(R.id.moneyFreightTotalTitle);
        freightTotal = (TextView) findViewById(R.id.moneyFreightTotal);
        surchargeLayout = findViewById(R.id.moneySurchargeLayout);
        surchargeTitle = (TextView) findViewById(R.id.moneySurchargeTitle);
        surcharge = (TextView) findViewById(R.id.moneySurcharge);
        taxLayout = findViewById(R.id.moneyTaxLayout);
        taxTitle = (TextView) findViewById(R.id.moneyTaxTitle);
        tax = (TextView) findViewById(R.id.moneyTax);
        integralLayout = findViewById(R.id.moneyIntegralLayout);
        integralTitle = (TextView) findViewById(R.id.moneyIntegralTitle);
        integral = (TextView) findViewById(R.id.moneyIntegral);
        couponLayout = findViewById(R.id.moneyCouponLayout);
        couponTitle = (TextView) findViewById(R.id.moneyCouponTitle);
        coupon = (TextView) findViewById(R.id.moneyCoupon);
        useCouponLayout = findViewById(R.id.ues_coupon_layout);
        useCouponLayout.setOnClickListener(this);
        useCouponTitle = (TextView) findViewById(R.id.ues_coupon_title);
        useCouponValue = (TextView) findViewById(R.id.ues_coupon_value);

        // The points row gets its click listener in onOrderPriceLoaded, and only when points are
        // available.
        integralIcon = findViewById(R.id.ues_interger_icon);
        useIntegralLayout = findViewById(R.id.ues_interger_layout);

        useIntegralTitle = (TextView) findViewById(R.id.ues_interger_title);
        useIntegralValue = (TextView) findViewById(R.id.ues_interger_value);
        totalDiscountLayout = findViewById(R.id.moneyTotalDiscountLayout);
        fullOfferLayout = findViewById(R.id.moneyFullOfferLayout);
        totalDiscountTitle = (TextView) findViewById(R.id.moneyTotalDiscountTitle);
        TextView totalDiscountStr = (TextView) findViewById(R.id.moneyTotalDiscountStr);
        fullOfferTitle = (TextView) findViewById(R.id.moneyFullOfferTitle);
        fullOfferStr = (TextView) findViewById(R.id.moneyFullOfferStr);
        remarkTitle = (TextView) findViewById(R.id.remark_title);
        remarkEdit = (TextView) findViewById(R.id.remark_et);
        remarkEdit.setOnClickListener(this);

        setIcon();

        setLang();
    }

    private void updateReceiveMethod(int method) {
        // With a concrete method, the reload runs only if that method is the one currently
        // selected in the address view. For example, a ShopHolder event passes SELECT_STORE; if
        // home delivery is selected, the courier, time and price requests are skipped and only the
        // date title below is refreshed.
        if (method == -1 || addressView.getAddressModel().selectReceiveMethod == method) {
            // Dropping the old courier list makes a later tap on the courier row fetch a fresh
            // list for the new method.
            expressCompanyBean = null;
            //配送类型
            if (addressView.getAddressModel().hasExpress()) {
                selectExpressLayout.setVisibility(View.VISIBLE);
                // Passing false means the first courier is picked automatically in
                // onExpressCompanyLoaded, which then loads the send time and the price.
                loadExpressOptions(false);
            } else {
                selectExpressLayout.setVisibility(View.GONE);
                // Without a courier step, the slots load at once with an empty date, leaving the
                // server to choose the day.
                presenter.loadSendTime(this, getIntent().getStringExtra("isbuynow"), "", addressView.getAddressModel().selectReceiveMethod, addressView.getAddressModel().pickUpShopId, new Gson().toJson(productIds) + "");
                //如果不需要选择物流，直接计算订单即可
                presenter.calculateOrderPrice(this, getRequestParams());
            }
        }
        // Methods 1, 3 and 4 label the date row as a delivery date and method 2 as a pick-up date.
        // Any other value keeps the previous label.
        switch (addressView.getAddressModel().selectReceiveMethod) {
            case 1: // 送货上门
            case 3:
            case 4:
                sendDateTitle.setText(LanguageDaoUtils.getStrByFlag(this, "DeliveryDate"));
                break;
            /* 自提 */
            case 2:
                sendDateTitle.setText(LanguageDaoUtils.getStrByFlag(this, "PickUpDate"));
                break;
        }
    }

    private void setIcon() {
        //提交
        submitButton.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor()));
        submitButton.setTextColor(AppInfoUtils.getButtonTextColor());
    }

    private void setLang() {
        //提交
        submitButton.setText(LanguageDaoUtils.getStrByFlag(this, "ButtonSubmitOrder"));
        //选择快递标题
        selectExpressTitle.setText(LanguageDaoUtils.getStrByFlag(this, "ChooseExpressDelivery"));
        //商品合计
        productsTitle.setText(LanguageDaoUtils.getStrByFlag(this, "TheAmountOfGoods"));
        //*总运费
        freightTitle.setText(LanguageDaoUtils.getStrByFlag(this, "TotalShippingFee"));
        //*总其他费用
        surchargeTitle.setText(LanguageDaoUtils.getStrByFlag(this, "TotalAdditionalFee"));
        //*税金
        taxTitle.setText(LanguageDaoUtils.getStrByFlag(this, "saleTax"));
        //*积分
        integralTitle.setText(LanguageDaoUtils.getStrByFlag(this, "Integral"));
        couponTitle.setText(LanguageDaoUtils.getStrByFlag(this, "coupon"));
        //*使用优惠券
        useCouponTitle.setText(LanguageDaoUtils.getStrByFlag(this, "useACoupon"));
        useCouponValue.setText(LanguageDaoUtils.getStrByFlag(this, "Unused"));
        useIntegralTitle.setText(LanguageDaoUtils.getStrByFlag(this, "UsePoints"));
        //*备注
        remarkTitle.setText(LanguageDaoUtils.getStrByFlag(this, "Remark"));
        remarkEdit.setHint(LanguageDaoUtils.getStrByFlag(this, "DescriptionThisTransaction"));
        //*直降金额
        totalDiscountTitle.setText(LanguageDaoUtils.getStrByFlag(this, "Saved"));
        //* 满减总金额
        fullOfferTitle.setText(LanguageDaoUtils.getStrByFlag(this, "FullOffer"));
    }

    public void onAddressListFail() {
        // Without an address list the view falls back to its empty state, and the price is still
        // computed, with address "0" as buildOrderParams sends for an empty id.
        addressView.setDefaultAddress(null, true);
        presenter.calculateOrderPrice(this, getRequestParams());
    }

    public void onExpressCompanyFail() {
        // Clears every trace of the courier so buildOrderParams sends an empty shippingId, and
        // hides the date and slot rows so submission does not demand a date.
        expressCompanyBean = null;
        expressText.setText("");
        ABLEConfirmOrderActivityV2.this.expressId = "";
        waitingExpress = false;
        sendDateLayout.setVisibility(View.GONE);
        sendTimeDivLayout.setVisibility(View.GONE);
        //重新计算订单价格
        presenter.calculateOrderPrice(this, getRequestParams());
    }

    public void onSendTypeFail() {
        // With no usable send type the presenter shows the message and leaves the screen, so the
        // buyer cannot continue.
        presenter.showMessageAndExit(ABLEConfirmOrderActivityV2.this, LanguageDaoUtils.getStrByFlag(ABLEConfirmOrderActivityV2.this, "UnEnableDeliverypickup"));
    }

    public void onSendTimeFail() {
        // Hiding the date row matters at submit time, because buildOrderParams only requires a
        // delivery date while that row is visible.
        sendDateLayout.setVisibility(View.GONE);
        sendTimeDivLayout.setVisibility(View.GONE);
        clearSendTime();
    }

    public Map<String, String> getRequestParams() {
        // Plain price request: action stays "none" and no form checks run, so the result is never
        // null.
        return buildOrderParams(false, false, false);
    }

    /* 用来重置选择的时间 */
    public void clearSendTime() {
        // Clears the displayed date and slot together with timeId, so that a stale slot id is not
        // sent for a new date.
        sendDateValue.setText("");
        sendTimeValue.setText("");
        timeId = "";
    }

    public void resetSendDate() {
        // Shows the date row with an empty value and hides the slots. Until send times load again,
        // a submit is stopped by the missing-date check.
        sendDateLayout.setVisibility(View.VISIBLE);
        sendTimeDivLayout.setVisibility(View.GONE);
        sendDateIndex = 0;
        clearSendTime();
    }

    @Override
    public void onSendTypeLoaded(SendTypeBeanV6 data) {
        //配送方式正常显示
        addressView.setDeliveryType(data);
        //设置生成订单按钮tag,在提交时可以取值
        submitButton.setTag(data);
    }


    //region 事件操作
    @Override
    public void onAddressListLoaded(AddressListBean result) {
        // After the default address is applied, the branch depends on what the model now reports.
        // Home delivery reloads courier, time and price. With no delivery and no other method,
        // only the price is computed. Otherwise the price waits for a pickup load below.
        addressView.setDefaultAddress(result, true);
        if (addressView.getAddressModel().hasDelivery) {
            //刷新发货方式
            refreshReceiveMethod();
        } else {
            if (!addressView.getAddressModel().hasOtherDeliveryType()) {
                //没有其他配送方式,计算订单金额
                presenter.calculateOrderPrice(this, getRequestParams());
            }
        }
        /* 有其他配送方式且已有地址时
         * 加载对应的自提点、自提地址或智能柜
         * */
        if (addressView.getAddressModel().hasOtherDeliveryType() &&
                !ABLEStaticUtils.valueIsEmpty(true, addressView.getAddressModel().deliveryAddressId)) {
            //加载自提点
            if (addressView.getAddressModel().showPickOrStore == ConfirmOrderAddressModel.SELECT_STORE) {
                presenter.loadShopPickup(ABLEConfirmOrderActivityV2.this, new Gson().toJson(productIds), addressView.getAddressModel().deliveryAddressId);
            }
            //加载自提点地址
            else if (addressView.getAddressModel().showPickOrStore == ConfirmOrderAddressModel.SELECT_PICK) {
                presenter.loadDefaultZiquAddress(ABLEConfirmOrderActivityV2.this);
            }
            //加载智能柜
            else if (addressView.getAddressModel().showPickOrStore == ConfirmOrderAddressModel.SELECT_SMART) {
                presenter.loadDefaultSmartCabinetAddress(ABLEConfirmOrderActivityV2.this);
            }
        }
    }

    public void onSmartCabinetFail() {
    }

    //插入使用积分值
    @SuppressLint("SetTextI18n")
    @Override
    public void onPointsUsed(int points) {
        // Accepts 1 up to availableIntegral inclusive. With 500 available, 300 stores "300" and
        // reprices with action "integral". 0, a negative value or 600 falls to the else branch.
        if (!(points > confirmOrderBean.data.availableIntegral || points <= 0)) {
            useIntegralAmount = points + "";
            presenter.calculateOrderPrice(ABLEConfirmOrderActivityV2.this, buildOrderParams(false, true, false));
        } else {
            // A rejected amount only resets the label. A new price is requested only when points
            // were in use before, so that the server drops them.
            useIntegralValue.setText(LanguageDaoUtils.getStrByFlag(ABLEConfirmOrderActivityV2.this, "PointsAvailable") + ":" + confirmOrderBean.data.integralUseQuantity);
            //修改积分值为0
            if (!TextUtils.isEmpty(useIntegralAmount)) {
                useIntegralAmount = "";
                presenter.calculateOrderPrice(ABLEConfirmOrderActivityV2.this, buildOrderParams(false, true, false));
            }
        }
    }

    /*选择配送时间段*/
    public void onTimeSlotSelected(int selectedIndex) {
        // selectedIndex comes from the slot chooser built on the same deliverySendTimeData, so it
        // indexes that list.
        sendTimeValue.setText(deliverySendTimeData.timeData.get(selectedIndex).time);
        timeId = deliverySendTimeData.timeData.get(selectedIndex).timeId + "";
    }

    public void onFastestSendTimeSet(int index) {
        sendDateLayout.setVisibility(View.VISIBLE);
        sendTimeDivLayout.setVisibility(View.GONE);
        // The picker reports which day it chose. Marking the date as custom makes the following
        // onDateSelected show that date without requesting new slots.
        sendDateIndex = index;
        hasCustomSendDate = true;
        clearSendTime();
    }

    public void onExpressSelected(int selectedIndex) {
        // The index comes from the chooser built on expressCompanyBean. The new courier changes
        // the freight, so a price request follows.
        expressText.setText(expressCompanyBean.data.get(selectedIndex).ExpressName);
        ABLEConfirmOrderActivityV2.this.expressId = expressCompanyBean.data.get(selectedIndex).ExpressId;
        presenter.calculateOrderPrice(this, getRequestParams());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.remark_et) {
            onRemarkChanged(remarkEdit.getText().toString() + "");
        } else if (v.getId() == R.id.select_express_layout) { //选择快递公司
            // A missing, empty or null-first list means nothing can be shown yet. The flag tells
            // onExpressCompanyLoaded to open the chooser once the list arrives, instead of picking
            // the first courier.
            if (expressCompanyBean == null || expressCompanyBean.data == null || expressCompanyBean.data.size() <= 0 || expressCompanyBean.data.get(0) == null) {
                waitingExpress = true;
                loadExpressOptions(true);
            } else {
                presenter.showExpressChooser(ABLEConfirmOrderActivityV2.this, expressCompanyBean, expressText.getText().toString());
            }
        } else if (v.getId() == R.id.send_date_layout) {//选择配送日期
            // The shown date is split on "-" so the picker can preselect it. A year-month-day text
            // gives three parts, while empty text gives one empty part.
            String[] temp = sendDateValue.getText().toString().split("-");
            presenter.showDatePicker(ABLEConfirmOrderActivityV2.this, sendDateIndex, temp);
        } else if (v.getId() == R.id.send_time_div_layout) { //选择配送时间
            presenter.showSendTimeChooser(ABLEConfirmOrderActivityV2.this, deliverySendTimeData, sendTimeValue.getText().toString());
        } else if (v.getId() == R.id.ues_coupon_layout) { //优惠券列表选择
            // Without a priced order there is no product amount to check coupons against, so the
            // tap is ignored.
            if (confirmOrderBean != null && confirmOrderBean.data != null && !TextUtils.isEmpty(confirmOrderBean.data.moneyProducts)) {

                if (confirmOrderBean.data.couponList == null || confirmOrderBean.data.couponList.size() <= 0) {
                     openCouponList(ABLEConfirmOrderActivityV2.this.couponNumber, confirmOrderBean.data.moneyProducts, new ArrayList<>());
                } else {
                    openCouponList(ABLEConfirmOrderActivityV2.this.couponNumber, confirmOrderBean.data.moneyProducts, confirmOrderBean.data.couponList);
                }
            }
        } else if (v.getId() == R.id.ues_interger_layout) { //使用积分数量
            // Guards the dialog even though the listener is only attached when points were
            // available, since a later result may have set availableIntegral to 0.
            if (confirmOrderBean == null || confirmOrderBean.data == null ||
                    confirmOrderBean.data.availableIntegral <= 0) {
                return;
            }
            //通过数量判断是否可以使用积分
            int availableIntegral = confirmOrderBean.data.availableIntegral;
            presenter.showPointsInputDialog(ABLEConfirmOrderActivityV2.this, availableIntegral);
        } else if (v.getId() == R.id.confirm_order_next) {//下一步生成订单
            boolean sendType;
            try {
                // A null tag throws on the method call and a wrong type throws ClassCastException.
                // Both are treated as no delivery setting, so the buyer gets the exit message.
                SendTypeBeanV6 bean = (SendTypeBeanV6) submitButton.getTag();
                sendType = bean.hasSettingDelivery();
            } catch (Exception e) {
                e.printStackTrace();
                sendType = false;
            }
            if (sendType) {
                // formCheck true runs the submit validations. A null result means a toast already
                // explained what is missing, so nothing is sent.
                Map<String, String> params = buildOrderParams(false, false, true);
                if (params != null && productIds.size() > 0) {
                    presenter.submitOrder(ABLEConfirmOrderActivityV2.this, params, productIds.get(0).pOSChildProductId);
                }
            } else {
                presenter.showMessageAndExit(ABLEConfirmOrderActivityV2.this, LanguageDaoUtils.getStrByFlag(ABLEConfirmOrderActivityV2.this, "UnEnableDeliverypickup"));
            }
        }
    }

    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_confirm_order_v2);
        EventBus.getDefault().register(this);
        presenter = new ConfirmOrderPresenter(this);
        // The unchecked cast trusts the extra to be a serializable ArrayList of these models; any
        // other list type fails here.
        productIds = (ArrayList<ConfirmOrderProductIdsModel>) getIntent().getSerializableExtra("posChildProducts");

        shopCartRequest = (ShopCartSubmitRequestBean) getIntent().getSerializableExtra("ShopCartSubmitRequestBean");
        if (shopCartRequest != null) {
            // Serialized once up front so that every later request can send the cart as the same
            // JSON text.
            jsonStr = new Gson().toJson(shopCartRequest);
        }

        if (productIds == null) {
            productIds = new ArrayList<>();
        }
        if (TextUtils.isEmpty(jsonStr)) {
            jsonStr = "";
        }
        LogUtil.verbose("ABLEConfirmOrderActivity", "posChildProducts.toString() onCreate() ：" + new Gson().toJson(productIds));
        initViews();
        // Starts the load chain. Its result reaches onSendTypeLoaded or onSendTypeFailed, and the
        // address, courier, time and price steps follow from there.
        presenter.loadSendTypeList(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity. The stored coupon data is
        // then cleared so it does not carry over to the next order.
        EventBus.getDefault().unregister(this);
        //清空优惠券
        ABLESharedPreferencesUtils.setcoupondata(ABLEConfirmOrderActivityV2.this, "");
    }

    /**
     * Receives the edited remark and hands it to the subclass. Compare with the StringHolder
     * handler, which writes directly into the remark view.
     */
    @Subscribe
    public void onEvent(StringValueHolder event) {
        onRemarkSet(event.value);
    }

    public void onShopPickupFail() {
        totalPriceView.setTotalPrice("", "");
    }

    /**
     * A chosen home-delivery address is applied, but courier, time and price reload only if
     * delivery is still the selected method, as checked in updateReceiveMethod.
     */
    @Subscribe
    public void onEvent(AddressHolder event) {
        AddressListBean addr = new AddressListBean(event.getData());
        addressView.setAddressValue(addr);
        updateReceiveMethod(ConfirmOrderAddressModel.SELECT_DELIVERY);
    }

    @Override
    public void onExpressCompanyLoaded(ExpressCompanyBean data) {
        expressCompanyBean = data;
        // The buyer tapped the courier row while the list was loading, so the chooser opens with
        // the new list. Send times load later, after a selection.
        if (waitingExpress) {
            presenter.showExpressChooser(ABLEConfirmOrderActivityV2.this, data, expressText.getText().toString());
        } else {
            // Without a pending tap, the first courier is taken as the default. Its id is what the
            // price request right after it sends as shippingId.
            this.expressText.setText(expressCompanyBean.data.get(0).ExpressName);
            this.expressId = expressCompanyBean.data.get(0).ExpressId;
            presenter.loadSendTime(ABLEConfirmOrderActivityV2.this, getIntent().getStringExtra("isbuynow"), "", addressView.getAddressModel().selectReceiveMethod, addressView.getAddressModel().pickUpShopId, new Gson().toJson(productIds) + "");
        }
        // Cleared in both branches so that a later background reload does not pop up the chooser.
        waitingExpress = false;
        //选中物流后重新计算订单价格
        presenter.calculateOrderPrice(this, getRequestParams());
    }

    /**
     * A chosen pickup address replaces the model's value. Courier, time and price refresh only if
     * method SELECT_PICK is still the selected one.
     */
    @Subscribe
    public void onEvent(ZiQuAddressHolder event) {
        addressView.setZiquValue(event.data);
        updateReceiveMethod(ConfirmOrderAddressModel.SELECT_PICK);
    }

    /**
     * A chosen pickup shop is stored in the model and refreshes the order only while SELECT_STORE
     * is the active method.
     */
    @Subscribe
    public void onEvent(ShopHolder event) {
        addressView.setShopPickupValue(event.shop);
        updateReceiveMethod(ConfirmOrderAddressModel.SELECT_STORE);
    }

    /**
     * A chosen smart cabinet area is stored in the model and refreshes the order only while
     * SELECT_SMART is the active method.
     */
    @Subscribe
    public void onEvent(SmartCabinetAreaHolder event) {
        addressView.setSmartCabinetValue(event.listBean);
        updateReceiveMethod(ConfirmOrderAddressModel.SELECT_SMART);
    }

    /**
     * The receive method itself changed. The date and slot are reset first, then everything
     * reloads with -1, regardless of which method is now active.
     */
    @Subscribe
    public void onEvent(ReceiveMethodEvent event) {
        resetSendDate();
        //刷新自提，智能柜或者送货上门
        refreshReceiveMethod();
    }

    @Override
    public void onShopPickupLoaded(boolean result, ShopPickupBean data) {
        if (result) {
            // Only the first shop in the returned list is applied.
            addressView.applyShopPickup(data.data.list.get(0), true);
            updateReceiveMethod(ConfirmOrderAddressModel.SELECT_STORE);
        }
    }

    @Subscribe
    public void onEvent(CouponSelectEvent event) {
        // The number, version and id are all sent by buildOrderParams. Action "coupon" marks this
        // price request as a coupon change.
        couponNumber = event.couponNumber;
        //保存使用的优惠券版本号
        couponVersion = event.couponVersion;
        couponId = event.couponId;
        //重新计算价格
        presenter.calculateOrderPrice(this, buildOrderParams(true, false, false));
    }


    //region 回调事件
    public void onSmartCabinetLoaded(boolean result, SmartCabinetAreaBean data) {
        if (result) {
            // Only the first cabinet area in the returned list is applied, and the order refreshes
            // only if the smart cabinet method is selected.
            addressView.applySmartCabinet(data.data.list.get(0), true);
            updateReceiveMethod(ConfirmOrderAddressModel.SELECT_SMART);
        }
    }

    public void onZiquAddressFail() {
    }

    @Override
    public void onZiquAddressLoaded(boolean result, ZiQuDetailedAddressBeanV2 data) {
        if (result) {
            // Only the first pickup address in the returned list is applied, followed by the same
            // conditional refresh as the other pickup sources.
            addressView.applyZiqu(data.data.list.get(0), true);
            updateReceiveMethod(ConfirmOrderAddressModel.SELECT_PICK);
        }
    }

    @Override
    public void onSendTimeLoaded(boolean isNecessary, String date, DeliverySendTimeBean.DeliverySendTimeData data) {
        // Any successful load shows the date row, so submit then requires a date unless one is
        // shown below.
        sendDateLayout.setVisibility(View.VISIBLE);
        //获取时间段选项
        deliverySendTimeData = data;
        //获取快速配送日期
        sendDateIndex = deliverySendTimeData.fastest;
        //重置自选日期标记
        hasCustomSendDate = false;
        //清空时间数据
        clearSendTime();
        // When slots are required, the first slot and the server's date are preselected, so submit
        // works without further input. Otherwise the date text stays empty from clearSendTime and
        // the buyer must pick a date.
        if (isNecessary) {
            sendTimeDivLayout.setVisibility(View.VISIBLE);

            List<DeliverySendTimeBean.DeliverySendTimeTimeData> timeList = deliverySendTimeData.timeData;
            if (timeList != null && timeList.size() > 0) {
                sendTimeValue.setText(deliverySendTimeData.timeData.get(0).time);
                timeId = deliverySendTimeData.timeData.get(0).timeId + "";
            }
            sendDateValue.setText(date);
        } else {
            sendTimeDivLayout.setVisibility(View.GONE);
        }
    }

    //endregion
    @SuppressLint("SetTextI18n")
    public void onOrderPriceLoaded(ComfirmOrderBeanV2 data) {
        confirmOrderBean = data;
        // The order total is wrapped in a red font tag, passed through LanguageDaoUtils and
        // rendered as HTML, next to the discount text.
        this.totalPriceView.setTotalPrice(Html.fromHtml(LanguageDaoUtils.getStrByFlag(this, "<font color='#EE0000'> " + data.data.moneyOrder + "</font>")), data.data.totalDiscount);

        //商品显示
        InvalidProductHandler handler = new InvalidProductHandler();
        // With invalid products, the details are hidden, the button text is dimmed, the button's
        // listener is removed and the total is blanked, so the order cannot be submitted until the
        // goods are cleared.
        boolean hasInvalidProducts = handler.hasInvalidProducts(data.data.productList);
        if (hasInvalidProducts) {
            orderLayoutGroup.setVisibility(View.GONE);
            submitButton.setTextColor(Color.parseColor("#88FFFFFF"));
            submitButton.setOnClickListener(null);
            totalPriceView.setTotalPrice("", "");
        } else {
            orderLayoutGroup.setVisibility(View.VISIBLE);
            submitButton.setTextColor(Color.WHITE);
            submitButton.setOnClickListener(ABLEConfirmOrderActivityV2.this);
        }

        //重新整理订单数据，去掉不需要显示的产品，但是不要影响商品支付时的数量
        CommonUtils commonUtils = new CommonUtils();
        // The list built for display may leave out some products, while productIds and jsonStr,
        // which the server uses for quantities, are not changed.
        ArrayList<ProductForOrder> productLists = commonUtils.formatOrderProductList(data.data.productList);
        //设置列表高度
        productRecyclerView.setLayoutParams(commonUtils.getRvLayoutParams(this, productLists));
        //设置布局方向
        productRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置适配器
        OrderProductListAdapter apater = new OrderProductListAdapter(this, productLists);
        productRecyclerView.setAdapter(apater);
        //优惠券使用寄存区域
        //无券
        if (TextUtils.isEmpty(couponNumber)) {
            useCouponValue.setText(LanguageDaoUtils.getStrByFlag(this, "Unused"));
        }
        //有券且可用
        else if (data.data.couponStatus == 1) {
            useCouponValue.setText(data.data.moneyCoupon);
        }
        //优惠券不可以用
        else {
            couponNumber = "";
            couponVersion = "";
            couponId = "";
            useCouponValue.setText("");
            DiaLogUtils.showInfo(this, data.data.couponUnavailable);
        }
        //判断用户可不可以用积分
        if (data.data.integralStatus == 1) {
            this.useIntegralLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.ues_interger_line).setVisibility(View.VISIBLE);
            //判断用户可用积分大于0
            if (data.data.availableIntegral > 0) {
                useIntegralLayout.setOnClickListener(this);
                integralIcon.setVisibility(View.VISIBLE);

            } else {
                integralIcon.setVisibility(View.INVISIBLE);
            }

            //如果没有使用积分完整的显示
            if (TextUtils.isEmpty(useIntegralAmount)) {
                useIntegralValue.setText("");
                useIntegralValue.setText(LanguageDaoUtils.getStrByFlag(this, "PointsAvailable") + ":" + data.data.availableIntegral);
            } else {
                //显示使用积分后的文字
                useIntegralValue.setText(data.data.integralUseQuantity);
            }
            // A points error message is shown as a toast only when integralErrorStatus is 0 and
            // the message is non-empty.
            if (data.data.integralErrorStatus == 0) {
                if (!TextUtils.isEmpty(data.data.integralUnavailable)) {
                    ABLEToastUtils.showToast(this, data.data.integralUnavailable);
                }
            }
        } else {
            // When points cannot be used at all, the stored amount is dropped so the next request
            // sends useIntegral "0".
            this.useIntegralLayout.setVisibility(View.GONE);
            findViewById(R.id.ues_interger_line).setVisibility(View.GONE);
            useIntegralAmount = "";
            useIntegralValue.setText("");
        }
        //*总运费  本地化字符

        freightTitle.setText(LanguageDaoUtils.getStrByFlag(this, "Shipment"));
        //*总其他费用  本地化字符
        surchargeTitle.setText(LanguageDaoUtils.getStrByFlag(this, "additionalShippingCosts"));
        productsStr.setText(data.data.moneyProductsStr);
        freightTotal.setText(data.data.getMoneyFreightTotal());

        //隐藏不需要的区域
        totalDiscountLayout.setVisibility(View.GONE);
        // Each optional money row is shown only when its value is non-empty according to
        // valueIsEmpty(true, ...).
        if (ABLEStaticUtils.valueIsEmpty(true, data.data.fullOffer)) {
            fullOfferLayout.setVisibility(View.GONE);
        } else {
            fullOfferLayout.setVisibility(View.VISIBLE);
            fullOfferStr.setText(data.data.getUIFullOfferStr());
        }
        if (ABLEStaticUtils.valueIsEmpty(true, data.data.moneySurcharge)) {
            surchargeLayout.setVisibility(View.GONE);
        } else {
            surchargeLayout.setVisibility(View.VISIBLE);
            surcharge.setText(data.data.moneySurcharge);
        }
        if (ABLEStaticUtils.valueIsEmpty(true, data.data.moneyTax)) {
            taxLayout.setVisibility(View.GONE);
        } else {
            taxLayout.setVisibility(View.VISIBLE);
            tax.setText(data.data.moneyTax);
        }
        // The points-money row appears only when points usage is off and the server still reports
        // a points amount. When usage is on, the amount is shown in the points row instead.
        if (data.data.integralStatus != 1 && !ABLEStaticUtils.valueIsEmpty(true, data.data.moneyIntegral)) {
            integralLayout.setVisibility(View.VISIBLE);
            integral.setText(data.data.moneyIntegral);
        } else {
            integralLayout.setVisibility(View.GONE);
        }
        if (ABLEStaticUtils.valueIsEmpty(true, data.data.moneyCoupon)) {
            couponLayout.setVisibility(View.GONE);
        } else {
            couponLayout.setVisibility(View.VISIBLE);
            coupon.setText(data.data.moneyCoupon);
        }
    }

    /**
     * The server has flagged products that can no longer be bought. They are removed from the
     * price result, the cart request and productIds before anything is sent again.
     */
    @Subscribe
    public void onEvent(ClearInvalidGoodsEvent event) {
        //在此移除服务器判断出无法购买的商品，比如下架，无库存等
        InvalidProductHandler handler = new InvalidProductHandler();
        handler.removeInvalidProducts(confirmOrderBean.data.productList, shopCartRequest, productIds);
        if (shopCartRequest != null) {
            // jsonStr is rebuilt from the trimmed cart request so that the next price request
            // stops sending the removed goods.
            jsonStr = new Gson().toJson(shopCartRequest);
        }
        //重新计算商品价格
        EventBus.getDefault().post(new CartUpdateEvent());
        presenter.calculateOrderPrice(this, buildOrderParams(true, false, false));
    }

    @Subscribe
    public void onEvent(ConfirmPickUpEvent event) {
        addressView.refreshViews();
    }

    @Subscribe
    public void onEvent(SelectPickUpAddressEvent event) {
        // Hands the current address model and the product JSON to the subclass, which chooses how
        // to pick a pickup address.
        onAddressValueSet(addressView.getAddressModel(), new Gson().toJson(productIds) + "");
    }

    @Subscribe
    public void onEvent(ConfirmOrderAddressHolder event) {
        onAddressValueChanged(event.address, new Gson().toJson(productIds));
    }

    @Subscribe
    public void onEvent(ShopPickupInfo event) {
        // The address view applies the pickup info itself. Courier, time and price are not
        // reloaded here.
        addressView.handleReceiveMethodEvent(event);
    }

    @Subscribe
    public void onEvent(StringHolder event) {
        // Writes the remark straight into the view that buildOrderParams reads on submit.
        remarkEdit.setText(event.text);
    }

    //region 配送时间选择
    //配送时间选择一选中日期回调
    @Override
    public void onDateSelected(int year, int month, int day, String date) {
        // Any date change invalidates the earlier slot, and the slot row stays hidden until new
        // slots arrive.
        clearSendTime();
        //若有选中日期先隐藏时间
        sendTimeDivLayout.setVisibility(View.GONE);
        // For a normal pick, the slots for that date are requested and onSendTimeLoaded fills in
        // the row. After the picker's fastest callback, only the date text is set and no slot is
        // chosen.
        if (!hasCustomSendDate) {
            presenter.loadSendTime(ABLEConfirmOrderActivityV2.this, getIntent().getStringExtra("isbuynow"), date, addressView.getAddressModel().selectReceiveMethod, addressView.getAddressModel().pickUpShopId, new Gson().toJson(productIds) + "");
        } else {
            sendDateValue.setText(date);
        }
    }
    //endregion

    private Map<String, String> buildOrderParams(boolean coupon, boolean useIntegral, boolean formCheck) {
        /* 从APP过来传值判断是否用的马上购买 */
        //统一处理提交类型和请求参数
        Map<String, String> submitDataMap = CommonParams.buildParamsWithVersion(this);
        // Concatenation with "" turns a missing extra into the text "null" instead of a null
        // value.
        submitDataMap.put("isbuynow", getIntent().getStringExtra("isbuynow") + "");
        submitDataMap.put("jsonStr", jsonStr);
        //判断是自提和非自提的地址选择
        if (ABLEStaticUtils.valueIsEmpty(true, addressView.getAddressModel().deliveryAddressId)) {
            if (formCheck) {
                ABLEToastUtils.showToast(ABLEConfirmOrderActivityV2.this, LanguageDaoUtils.getStrByFlag(this, "SelectShippingAddress"));
                return null;
            }
            submitDataMap.put("addressId", "0");
            submitDataMap.put("memberAddressId", "0");
        } else {
            submitDataMap.put("addressId", addressView.getAddressModel().deliveryAddressId);
            submitDataMap.put("memberAddressId", addressView.getAddressModel().deliveryAddressId);
        }
        //默认直接计算价格
        submitDataMap.put("action", "none");
        //选择了何种配送方式做区分
        switch (addressView.getAddressModel().selectReceiveMethod) {
            case 1://送货上门(快递公司) 即宅配
                //1.送货上门
                submitDataMap.put("isDelivery", "1");
                break;
            case 3: //自提地址
                //0.自提客户,需要选择自取地址up
                submitDataMap.put("isDelivery", "0");
                // For method 3, addressId is replaced by ziQuId, or "0" when that is empty,
                // although memberAddressId keeps the delivery address.
                if (TextUtils.isEmpty(addressView.getAddressModel().ziQuId)) {
                    submitDataMap.put("addressId", "0");
                } else {
                    submitDataMap.put("addressId", addressView.getAddressModel().ziQuId);
                }
                break;
            case 4://智能柜
                submitDataMap.put("isDelivery", "3");
                submitDataMap.put("edCode", addressView.getAddressModel().smartCabinetAreaId);
                break;
            case 2: //自提点
                //2.自提点，需要把自提点id传过去
                submitDataMap.put("isDelivery", "2");
                // shopId is added only on submit. For example, with pickUpShopId "15", a submit
                // sends isDelivery "2" and shopId "15", while a plain price request sends no
                // shopId.
                if (formCheck) {
                    if (ABLEStaticUtils.valueIsEmpty(true, addressView.getAddressModel().pickUpShopId)) {
                        ABLEToastUtils.showToast(ABLEConfirmOrderActivityV2.this, LanguageDaoUtils.getStrByFlag(ABLEConfirmOrderActivityV2.this, "PleaseChooseShop"));
                        return null;
                    }
                    //自提点id
                    submitDataMap.put("shopId", "" + addressView.getAddressModel().pickUpShopId);
                }
                break;
        }
        // The courier is added only for express delivery, and a submit without a chosen courier is
        // refused.
        if (addressView.getAddressModel().hasExpress()) {//如果当前选择的是快递才需要添加物流信息
            if (formCheck && TextUtils.isEmpty(expressId)) {
                ABLEToastUtils.showToast(ABLEConfirmOrderActivityV2.this, LanguageDaoUtils.getStrByFlag(ABLEConfirmOrderActivityV2.this, "ChooseExpressDelivery"));
                return null;
            }
            submitDataMap.put("shippingId", expressId + "");
        }
        // 选择优惠券列表项后，传送优惠券NUMBER
        submitDataMap.put("couponNumber", couponNumber + "");
        //优惠券使用版本号
        submitDataMap.put("couponVersion", couponVersion + "");

        if (!TextUtils.isEmpty(couponId)) {
            submitDataMap.put("couponId", couponId + "");
        }

        //传入使用的积分
        if (TextUtils.isEmpty(useIntegralAmount)) {
            submitDataMap.put("useIntegral", "0");

        } else {
            submitDataMap.put("useIntegral", useIntegralAmount);
        }
        if (formCheck) {
            //操作类型为提交，需要传购买者信息，购买渠道等信息
            //联系人姓名
            submitDataMap.put("contactName", "" + addressView.getAddressModel().deliveryReceiverName);
            //联系人电话
            submitDataMap.put("contactPhone", "" + addressView.getAddressModel().deliveryReceiverPhone);
            //配送日期
            String deliveryDate = sendDateValue.getText().toString() + "";
            // A date is required only while the date row is visible. When onExpressCompanyFail or
            // onSendTimeFail hid the row, an empty date is accepted and sent as "".
            if (sendDateLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(deliveryDate)) {
                ABLEToastUtils.showToast(ABLEConfirmOrderActivityV2.this, LanguageDaoUtils.getStrByFlag(ABLEConfirmOrderActivityV2.this, "pleaseChoose") + " " + LanguageDaoUtils.getStrByFlag(ABLEConfirmOrderActivityV2.this, "DeliveryDate"));
                return null;
            }

            submitDataMap.put("deliveryDate", deliveryDate);
            //配送时间
            submitDataMap.put("timeId", timeId + "");
            //留言
            submitDataMap.put("remark", remarkEdit.getText().toString() + "");
            if (!TextUtils.isEmpty(couponId)) {
                submitDataMap.put("couponId", couponId + "");
            }
        }
        // The product list is sent last as JSON, along with the cart JSON added at the top.
        submitDataMap.put("posChildProduct", new Gson().toJson(productIds) + "");
        // 确认是优惠券列表过来的action为“coupon”
        if (coupon) {
            submitDataMap.put("action", "coupon");
        }
        // 确认是积分使用过来的action为“integral”
        if (useIntegral) {
            submitDataMap.put("action", "integral");
        }
        return submitDataMap;
    }

    /* 下单成功后调用支付接口 */
    public void onOrderSubmitted(SubmitOrderV5Bean bean) {
        /* 提交订单后发送刷新事件  */
        EventBus.getDefault().post(new OrderListRefreshEvent());
        EventBus.getDefault().post(new CartUpdateEvent());
        // canPay 1 starts payment at once and skips the code below.
        if (bean.data.canPay == 1) {
            startPayment(bean.data.orderId, bean.data.orderNo);
            return;
        }
        boolean requireORS = false;
        if (TextUtils.equals("634", "461")) {
            requireORS = true;
        }
        if (requireORS) {
            startPayment(bean.data.orderId, bean.data.orderNo);
        } else {
            // The order id and number are stored through ABLEStaticUtils before the subclass's
            // failure hook runs.
            ABLEStaticUtils.setOrderDesc(bean.data.orderId, bean.data.orderNo);
            onOrderFailure();
        }
    }

    /* 获取邮箱或者手机验证状态 */

    public void onOrderRetry(SubmitOrderV5Bean data) {
        // Only these three result codes are handled, and they save the verification state before
        // onOrderSuccess runs. Any other failure code leaves the screen as it is.
        switch (data.code) {
            case "220105":
            case "220106":
            case "220107":
                /* 保存用户需要验证的手机和邮箱信息  */
                RegisterBean mRegisterBean = new RegisterBean(MemberInfoUtilsV5.getMemberId(this), data.data.getEmailVerifyRequired(), data.data.getSmsVerifyRequired());
                // The member id and the server's email and SMS verification flags are stored as
                // JSON through RegisterUtlis.
                RegisterUtlis.saveRegister(this, new Gson().toJson(mRegisterBean));
                onOrderSuccess();
                break;
        }
    }

    /*
     * 显示隐藏快递公司选择项目
     * @param show 是否显示选择框，如果true直接显示选择对话框
     */
    private void loadExpressOptions(boolean show) {
        //判断收货方式传值
        String sendType, sendToSelfShopID;
        // The sendType codes here do not match the isDelivery values in buildOrderParams. Method 3
        // sends "2" with ziQuId, method 2 sends "4", and methods 1, 2 and 4 send the delivery
        // address id. An unknown method sends two empty strings.
        switch (addressView.getAddressModel().selectReceiveMethod) {
            case 1://送货上门(快递公司) 即宅配
                //1.送货上门
                sendType = "1";
                sendToSelfShopID = addressView.getAddressModel().deliveryAddressId;
                break;
            case 3: //自提地址
                //0.自提客户,需要选择自取地址up
                sendType = "2";
                sendToSelfShopID = addressView.getAddressModel().ziQuId;
                break;
            case 4: //智能柜
                sendType = "3";
                sendToSelfShopID = addressView.getAddressModel().deliveryAddressId;
                break;
            case 2: //自提点
                sendType = "4";
                sendToSelfShopID = addressView.getAddressModel().deliveryAddressId;
                break;
            default:
                sendType = "";
                sendToSelfShopID = "";
                break;
        }
        //每次选择物流后清除保存的Id
        expressCompanyBean = null;
        //只有快递方式才加载物流方式
        if (addressView.getAddressModel().hasExpress()) {
            selectExpressLayout.setVisibility(View.VISIBLE);
            presenter.loadExpressCompany(ABLEConfirmOrderActivityV2.this, getIntent().getStringExtra("isbuynow"), sendType, sendToSelfShopID, productIds, show);
        }
    }

    public void onShopPickupListFail() {
    }

    /*
     * ConfirmOrderView's names for the steps above, as ConfirmOrderPresenter calls them. A failed
     * price leaves the total empty, as onShopPickupFail does.
     */
    @Override
    public void onSendTypeFailed() {
        // Leads to the exit message, since without send types the order cannot be placed.
        onSendTypeFail();
    }

    @Override
    public void onAddressListFailed() {
        // Falls back to no address and still computes a price.
        onAddressListFail();
    }

    @Override
    public void onShopPickupFailed() {
        // Does nothing, so the store pickup area keeps its previous content.
        onShopPickupListFail();
    }

    @Override
    public void onSmartCabinetAddressFailed() {
        // Does nothing, so the smart cabinet area keeps its previous content.
        onSmartCabinetFail();
    }

    @Override
    public void onZiquAddressFailed() {
        // Does nothing, so the pickup address area keeps its previous content.
        onZiquAddressFail();
    }

    @Override
    public void onSmartCabinetAddressLoaded(boolean isSuccessful, SmartCabinetAreaBean smartCabinetAreaBean) {
        // Applies the first returned cabinet area when isSuccessful is true.
        onSmartCabinetLoaded(isSuccessful, smartCabinetAreaBean);
    }

    @Override
    public void onOrderPriceCalculated(ComfirmOrderBeanV2 comfirmOrderBeanV2) {
        // Every successful price result redraws the order details and decides whether the submit
        // button works.
        onOrderPriceLoaded(comfirmOrderBeanV2);
    }

    @Override
    public void onOrderPriceFailed() {
        // Blanks the displayed total. The previous confirmOrderBean and button state stay as they
        // were.
        onShopPickupFail();
    }

    @Override
    public void onSubmitOrderSuccess(SubmitOrderV5Bean submitOrderBean) {
        // Posts the refresh events, then either starts payment or runs the failure hook.
        onOrderSubmitted(submitOrderBean);
    }

    @Override
    public void onSubmitOrderFailed(SubmitOrderV5Bean submitOrderBean) {
        // Failures go through the result code check, which handles only the codes listed there.
        onOrderRetry(submitOrderBean);
    }

    @Override
    public void onExpressCompanyUnavailable() {
        // Clears the courier, hides the date rows and reprices without shipping.
        onExpressCompanyFail();
    }

    @Override
    public void onExpressCompanySelected(int index) {
        // Sets the chosen courier and reprices.
        onExpressSelected(index);
    }

    @Override
    public void onFastestSendTime(int position) {
        // Marks the picker's fastest day as a custom date so the next date selection does not
        // reload slots.
        onFastestSendTimeSet(position);
    }

    @Override
    public void onSendTimeSelected(int index) {
        // Stores the chosen slot's text and id for submission.
        onTimeSlotSelected(index);
    }

    @Override
    public void onSendTimeFailed() {
        // Hides the date and slot rows and clears any earlier slot, so submit does not ask for a
        // date.
        onSendTimeFail();
    }
}
