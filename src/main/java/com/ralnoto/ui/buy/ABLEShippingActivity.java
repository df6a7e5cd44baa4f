/*
 * Runs the checkout confirmation screen: it takes the cart passed in the starting intent, keeps
 * the checked items, and lets the member choose delivery or store pickup, a coupon and points
 * before submitting the order. Loading is chained: getShipping fetches the offered send types and
 * builds the tabs, then getAddressList picks a default address and showAdressListData sets the
 * mode and asks getPrice for totals. Every pricing call posts the shared addressId, ziquId,
 * barcode and interger state, and each reply replaces gpb and the price labels. initPay submits
 * the order, and the abstract hooks let a subclass open pickers and the payment and success
 * screens.
 */
package com.ralnoto.ui.buy;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.base.app.ABLEManageApplication;
import com.ralnoto.base.error.ABLELogUtils;
import com.ralnoto.base.eventbus.CloseThisEvent;
import com.ralnoto.base.eventbus.CouponSelectEvent;
import com.ralnoto.base.eventbus.NewsTipEvent;
import com.ralnoto.base.eventbus.OrderTipsEvent;
import com.ralnoto.base.eventbus.ShippintAddressSelectEvent;
import com.ralnoto.base.eventbus.ShopCartRefreshEvent;
import com.ralnoto.base.model.cart.ShopCartBean;
import com.ralnoto.base.model.member.AddressListBean;
import com.ralnoto.base.model.member.MemberInfo;
import com.ralnoto.base.model.setting.AppConstants;
import com.ralnoto.base.net.RequestDataTool;
import com.ralnoto.base.ui.ABLENavigationActivity;
import com.ralnoto.base.util.ABLEStaticUtils;
import com.ralnoto.base.util.ABLEToastUtils;
import com.ralnoto.base.util.CartUtil;
import com.ralnoto.base.util.dialog.DiaLogUtils;
import com.ralnoto.base.view.scroll.ScrollListView;
import com.ralnoto.property.LOGutils;
import com.ralnoto.ui.buy.bean.GetPriceBean;
import com.ralnoto.ui.buy.bean.SendTypeBean;
import com.ralnoto.ui.buy.bean.SubmitOrderBean;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

//确认订单
public abstract class ABLEShippingActivity extends ABLENavigationActivity implements View.OnClickListener {

    /**
     * Each view field below is bound in initView, which onCreate runs before anything reads them.
     */
    ScrollListView pListView;
    TextView productsMoney_Tv;
    /**
     * Shows the HTML Content of a send type entry: the first entry after loading, then the
     * matching entry when the delivery tab or pickup mode is chosen.
     */
    TextView shippingMethodValue;
    TextView feeMoney_Tv;
    TextView addName;
    TextView addphone;
    TextView addAddress;
    LinearLayout deliveryLayout;
    /**
     * Pickup contact name. It is also prefilled with the receiver name of the chosen delivery
     * address, and initPay requires it in pickup mode.
     */
    com.rey.material.widget.EditText selfName;
    com.rey.material.widget.EditText selfPhone;
    LinearLayout selfPickUpLayout;
    /**
     * Final order total, rebuilt from orderFinalPriceStr by each pricing reply and blanked when a
     * getPrice reply is unusable.
     */
    TextView orderMoney_Tv;
    Button cartShippingNext;
    RelativeLayout cartShippingNextLayout;
    Toolbar myToolbar;
    /**
     * Delivery address card; card2 is the pickup store card, and the mode logic switches their
     * visibility.
     */
    LinearLayout card1;
    LinearLayout card2;
    TextView selfAddressName;
    TextView selfAddressPhone;
    TextView selfAddressDes;
    TextView useIntergerTv;
    /**
     * Coupon label: plain coupon text by default or after a rejection, otherwise the barcode with
     * its discount in red.
     */
    TextView couponTv;
    TextView jineTv1;
    TextView couponTv2;
    TextView couponLeft;
    RelativeLayout useCouponLayout;
    TextView intergerTv4;
    TextView useIntergerLeft;
    RelativeLayout useIntergerLayout;
    TextView shippingShdzTitle;
    TextView freeTv8;
    TextView addressTv9;
    LinearLayout shippingSelfAddressSelect;
    TextView shippingContactTitle;
    TabLayout cardTabLayout;
    TextView remarkTv10;
    EditText remarkDes;
    TextView taxPriceTv;
    TextView taxPriceMoney;
    RelativeLayout taxPriceLayout;
    /**
     * Holds the expand button, made visible only when more than one checked item exists and the
     * list still shows just the first.
     */
    RelativeLayout loadMoreProductLayout;
    TextView loadMoreProductTv;
    TextView shippingSelfAddressPleseSelect;
    LinearLayout shippingSelfAddressSelectTip;
    TextView selfAddressTime;
    /**
     * Pickup card's copy of the send fee; getPrice writes sendPriceStr here and to feeMoney_Tv
     * alike.
     */
    TextView ziquFeeMoney;
    /**
     * Surcharge row, shown whenever the pricing reply carries a non-empty surchargePriceStr.
     */
    private RelativeLayout add_free_layout;
    private TextView add_free_title;
    private TextView add_free;

    /**
     * initPay treats "0" and empty alike as no store chosen; any other value is sent as areaId in
     * pricing and as ziquId in the order.
     */
    private String ziquId = "0";    //自取门店Id
    /**
     * Stays empty until an address is loaded or picked; getPrice sends action none for an empty
     * value.
     */
    private String addressId = "";   //送货地址Id
    /**
     * Member id from CartUtil, sent with each price, member, address and order request.
     */
    private String mId;

    /**
     * Product total text from the intent extra "price", shown as received; the server-computed
     * totals arrive in gpb instead.
     */
    private String productsMoney;
    private ShopCartBean cartBean;
    /**
     * Only the cart items with IsChecked 1, in cart order; the adapter shows either the first of
     * them or all of them.
     */
    private List<ShopCartBean.ShopCartItems> list;
    /**
     * Send types from GetSendType; Flag "2" entries give the delivery tab and Flag "1" entries the
     * pickup tab, with their ZiQuList of stores.
     */
    private SendTypeBean sendTypeBean;
    /**
     * Cleared when a usable reply rejects the coupon; otherwise sent with every later price
     * request and with the order.
     */
    private String barcode = "";   //优惠券
    /**
     * Points to spend, 0 meaning none; the points flow sets it back to 0 when the amount is over
     * the balance, rejected, or cannot be priced.
     */
    private int interger = 0;   //积分

    /**
     * Holds the formatted address text from getAdressString that the delivery card shows.
     */
    private String menberAdressIdString;
    /**
     * Latest pricing reply. Each pricing call sets it to null before parsing, so a reply that
     * fails to parse disables the coupon button until the next good reply.
     */
    private GetPriceBean gpb;
    /**
     * Member details from getInfo; the points dialog needs info.data.Integral, so points cannot be
     * chosen before this has loaded.
     */
    private MemberInfo info;
    /**
     * Saved address list from getAddressList, read by showAdressListData.
     */
    private AddressListBean alb;

    /**
     * Redirect dialog created by the first toPayment thread and dismissed by the second.
     */
    private ProgressDialog to_pay_mProg;
    private static final String TAG = "ABLEShippingActivity";
    /**
     * Whether the send types offer delivery (Flag "2") and pickup (Flag "1"); both are set only in
     * setTabLayoutData.
     */
    private boolean hasDelivery = false;
    private boolean hasTakeYourself = false;
    /**
     * The mode currently chosen. initPay sends delivery fields when delivery is true, pickup
     * fields when takeYourself is, and neither set when both are false.
     */
    private boolean delivery = false;
    private boolean takeYourself = false;

    /**
     * Created once in initViews with just the first item; onClick later swaps in the full list.
     */
    private OrderProductAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this activity to the application object's activity collection.
        ABLEManageApplication.getInstance().addActivity(this);
        setContentView(R.layout.able_activity_shipping);
        // mId must be read before initViews, whose requests send it.
        mId = CartUtil.getmId(this);
        // Views are bound first because the theme colour, setLang and the title below all write to
        // them.
        initView();
        cartShippingNext.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
        setLang();
        setToobarAndTitle(myToolbar, AppConstants.appStrMap.get("ConfirmOrder"));
        Intent intent = getIntent();
        // The caller must pass the cart under "product"; without it the loop below fails on
        // cartBean.
        productsMoney = intent.getStringExtra("price");
        cartBean = (ShopCartBean) intent.getSerializableExtra("product");
        list = new ArrayList<>();
        double priceTotal = 0;
        // Keeps only checked items. Example: items with IsChecked 1, 0, 1 give a list of the first
        // and third.
        for (int i = 0; i < cartBean.data.items.size(); i++) {
            if (cartBean.data.items.get(i).IsChecked == 1) {
                list.add(cartBean.data.items.get(i));
                double quantity = Double.parseDouble("" + cartBean.data.items.get(i).Quantity);
                double mPrice = 0;
                // A Price that cannot be parsed counts as 0 instead of stopping the screen.
                try {
                    mPrice = Double.parseDouble(cartBean.data.items.get(i).Price);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Example: Price "12.50" with Quantity 2 adds 25.0 to priceTotal.
                priceTotal += (mPrice * quantity);
            }
        }
        initViews();
    }

    /**
     * Binds every view field and makes this activity the click listener of the clickable ones;
     * onClick tells them apart by view id.
     */
    private void initView() {
        pListView = (ScrollListView) findViewById(R.id.shipping_product_listview);
        productsMoney_Tv = (TextView) findViewById(R.id.shipping_products_money);
        shippingMethodValue = (TextView) findViewById(R.id.cart_shipping_method_value);
        feeMoney_Tv = (TextView) findViewById(R.id.shipping_method_fee_money);
        addName = (TextView) findViewById(R.id.item_address_username);
        addphone = (TextView) findViewById(R.id.item_address_phone);
        addAddress = (TextView) findViewById(R.id.item_address_address);
        deliveryLayout = (LinearLayout) findViewById(R.id.shipping_method_delivery_layout);
        deliveryLayout.setOnClickListener(this);
        selfName = (com.rey.material.widget.EditText) findViewById(R.id.shipping_method_self_pick_up_name);
        selfPhone = (com.rey.material.widget.EditText) findViewById(R.id.shipping_method_self_pick_up_phone);
        // Caps typed pickup phone numbers at 11 characters.
        selfPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        selfPickUpLayout = (LinearLayout) findViewById(R.id.shipping_method_self_pick_up_layout);
        orderMoney_Tv = (TextView) findViewById(R.id.shipping_order_money);
        cartShippingNext = (Button) findViewById(R.id.cart_shipping_next);
        cartShippingNext.setOnClickListener(this);
        cartShippingNextLayout = (RelativeLayout) findViewById(R.id.cart_shipping_next_layout);
        myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        card1 = (LinearLayout) findViewById(R.id.card1);
        card2 = (LinearLayout) findViewById(R.id.card2);
        selfAddressName = (TextView) findViewById(R.id.self_address_name);
        selfAddressPhone = (TextView) findViewById(R.id.self_address_phone);
        selfAddressDes = (TextView) findViewById(R.id.self_address_des);
        useIntergerTv = (TextView) findViewById(R.id.use_interger_tv);
        couponTv = (TextView) findViewById(R.id.coupon_tv);
        jineTv1 = (TextView) findViewById(R.id.jine_tv1);
        couponTv2 = (TextView) findViewById(R.id.coupon_tv2);
        couponLeft = (TextView) findViewById(R.id.coupon_left);
        useCouponLayout = (RelativeLayout) findViewById(R.id.use_coupon_layout);
        useCouponLayout.setOnClickListener(this);
        intergerTv4 = (TextView) findViewById(R.id.interger_tv4);
        useIntergerLeft = (TextView) findViewById(R.id.use_interger_left);
        useIntergerLayout = (RelativeLayout) findViewById(R.id.use_interger_layout);
        useIntergerLayout.setOnClickListener(this);
        shippingShdzTitle = (TextView) findViewById(R.id.shipping_shdz_title);
        freeTv8 = (TextView) findViewById(R.id.free_tv8);
        addressTv9 = (TextView) findViewById(R.id.address_tv9);
        shippingSelfAddressSelect = (LinearLayout) findViewById(R.id.shipping_self_address_select);
        shippingSelfAddressSelect.setOnClickListener(this);
        shippingContactTitle = (TextView) findViewById(R.id.shipping_contact_title);
        cardTabLayout = (TabLayout) findViewById(R.id.card_tab_layout);
        remarkTv10 = (TextView) findViewById(R.id.remark_tv10);
        remarkDes = (EditText) findViewById(R.id.remark_des);
        taxPriceTv = (TextView) findViewById(R.id.tax_price_tv);
        taxPriceMoney = (TextView) findViewById(R.id.tax_price_money);
        taxPriceLayout = (RelativeLayout) findViewById(R.id.tax_price_layout);
        loadMoreProductLayout = (RelativeLayout) findViewById(R.id.load_more_product_layout);
        loadMoreProductTv = (TextView) findViewById(R.id.load_more_product_tv);
        loadMoreProductTv.setOnClickListener(this);
        shippingSelfAddressPleseSelect = (TextView) findViewById(R.id.shipping_self_address_plese_select);
        shippingSelfAddressSelectTip = (LinearLayout) findViewById(R.id.shipping_self_address_select_tip);
        shippingSelfAddressSelectTip.setOnClickListener(this);
        selfAddressTime = (TextView) findViewById(R.id.self_address_time);
        ziquFeeMoney = (TextView) findViewById(R.id.ziqu_fee_money);
        add_free_layout = (RelativeLayout) findViewById(R.id.add_free_layout);
        add_free_title = (TextView) findViewById(R.id.add_free_title);
        add_free = (TextView) findViewById(R.id.add_free);
    }

    public void initViews() {
        // Shows the intent's price text after a leading space.
        productsMoney_Tv.setText(" " + productsMoney);
        if (adapter == null) {
            // With an empty list no adapter is set and the product list stays empty.
            if(list.size()>0){
                // Example: three checked items show the first plus the expand button; a single
                // item is shown alone with the button hidden.
                if(list.size()>1){
                    loadMoreProductLayout.setVisibility(View.VISIBLE);
                }else{
                    loadMoreProductLayout.setVisibility(View.GONE);
                }
                // A separate one-item list is handed to the adapter so that setList(list) in
                // onClick can later switch to every item.
                List<ShopCartBean.ShopCartItems> arrList = new ArrayList<>();
                arrList.add(list.get(0));
                adapter = new OrderProductAdapter(ABLEShippingActivity.this, arrList);
                pListView.setAdapter(adapter);
            }

        } else {
            // Reached only if initViews runs again after an adapter exists; the full list is then
            // shown.
            adapter.setList(list);
            adapter.notifyDataSetChanged();
        }
        // The listener body is empty, so tapping a product row does nothing.
        pListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            }
        });
        // getShipping starts the send type, address and pricing chain; getInfo runs alongside it.
        getShipping();
        getInfo();
        // An empty address gives action none, so totals can appear before any mode is known.
        getPrice("", false);
        // Subscribes to the address, coupon and close events. EventBus rejects a second
        // registration of the same object, so this method must run only once per activity;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Requests totals for a mode: isZiQu sends the pickup store as areaId with action Pickup,
     * otherwise add goes out as addressId with action Delivery, or none when add is empty. The
     * coupon and points already chosen are sent too, so re-pricing after a mode change keeps them.
     */
    private void getPrice(String add, boolean isZiQu) {
        Map<String, String> map = new HashMap<>();
        map.put("SiteId", "45");
        map.put("key", "");
        map.put("langflag", ABLEStaticUtils.getLanguage(this));
        map.put("currencyflag", ABLEStaticUtils.getCurrency(this));
        map.put("memberId", mId);
        if (isZiQu) {
            map.put("areaId", "" + ziquId);
        } else {
            map.put("addressId", add);
        }
        if (isZiQu) {
            map.put("action", "Pickup");
        } else {
            if(TextUtils.isEmpty(add)){
                map.put("action", "none");
            }else{
                map.put("action", "Delivery");
            }
        }
        map.put("barcode", barcode);
        map.put("integral", "" + interger);
        RequestDataTool.getInstance(this).requestDataUsePOST("https://api.storefront.example/storefront/api/checkout/getpricev2", map, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String response) {
                ABLELogUtils.setTag(TAG, "shipping商品價格：" + response);
                Gson gson = new Gson();
                // Cleared before parsing so that a reply Gson cannot read leaves gpb null rather
                // than stale.
                gpb = null;
                try {
                    gpb = gson.fromJson(response, GetPriceBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (gpb != null && gpb.data != null) {
                    // Tax row is hidden for an empty or non-positive value. Example: "0" hides it
                    // and "2.50" shows " 2.50"; text that does not parse keeps tax at 1 and is
                    // shown as sent.
                    if(TextUtils.isEmpty(gpb.data.saleTaxPriceStr)){
                        taxPriceLayout.setVisibility(View.GONE);
                    }else{
                        double tax = 1;
                        try{
                            tax = Double.parseDouble(gpb.data.saleTaxPriceStr);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        if(tax<=0){
                            taxPriceLayout.setVisibility(View.GONE);
                        }else{
                            taxPriceLayout.setVisibility(View.VISIBLE);
                            taxPriceMoney.setText(" "+gpb.data.saleTaxPriceStr);
                        }
                    }
                    // The surcharge row appears for any non-empty text, a zero amount included,
                    // drawn in red.
                    if(TextUtils.isEmpty(gpb.data.surchargePriceStr)){
                        add_free_layout.setVisibility(View.GONE);
                    }else{
                        add_free_layout.setVisibility(View.VISIBLE);
                        add_free.setText(Html.fromHtml("<font color='#EE0000'> " + gpb.data.surchargePriceStr+"</font>"));
                    }
                    // The same send fee goes to the pickup and delivery cards.
                    ziquFeeMoney.setText(gpb.data.sendPriceStr);
                    feeMoney_Tv.setText(gpb.data.sendPriceStr);
                    orderMoney_Tv.setText(Html.fromHtml(AppConstants.appStrMap.get("orderAmount") + "：<font color='#EE0000'> " + gpb.data.orderFinalPriceStr + "</font>"));
                } else {
                    // An unusable reply blanks the total instead of leaving an old one.
                    orderMoney_Tv.setText("");
                }
            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String url) {
                // On network failure only a toast appears; gpb and the labels keep their previous
                // values.
                ABLEToastUtils.showToast(ABLEShippingActivity.this, AppConstants.appStrMap.get("NetworkError"));
            }
        });
    }

    /**
     * Loads member details for the points balance. A reply that cannot be parsed leaves info as it
     * was and changes nothing on screen.
     */
    private void getInfo() {
        String url_info = "https://api.storefront.example/storefront/api/member/GetInfo?siteId=45&key=&langflag=" + ABLEStaticUtils.getLanguage(this) + "&memberId=" + mId;
        RequestDataTool.getInstance(this).requestDataUseGet(url_info, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String response) {
                Gson gson = new Gson();
                try {
                    info = gson.fromJson(response, MemberInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (info != null && info.data != null) {
                    initValue();
                }
            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String url) {
                ABLEToastUtils.showToast(ABLEShippingActivity.this, AppConstants.appStrMap.get("NetworkError"));
            }
        });
    }

    private void initValue() {
        // The balance goes into the hint, which Android shows only while the label's text is
        // empty.
        useIntergerTv.setHint(AppConstants.appStrMap.get("PointsAvailable") + ":" + info.data.Integral);
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        // Expanding hands the adapter the full list and hides the button; nothing in this class
        // collapses it again.
        if (vId == R.id.load_more_product_tv) {
            if(adapter!=null){
                loadMoreProductLayout.setVisibility(View.GONE);
                adapter.setList(list);
                adapter.notifyDataSetChanged();
            }
        } else if (vId == R.id.use_coupon_layout) {
            // The coupon picker needs productsPrice from the last pricing reply; with no usable
            // reply the tap is ignored.
            if(gpb!=null && gpb.data!=null && !TextUtils.isEmpty(gpb.data.productsPrice)){
                toCoupon(gpb.data.productsPrice);
            }
        } else if (vId == R.id.use_interger_layout) {
            useMemberPoint();
        } else if (vId == R.id.shipping_method_delivery_layout) {
            // The subclass's address picker gets the current addressId; a chosen address is
            // applied when a ShippintAddressSelectEvent arrives.
            toSelectAddressList(addressId);
        } else if (vId == R.id.shipping_self_address_select || vId == R.id.shipping_self_address_select_tip) {
            // The pickup store picker gets the current ziquId, "0" when none has been chosen.
            toZiQuAddressList(ziquId);
        } else if (vId == R.id.cart_shipping_next) {
            initPay();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results count; a cancelled picker keeps the previous store.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 4369 is the request code this activity answers for a pickup store choice;
                // results under any other code are ignored here.
                case 4369: //自取门店选择返回
                    shippingSelfAddressSelect.setVisibility(View.VISIBLE);
                    shippingSelfAddressSelectTip.setVisibility(View.GONE);
                    // A missing "Id" extra leaves ziquId null, which initPay still treats as no
                    // store chosen.
                    ziquId = data.getStringExtra("Id");
                    String ShopName = data.getStringExtra("ShopName");
                    String Tel = data.getStringExtra("Tel");
                    String Description = data.getStringExtra("Description");
                    String BusinessHours = data.getStringExtra("BusinessHours");
                    selfAddressName.setText(ShopName);
                    selfAddressPhone.setText(Tel);
                    selfAddressDes.setText(Description);
                    selfAddressTime.setText(BusinessHours);
                    // Reprices as pickup; the mode flags are not changed here.
                    getPrice("", true);
                    break;
            }
        }
    }

    /**
     * Builds the order request from the current mode. Pickup mode needs a name, a phone and a
     * store, checked in that order, each failing with a toast and an early return; delivery mode
     * sends addressId as it stands.
     */
    private void initPay() {
        String cName = selfName.getText().toString().trim();
        String cPhone = selfPhone.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        map.put("siteId", "45");
        map.put("key", "");
        map.put("langflag", ABLEStaticUtils.getLanguage(this));
        map.put("memberId", mId);
        map.put("currencyflag", ABLEStaticUtils.getCurrency(this));
        if (delivery) {
            map.put("addressID", addressId);
            map.put("ziquId", "");
            map.put("name", "");
            map.put("phone", "");
        } else if (takeYourself) {
            if (TextUtils.isEmpty(cName)) {
                ABLEToastUtils.showToast(this, AppConstants.appStrMap.get("PleaseTypeInYourName"));
                return;
            }
            if (TextUtils.isEmpty(cPhone)) {
                ABLEToastUtils.showToast(this, AppConstants.appStrMap.get("PleaseEnterThePhone"));
                return;
            }
            // Example: ziquId "0" (nothing picked) or empty stops the submit, while a real store
            // id passes.
            if (TextUtils.equals("0", ziquId) || TextUtils.isEmpty(ziquId)) {
                ABLEToastUtils.showToast(this, AppConstants.appStrMap.get("selectPickupAddress"));
                return;
            }
            map.put("addressID", "");
            map.put("ziquId", ziquId);
            map.put("name", cName);
            map.put("phone", cPhone);
        }
        // Remark, coupon and points go out whatever the mode.
        map.put("remark", "" + remarkDes.getText().toString());
        map.put("coupon", barcode);
        map.put("integral", "" + interger);
        // The progress dialog is dismissed in both the success and failure callbacks.
        DiaLogUtils.showProgress(this, AppConstants.appStrMap.get("OrderSubmission"));
        RequestDataTool.getInstance(this).requestDataUsePOST("https://api.storefront.example/storefront/api/checkout/save", map, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String response) {
                DiaLogUtils.dismissProgress();
                Gson gson = new Gson();
                SubmitOrderBean sob = null;
                try {
                    // The JSONObject only feeds the log, but a reply that is not a JSON object
                    // throws here, before Gson runs, leaving sob null.
                    JSONObject jsonObject = new JSONObject(response);
                    ABLELogUtils.setTag(TAG, "提交訂單:" + jsonObject.toString());

                    sob = gson.fromJson(response, SubmitOrderBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Status "100" means accepted; any other status or an unreadable reply ends with
                // only the progress dialog dismissed.
                if (sob != null && sob.status.equals("100")) {
                    // Posts refresh events for the cart, news tip and order tip subscribers.
                    EventBus.getDefault().post(new ShopCartRefreshEvent());
                    EventBus.getDefault().post(new NewsTipEvent());
                    EventBus.getDefault().post(new OrderTipsEvent());
                    if (sob.data != null) {
                        // orderStatus 3 goes to payment; 2 and 4 to 10 go to the success screen;
                        // any other value does nothing further.
                        switch (sob.data.orderStatus) {
                            case 2:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                                // The order number is stored in a static field first, because
                                // toPaySuccess receives only the status.
                                ABLEStaticUtils.OrderNo = sob.data.orderNo;
                                toPaySuccess(sob.data.orderStatus);
                                break;
                            case 3:
                                toPayment(sob);
                                break;
                        }
                    } else {
                        // Accepted but without data: sob.msg is shown in a dialog whose button
                        // only closes it.
                        AlertDialog.Builder builder = new AlertDialog.Builder(ABLEShippingActivity.this);
                        builder.setMessage(sob.msg);
                        builder.setPositiveButton(AppConstants.appStrMap.get("confirm"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    }
                }
            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String url) {
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(ABLEShippingActivity.this, AppConstants.appStrMap.get("NetworkError"));
            }
        });
    }

    /**
     * Shows a redirect dialog after about one second and, after about three seconds, closes it and
     * calls startToPayment. The two threads only sleep; all view work is posted back with
     * runOnUiThread.
     */
    private void toPayment(SubmitOrderBean sob) {
        // A final copy so that the anonymous classes below can capture it.
        final SubmitOrderBean finalSob = sob;
        new Thread() {
            public void run() {
                SystemClock.sleep(1000);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        to_pay_mProg = ProgressDialog.show(ABLEShippingActivity.this, AppConstants.appStrMap.get("SuccessfulOrderSubmission"), AppConstants.appStrMap.get("RedirectingPaymentInterface"));
                    }
                });
            }
        }.start();
        new Thread() {
            public void run() {
                SystemClock.sleep(3000);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The null check covers the case where the first runnable has not run yet.
                        if (to_pay_mProg != null)
                            to_pay_mProg.dismiss();
                        // data is non-null here, since initPay checked it before choosing this
                        // path.
                        startToPayment(finalSob.data.orderNo);
                    }
                });
            }
        }.start();
    }

    /**
     * Loads the member's saved addresses behind a progress dialog; only a non-empty list moves on
     * to showAdressListData.
     */
    private void getAddressList() {
        DiaLogUtils.showProgress(ABLEShippingActivity.this, true);
        String url_GetList = "https://api.storefront.example/storefront/api/address/GetList?siteId=45&key=&langflag=" + ABLEStaticUtils.getLanguage(this) + "&memberId=" + mId;
        RequestDataTool.getInstance(this).requestDataUseGet(url_GetList, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String response) {
                DiaLogUtils.dismissProgress();
                Gson gson = new Gson();
                alb = null;
                try {
                    alb = gson.fromJson(response, AddressListBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // With no saved addresses the chain stops here: addressId stays empty, no pickup
                // store is preselected and the mode flags keep what setTabLayoutData set.
                if (alb != null && alb.data != null && alb.data.size() > 0) {
                    showAdressListData();
                }
            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String url) {
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(ABLEShippingActivity.this, AppConstants.appStrMap.get("NetworkError"));
            }
        });
    }

    /**
     * Sets the starting mode once addresses are known: delivery wins whenever it is offered, then
     * pickup, otherwise neither card is shown.
     */
    private void showAdressListData() {
        if (hasDelivery) {
            card1.setVisibility(View.VISIBLE);
            card2.setVisibility(View.GONE);
            boolean isHaveDefault = false;
            // Every default entry overwrites the fields, so with several defaults the last wins.
            // Example: A, B (default), C (default) ends on C.
            for (int i = 0; i < alb.data.size(); i++) {
                if (isHaveDefault || alb.data.get(i).IsDefault==1) {
                    isHaveDefault = true;
                }
                if (alb.data.get(i).IsDefault == 1) {
                    menberAdressIdString = alb.data.get(i).getAdressString();
                    addName.setText(alb.data.get(i).ReceiverName);
                    addphone.setText(alb.data.get(i).ReceiverPhone);
                    addAddress.setText(menberAdressIdString);
                    addressId = alb.data.get(i).AddressId;
                    // The receiver name and phone also prefill the pickup contact fields.
                    selfName.setText(alb.data.get(i).ReceiverName);
                    selfPhone.setText(alb.data.get(i).ReceiverPhone);
                }
            }
            // With no default, the first address is used.
            if (!isHaveDefault && alb.data.size() > 0) {
                menberAdressIdString = alb.data.get(0).getAdressString();
                addName.setText(alb.data.get(0).ReceiverName);
                addphone.setText(alb.data.get(0).ReceiverPhone);
                addAddress.setText(menberAdressIdString);
                addressId = alb.data.get(0).AddressId;
                selfName.setText(alb.data.get(0).ReceiverName);
                selfPhone.setText(alb.data.get(0).ReceiverPhone);
            }
            // Delivery becomes the mode and the order is priced for the chosen address.
            delivery = true;
            takeYourself = false;
            getPrice(addressId, false);
        } else if (hasTakeYourself) {
            card2.setVisibility(View.VISIBLE);
            card1.setVisibility(View.GONE);
            int p = -1;
            // Finds the first Flag "1" send type; without one p stays -1 and nothing changes.
            for (int i = 0; i < sendTypeBean.data.size(); i++) {
                if (sendTypeBean.data.get(i).Flag.equals("1")) {
                    p = i;
                    break;
                }
            }
            if (p > -1) {
                shippingMethodValue.setText(Html.fromHtml(sendTypeBean.data.get(p).Content));
                if (sendTypeBean != null && sendTypeBean.data != null && sendTypeBean.data.size()>p  && sendTypeBean.data.get(p).ZiQuList != null && sendTypeBean.data.get(p).ZiQuList.size() > 0) {
                    // Preselects the first store of that entry, so initPay has a ziquId without a
                    // trip to the picker.
                    selfAddressName.setText(sendTypeBean.data.get(p).ZiQuList.get(0).ShopName);
                    selfAddressPhone.setText(sendTypeBean.data.get(p).ZiQuList.get(0).Tel);
                    selfAddressDes.setText(sendTypeBean.data.get(p).ZiQuList.get(0).Description);
                    ziquId = sendTypeBean.data.get(p).ZiQuList.get(0).Id;
                }
                getPrice("", true);
                delivery = false;
                takeYourself = true;
            }
        } else {
            // Neither mode offered: both cards hidden and both flags false, so initPay sends no
            // address or store fields.
            card2.setVisibility(View.GONE);
            card1.setVisibility(View.GONE);
            delivery = false;
            takeYourself = false;
        }
    }

    /**
     * Fetches the offered send types. A reply with at least one entry builds the tabs, shows the
     * first entry's Content and then loads addresses; an empty or unreadable reply stops the chain
     * with no tabs.
     */
    private void getShipping() {
        String url_sendtype = "https://api.storefront.example/storefront/api/checkout/GetSendType?siteId=45&langflag=" + ABLEStaticUtils.getLanguage(this) + "&key=";
        DiaLogUtils.showProgress(ABLEShippingActivity.this, true);
        RequestDataTool.getInstance(this).requestDataUseGet(url_sendtype, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String response) {
                DiaLogUtils.dismissProgress();
                Gson gson = new Gson();
                sendTypeBean = null;
                try {
                    sendTypeBean = gson.fromJson(response, SendTypeBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (sendTypeBean != null && sendTypeBean.data != null && sendTypeBean.data.size() > 0) {
                    if (sendTypeBean.data != null && sendTypeBean.data.size() > 0) {
                        setTabLayoutData();
                        shippingMethodValue.setText(Html.fromHtml(sendTypeBean.data.get(0).Content));
                    }
                    getAddressList();
                }
            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String url) {
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(ABLEShippingActivity.this, AppConstants.appStrMap.get("NetworkError"));
            }
        });
    }

    /**
     * Adds one tab per Flag "2" or Flag "1" entry, in server order; entries with other flags get
     * no tab.
     */
    private void setTabLayoutData() {
        if (sendTypeBean.data != null && sendTypeBean.data.size() > 0) {
            for (int i = 0; i < sendTypeBean.data.size(); i++) {
                if (sendTypeBean.data.get(i).Flag.equals("2")) {
                    TabLayout.Tab tab = cardTabLayout.newTab();
                    tab.setText(AppConstants.appStrMap.get("Delivery"));
                    cardTabLayout.addTab(tab);
                    // The tag carries the flag that onTabSelected switches on.
                    tab.setTag(sendTypeBean.data.get(i).Flag);
                    hasDelivery = true;
                }
                if (sendTypeBean.data.get(i).Flag.equals("1")) {
                    TabLayout.Tab tab = cardTabLayout.newTab();
                    tab.setText(AppConstants.appStrMap.get("Pickup"));
                    cardTabLayout.addTab(tab);
                    tab.setTag(sendTypeBean.data.get(i).Flag);
                    hasTakeYourself = true;
                }
            }
        }
        // With both modes offered only delivery is flagged here; card visibility is left to
        // showAdressListData.
        if (hasDelivery) {
            if (!hasTakeYourself) {
                card1.setVisibility(View.VISIBLE);
                card2.setVisibility(View.GONE);
            }
            delivery = true;
        } else if (hasTakeYourself) {
            card2.setVisibility(View.VISIBLE);
            card1.setVisibility(View.GONE);
            takeYourself = true;
        } else {
            card2.setVisibility(View.GONE);
            card1.setVisibility(View.GONE);
        }
        cardTabLayout.setTabTextColors(Color.GRAY, Color.parseColor(LOGutils.getThemeColor()));
        cardTabLayout.setSelectedTabIndicatorColor(Color.parseColor(LOGutils.getThemeColor()));
        cardTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Attached after the tabs are added, so the automatic selection of the first added tab
        // does not trigger a price request.
        cardTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag is cast to String; only "2" and "1" are handled.
                switch ((String) tab.getTag()) {
                    case "2":
                        card1.setVisibility(View.VISIBLE);
                        card2.setVisibility(View.GONE);
                        int p = -1;
                        // Shows the first delivery entry's Content and reprices with the current
                        // addressId, which may still be empty and then prices as action none.
                        for (int i = 0; i < sendTypeBean.data.size(); i++) {
                            if (sendTypeBean.data.get(i).Flag.equals("2")) {
                                p = i;
                                break;
                            }
                        }
                        if (p > -1) {
                            shippingMethodValue.setText(Html.fromHtml(sendTypeBean.data.get(p).Content));
                            getPrice(addressId, false);
                        }
                        delivery = true;
                        takeYourself = false;
                        break;
                    case "1":
                        card2.setVisibility(View.VISIBLE);
                        card1.setVisibility(View.GONE);
                        // Pickup reprices with the current ziquId; shippingMethodValue keeps
                        // whatever it showed before.
                        getPrice("", true);
                        delivery = false;
                        takeYourself = true;
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * Applies a coupon. The barcode is stored before the request, so it stays set, and is sent
     * with later requests, unless a usable reply rejects it.
     */
    private void getPrice_Coupon(String barcode) {
        String addressID = addressId;
        // Pickup mode sends an empty address; areaId goes out in every mode.
        if (takeYourself) {
            addressID = "";
        }
        this.barcode = barcode;
        Map<String, String> map = new HashMap<>();
        map.put("SiteId", "45");
        map.put("key", "");
        map.put("langflag", ABLEStaticUtils.getLanguage(this));
        map.put("currencyflag", ABLEStaticUtils.getCurrency(this));
        map.put("memberId", mId);
        map.put("action", "coupon");
        map.put("areaId", "" + ziquId);
        map.put("addressId", addressID);
        map.put("barcode", barcode);
        map.put("integral", "" + interger);
        RequestDataTool.getInstance(this).requestDataUsePOST("https://api.storefront.example/storefront/api/checkout/getpricev2", map, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String response) {
                Gson gson = new Gson();
                gpb = null;
                try {
                    gpb = gson.fromJson(response, GetPriceBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (gpb != null && gpb.data != null) {
                    // couponStatus 0 is a rejection: the server's couponMsg is shown, the label
                    // returns to the plain coupon text and barcode is cleared.
                    if (gpb.data.couponStatus == 0) {
                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(ABLEShippingActivity.this);
                        builder.setTitle(AppConstants.appStrMap.get("prompt"));
                        builder.setMessage(gpb.data.couponMsg);
                        builder.setPositiveButton(AppConstants.appStrMap.get("confirm"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        });
                        android.support.v7.app.AlertDialog dialog = builder.create();
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                        couponTv.setText(AppConstants.appStrMap.get("coupon"));
                        ABLEShippingActivity.this.barcode = "";
                    } else {
                        // Example: barcode "SAVE10" with couponPriceStr "-10.00" shows " SAVE10(
                        // -10.00)" in red.
                        couponTv.setText(Html.fromHtml("<font color='#EE0000'> " + barcode + "( " + gpb.data.couponPriceStr + ")</font>"));
                    }
                    orderMoney_Tv.setText(Html.fromHtml(AppConstants.appStrMap.get("orderAmount") + "：<font color='#EE0000'> " + gpb.data.orderFinalPriceStr + "</font>"));
                }
            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String url) {
                // On failure only a toast appears; the stored barcode is not cleared.
                ABLEToastUtils.showToast(ABLEShippingActivity.this, AppConstants.appStrMap.get("NetworkError"));
            }
        });
    }

    /**
     * Asks how many points to use. A number above the member's balance is dropped back to 0
     * and the order is priced again without points. The dialog cannot be dismissed by tapping
     * outside it.
     */
    private void useMemberPoint() {
        // Does nothing until getInfo has loaded the balance.
        if (info != null && info.data != null) {
            final com.rey.material.widget.EditText et;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Inflated without a parent; the dialog takes it as its content view.
            View diog = getLayoutInflater().inflate(R.layout.dialog_use_intger, null);
            et = (com.rey.material.widget.EditText) diog.findViewById(R.id.editText);
            et.setHint(AppConstants.appStrMap.get("PointsAvailable") + ":" + info.data.Integral);
            builder.setView(diog);
            builder.setPositiveButton(AppConstants.appStrMap.get("confirm"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // An empty field closes the dialog with the points unchanged.
                    if (!TextUtils.isEmpty(et.getText().toString())) {
                        // parseInt throws on input that is not a whole number or is out of int
                        // range. Such input is ignored and the points stay as they were.
                        try {
                            interger = Integer.parseInt(et.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // Example: with a balance of 500, input 300 goes to getPrice_Integral,
                        // while 800 takes the reset path.
                        if (interger <= info.data.Integral) {
                            getPrice_Integral();
                        } else {
                            interger = 0;
                            useIntergerTv.setText("");
                            useIntergerTv.setHint(AppConstants.appStrMap.get("PointsAvailable") + ":" + info.data.Integral);
                            // The reprice follows the current mode: pickup sends no address.
                            getPrice(takeYourself ? "" : addressId, takeYourself);
                        }
                    }
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
    }


    /**
     * Applies the chosen points. If the server rejects them (integralStatus 0), or sends no usable
     * reply, or the request fails, the points go back to 0 so that later requests do not send
     * them; without a usable reply the order is priced again. When integralPriceStr is present
     * the label is still updated after a rejection, and at that point it shows 0.
     */
    private void getPrice_Integral() {
        // Pickup mode sends an empty address; areaId and the stored coupon go out in every mode.
        String addressID = addressId;
        if (takeYourself) {
            addressID = "";
        }
        Map<String, String> map = new HashMap<>();
        map.put("siteId", "45");
        map.put("key", "");
        map.put("langflag", ABLEStaticUtils.getLanguage(this));
        map.put("currencyflag", ABLEStaticUtils.getCurrency(this));
        map.put("memberId", mId);
        map.put("action", "integral");
        map.put("areaId", "" + ziquId);
        map.put("addressId", addressID);
        map.put("barcode", barcode);
        map.put("integral", "" + interger);
        RequestDataTool.getInstance(this).requestDataUsePOST("https://api.storefront.example/storefront/api/checkout/getpricev2", map, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String response) {
                ABLELogUtils.setTag(TAG, "使用積分shipping商品價格：" + response);
                Gson gson = new Gson();
                gpb = null;
                try {
                    gpb = gson.fromJson(response, GetPriceBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (gpb != null && gpb.data != null) {
                    if (gpb.data.integralStatus == 0) {
                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(ABLEShippingActivity.this);
                        builder.setTitle(AppConstants.appStrMap.get("prompt"));
                        builder.setMessage(gpb.data.integralMsg);
                        builder.setPositiveButton(AppConstants.appStrMap.get("confirm"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        });
                        android.support.v7.app.AlertDialog dialog = builder.create();
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                        ABLEShippingActivity.this.interger = 0;
                        useIntergerTv.setText("");
                        useIntergerTv.setHint(AppConstants.appStrMap.get("PointsAvailable") + ":" + info.data.Integral);
                    }
                    if (!TextUtils.isEmpty(gpb.data.integralPriceStr)) {
                        // Example: 300 points with integralPriceStr "-3.00" shows "300(-3.00)" in
                        // red.
                        useIntergerTv.setText(Html.fromHtml("<font color='#EE0000'>" + interger + "(" + gpb.data.integralPriceStr + ")</font>"));
                    }
                    // The total is updated from every usable reply, accepted or rejected.
                    orderMoney_Tv.setText(Html.fromHtml(AppConstants.appStrMap.get("orderAmount") + "：<font color='#EE0000'> " + gpb.data.orderFinalPriceStr + "</font>"));
                } else {
                    ABLEShippingActivity.this.interger = 0;
                    useIntergerTv.setText("");
                    useIntergerTv.setHint(AppConstants.appStrMap.get("PointsAvailable") + ":" + info.data.Integral);
                    getPrice(takeYourself ? "" : addressId, takeYourself);
                }
            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String url) {
                ABLEToastUtils.showToast(ABLEShippingActivity.this, AppConstants.appStrMap.get("NetworkError"));
                ABLEShippingActivity.this.interger = 0;
                useIntergerTv.setText("");
                useIntergerTv.setHint(AppConstants.appStrMap.get("PointsAvailable") + ":" + info.data.Integral);
                getPrice(takeYourself ? "" : addressId, takeYourself);
            }
        });
    }

    /**
     * Opens the address picker with the current addressId; the choice is applied through the
     * ShippintAddressSelectEvent subscriber.
     */
    public abstract void toSelectAddressList(String addressId);

    /**
     * Opens the coupon picker with the server's productsPrice; a picked coupon is applied through
     * CouponSelectEvent.
     */
    public abstract void toCoupon(String productsPrice);

    /**
     * Opens the pickup store picker; onActivityResult reads its reply under request code 4369.
     */
    public abstract void toZiQuAddressList(String ziquId);

    /**
     * Called for order statuses 2 and 4 to 10, after the order number has been stored.
     */
    public abstract void toPaySuccess(int orderStatus);

    /**
     * Called about three seconds after a status 3 submission, with the order number from the
     * reply.
     */
    public abstract void startToPayment(String orderNo);

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation is set after the default back handling finishes the activity.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_right);
    }


    /**
     * Applies an address chosen elsewhere: the delivery card and pickup contact fields are filled
     * and the order is priced in delivery mode whatever tab is showing; the mode flags are left as
     * they are.
     */
    @Subscribe
    public void onEvent(ShippintAddressSelectEvent event) {
        AddressListBean.AddressListData address = event.getAddress();
        menberAdressIdString = address.getAdressString();
        addName.setText(address.ReceiverName);
        addphone.setText(address.ReceiverPhone);
        addAddress.setText(menberAdressIdString);
        addressId = address.AddressId;
        selfName.setText(address.ReceiverName);
        selfPhone.setText(address.ReceiverPhone);
        getPrice(addressId, false);
    }

    @Subscribe
    public void onEvent(CouponSelectEvent event){
        // Prices the order again with the picked barcode.
        getPrice_Coupon(event.getBarcode());
    }
    @Subscribe
    public void onEvent(CloseThisEvent event){
        // Lets another screen close this one through the bus.
        finish();
    }

    /**
     * Product rows for the order. It holds its own list reference, first the one-item list and,
     * after expanding, the full checked list.
     */
    class OrderProductAdapter extends BaseAdapter {
        private Context context;

        private List<ShopCartBean.ShopCartItems> list;

        public OrderProductAdapter(Context context, List<ShopCartBean.ShopCartItems> list) {
            this.context = context;
            this.list = list;
        }

        /**
         * A null list is ignored and the current one kept.
         */
        public void setList(@Nullable List<ShopCartBean.ShopCartItems> list) {
            if (list != null)
                this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OrderProductListHolder holder;
            // Rows are inflated once and their views cached in a holder kept as the view's tag, so
            // recycled rows skip findViewById.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_order_product_listview2, null);
                holder = new OrderProductListHolder();
                holder.itemOrderPductImage = (ImageView) convertView.findViewById(R.id.item_order_product_listview_image);
                holder.itemOrderPductName = (TextView) convertView.findViewById(R.id.item_order_product_listview_name);
                holder.itemOrderPductPrice = (TextView) convertView.findViewById(R.id.item_order_product_listview_price);
                holder.itemOrderPductNum = (TextView) convertView.findViewById(R.id.item_order_product_listview_num);
                holder.itemOrderPductProperty = (TextView) convertView.findViewById(R.id.item_order_product_listview_property);
                convertView.setTag(holder);
            } else {
                holder = (OrderProductListHolder) convertView.getTag();
            }
            ShopCartBean.ShopCartItems pItem = list.get(position);
            String detail = "";
            // Joins properties as name:value pairs separated by semicolons. Example: Color/Red and
            // Size/M give "Color:Red;Size:M"; no properties give an empty string.
            for (int i = 0; i < pItem.SalesPropertys.size(); i++) {
                if (i == 0) {
                    detail = pItem.SalesPropertys.get(i).PropertyName + ":" + pItem.SalesPropertys.get(i).Value;
                } else {
                    detail += ";" + pItem.SalesPropertys.get(i).PropertyName + ":" + pItem.SalesPropertys.get(i).Value;
                }
            }
            holder.itemOrderPductName.setText(pItem.ProductName);
            holder.itemOrderPductNum.setText("x" + pItem.Quantity);
            holder.itemOrderPductPrice.setText(" " + pItem.Price);
            // Glide replaces any earlier load on the same ImageView, so a recycled row does not
            // keep showing another product's image.
            Glide.with(context).load(pItem.ImgPath).into(holder.itemOrderPductImage);
            holder.itemOrderPductProperty.setText(detail);
            return convertView;
        }

        private class OrderProductListHolder {
            ImageView itemOrderPductImage;
            TextView itemOrderPductName;
            TextView itemOrderPductPrice;
            TextView itemOrderPductNum;
            TextView itemOrderPductProperty;
        }
    }

    /**
     * Fills the static labels from the localized string map; it must run after initView has bound
     * the views.
     */
    private void setLang(){
        jineTv1.setText(AppConstants.appStrMap.get("TheAmountOfGoods"));
        couponTv2.setText(AppConstants.appStrMap.get("useACoupon"));
        couponTv.setText(AppConstants.appStrMap.get("coupon"));
        intergerTv4.setText(AppConstants.appStrMap.get("UsePoints"));
        // This text hides the balance hint that initValue sets later; the hint appears only once
        // the reset paths in the points flow clear the text.
        useIntergerTv.setText(AppConstants.appStrMap.get("PointsAvailable"));
        shippingShdzTitle.setText(AppConstants.appStrMap.get("ShippingAddress"));
        freeTv8.setText(AppConstants.appStrMap.get("Shipment"));
        addressTv9.setText(AppConstants.appStrMap.get("PickupAddress"));
        shippingContactTitle.setText(AppConstants.appStrMap.get("contact"));
        cartShippingNext.setText(AppConstants.appStrMap.get("Settlement"));
        selfName.setHint(AppConstants.appStrMap.get("FullName"));
        selfPhone.setHint(AppConstants.appStrMap.get("phone"));
        remarkTv10.setText(AppConstants.appStrMap.get("Remark"));
        taxPriceTv.setText(AppConstants.appStrMap.get("saleTax"));
        loadMoreProductTv.setText(AppConstants.appStrMap.get("ExpandAllProducts"));
        shippingSelfAddressPleseSelect.setText(AppConstants.appStrMap.get("selectPickupAddress"));
        add_free_title.setText(AppConstants.appStrMap.get("additionalShippingCosts"));
    }
}
