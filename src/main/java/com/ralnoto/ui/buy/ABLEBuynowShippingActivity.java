/*
 * Builds a buy-now checkout screen. It reads the cart bean and extra products from the intent,
 * lists the checked items, and fires requests for shipping types, the member profile and a first
 * price quote. The shipping types decide which tabs exist (delivery, pickup). The address list
 * that follows picks a default address or pickup store and asks for a new quote. Coupon, points,
 * tab and address changes each post to the same price endpoint with a different action. The shared
 * fields barcode, interger, addressId, ziquId and the delivery/takeYourself flags carry those
 * choices into the final save request. Subclasses supply navigation through five abstract hooks,
 * and EventBus events bring back chosen addresses and coupons and close requests.
 */
package com.ralnoto.ui.buy;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.base.app.ABLEManageApplication;
import com.ralnoto.base.error.ABLELogUtils;
import com.ralnoto.base.eventbus.CloseThisEvent;
import com.ralnoto.base.eventbus.CouponSelectEvent;
import com.ralnoto.base.eventbus.OrderTipsEvent;
import com.ralnoto.base.eventbus.ShippintAddressSelectEvent;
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
import com.ralnoto.ui.buy.bean.GetBuyNowPriceBean;
import com.ralnoto.ui.buy.bean.SendTypeBean;
import com.ralnoto.ui.buy.bean.SubmitOrderBean;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.rey.material.widget.Button;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Abstract, so subclasses decide which screens open for coupons, addresses, pickup stores, payment
 * and success. This class keeps the quote and order requests and the state they share. It must be
 * started with the intent extras read in onCreate.
 */
public abstract class ABLEBuynowShippingActivity extends ABLENavigationActivity implements View.OnClickListener {
    private static final String TAG = "ABLEBuynowShippingActivity";

    LinearLayout deliveryLayout, selfPickUpLayout, loadMoreProductLayout, buynowCouponLayout;
    private ProgressDialog to_pay_mProg;
    private MemberInfo info;
    private List<ShopCartBean.ShopCartItems> list;
    private OrderProductAdapter adapter;
    /**
     * barcode starts empty and holds the coupon applied by getPrice_Coupon. addressId stays empty
     * until an address is chosen. ziquId starts as "0", which initPay rejects as no pickup store.
     * The pack strings come from the intent and are sent only when packId is non-empty.
     */
    private String mId, menberAdressIdString, posChildProductId, productId, barcode = "",
            addressId = "", ziquId = "0", packId, packProductIds, packChildProductIds,productName;
    /**
     * quantity is copied from the first cart item. interger is the number of points to spend; it
     * starts at 0 and goes with every quote and with the order, so a value set by the points
     * dialog stays applied until resetPoints clears it.
     */
    private int quantity,interger = 0;

    /**
     * gpb holds the latest quote. Each quote callback sets it to null before parsing, so after a
     * response that fails to parse it stays null and the coupon row ignores clicks.
     */
    private GetBuyNowPriceBean gpb;
    /**
     * Last address list; set only by getAddressList and read by showAdressListData.
     */
    private AddressListBean alb;
    private ShopCartBean cartBean;
    private double productsMoney, orderMoney;
    double feeMoney = 0.0;
    /**
     * Replaced in onCreate by the intent extra; its items follow the checked cart items in list.
     */
    private ArrayList<ShopCartBean.ShopCartItems> buyNowProductList = new ArrayList<>();

    ScrollListView pListView;
    TextView productsMoney_Tv, shippingMethodValue, feeMoney_Tv, addAddress, addName,ziquFeeMoney,
            addphone, orderMoney_Tv, selfAddressName, selfAddressPhone, selfAddressDes, selfAddressTime,loadMoreProductTv;
    Button cartShippingNext;
    RelativeLayout cartShippingNextLayout, useCouponLayout, useIntergerLayout,taxPriceLayout;
    Toolbar myToolbar;
    TabLayout cardTabLayout;
    LinearLayout card1;
    LinearLayout card2;
    EditText remarkDes;
    TextView couponTv, couponTv2, couponLeft, intergerTv4, useIntergerTv, useIntergerLeft,
            shippingShdzTitle, freeTv8, addressTv9, shippingContactTitle, remarkTv10,taxPriceTv,taxPriceMoney,
            shippingSelfAddressPleseSelect,jineTv1;
    LinearLayout shippingSelfAddressSelect, shippingSelfAddressSelectTip;

    /**
     * Contact fields for pickup orders. showAdressListData and the address event prefill them from
     * the chosen receiver, and initPay requires both to be non-empty in pickup mode.
     */
    com.rey.material.widget.EditText selfName, selfPhone;

    /**
     * hasDelivery and hasTakeYourself record which shipping types were offered, set in
     * setTabLayoutData. delivery and takeYourself record the mode in use and decide which shipping
     * fields initPay sends; when both are false it sends none of addressID, ziquId, name or phone.
     */
    private boolean hasDelivery = false, hasTakeYourself = false, delivery = false, takeYourself = false;
    /**
     * Shipping types from getShipping; entries with Flag "2" become the Delivery tab and entries
     * with Flag "1" the Pickup tab.
     */
    private SendTypeBean sendTypeBean;


    private TextView add_free_title,add_free;
    private RelativeLayout add_free_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ABLEManageApplication.getInstance().addActivity(this);

        setContentView(R.layout.able_activity_buynow_shipping);

        // initView must run first: setLang, the theme colour and every later callback write to the
        // views it binds.
        initView();

        cartShippingNext.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
        setLang();
        // mId is sent as memberId in every request made here.
        mId = CartUtil.getmId(this);
        setToobarAndTitle(myToolbar, AppConstants.appStrMap.get("ConfirmOrder"));

        Intent intent = getIntent();
        productsMoney = intent.getDoubleExtra("price", 0);
        cartBean = (ShopCartBean) intent.getSerializableExtra("product");
        buyNowProductList = (ArrayList<ShopCartBean.ShopCartItems>) intent.getSerializableExtra("buyNowProductList");
        productId = intent.getStringExtra("productId");

        packId = intent.getStringExtra("packId");
        packProductIds = intent.getStringExtra("packProductIds");

        packChildProductIds = intent.getStringExtra("packChildProductIds");

        // The product extra must hold at least one item, because its first item supplies
        // productName, posChildProductId and quantity for every quote and for the order.
        productName = cartBean.data.items.get(0).ProductName;// 商品名稱
        posChildProductId = cartBean.data.items.get(0).POSChildProductId;
        quantity = cartBean.data.items.get(0).Quantity;


        // list is the checked cart items (IsChecked == 1) in cart order, followed by every extra
        // buy-now product. Example: cart items A checked and B unchecked plus extra C give list
        // [A, C]. The adapter and the promotion marks in getPrice both work on this list.
        list = new ArrayList<>();
        for (int i = 0; i < cartBean.data.items.size(); i++) {
            if (cartBean.data.items.get(i).IsChecked == 1) {
                list.add(cartBean.data.items.get(i));
            }
        }
        // The buyNowProductList extra must be present, since addAll needs a non-null collection.
        list.addAll(buyNowProductList);

        // initViews needs list filled, so it runs last.
        initViews();
    }

    private void initView() {
        pListView = findViewById(R.id.shipping_product_listview);
        productsMoney_Tv = findViewById(R.id.shipping_products_money);
        shippingMethodValue = findViewById(R.id.cart_shipping_method_value);
        feeMoney_Tv = findViewById(R.id.shipping_method_fee_money);

        addName = findViewById(R.id.item_address_username);
        addphone = findViewById(R.id.item_address_phone);
        addAddress = findViewById(R.id.item_address_address);
        deliveryLayout = findViewById(R.id.shipping_method_delivery_layout);
        deliveryLayout.setOnClickListener(this);
        selfName = findViewById(R.id.shipping_method_self_pick_up_name);
        selfPhone = findViewById(R.id.shipping_method_self_pick_up_phone);
        // Limits the pickup phone entry to 11 characters.
        selfPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

        selfPickUpLayout = findViewById(R.id.shipping_method_self_pick_up_layout);
        orderMoney_Tv = findViewById(R.id.shipping_order_money);
        cartShippingNext = findViewById(R.id.cart_shipping_next);
        cartShippingNext.setOnClickListener(this);
        cartShippingNextLayout = findViewById(R.id.cart_shipping_next_layout);
        myToolbar = findViewById(R.id.my_toolbar);
        card1 = findViewById(R.id.card1);
        card2 = findViewById(R.id.card2);
        selfAddressName = findViewById(R.id.self_address_name);
        selfAddressPhone = findViewById(R.id.self_address_phone);
        selfAddressDes = findViewById(R.id.self_address_des);

        useIntergerTv = findViewById(R.id.use_interger_tv);
        couponTv = findViewById(R.id.coupon_tv);

        jineTv1 = findViewById(R.id.jine_tv1);
        couponTv2 = findViewById(R.id.coupon_tv2);
        couponLeft = findViewById(R.id.coupon_left);
        useCouponLayout = findViewById(R.id.use_coupon_layout);
        useCouponLayout.setOnClickListener(this);
        intergerTv4 = findViewById(R.id.interger_tv4);
        useIntergerLeft = findViewById(R.id.use_interger_left);
        useIntergerLayout = findViewById(R.id.use_interger_layout);
        useIntergerLayout.setOnClickListener(this);
        shippingShdzTitle = findViewById(R.id.shipping_shdz_title);
        freeTv8 = findViewById(R.id.free_tv8);
        addressTv9 = findViewById(R.id.address_tv9);
        shippingSelfAddressSelect = findViewById(R.id.shipping_self_address_select);
        shippingSelfAddressSelect.setOnClickListener(this);
        shippingContactTitle = findViewById(R.id.shipping_contact_title);
        cardTabLayout = findViewById(R.id.card_tab_layout);
        remarkTv10 = findViewById(R.id.remark_tv10);

        remarkDes = findViewById(R.id.remark_des);
        taxPriceTv = findViewById(R.id.tax_price_tv);
        taxPriceMoney = findViewById(R.id.tax_price_money);
        taxPriceLayout = findViewById(R.id.tax_price_layout);
        selfAddressTime = findViewById(R.id.self_address_time);
        shippingSelfAddressPleseSelect = findViewById(R.id.shipping_self_address_plese_select);
        shippingSelfAddressSelectTip = findViewById(R.id.shipping_self_address_select_tip);
        shippingSelfAddressSelectTip.setOnClickListener(this);

        loadMoreProductTv = findViewById(R.id.load_more_product_tv);
        loadMoreProductTv.setOnClickListener(this);
        loadMoreProductLayout = findViewById(R.id.load_more_product_layout);
        buynowCouponLayout = findViewById(R.id.buynow_coupon_layout);
        ziquFeeMoney = findViewById(R.id.ziqu_fee_money);

        add_free_layout = findViewById(R.id.add_free_layout);
        add_free_title = findViewById(R.id.add_free_title);
        add_free = findViewById(R.id.add_free);
    }


    /**
     * Shows the product total taken from the intent and sets up the product list collapsed to its
     * first item. It then fires the shipping, profile and initial price requests, none of which
     * waits for another.
     */
    public void initViews() {
        productsMoney_Tv.setText(ABLEStaticUtils.getCurrency(this)+" "+productsMoney);

        // On the first call only list.get(0) goes to the adapter. Example: with 3 items one row
        // shows, and the load-more row stays visible until tapped. With an empty list no adapter
        // is made.
        if (adapter == null) {
            if (list.size() > 0) {
                if (list.size() > 1) {
                    loadMoreProductLayout.setVisibility(View.VISIBLE);
                } else {
                    loadMoreProductLayout.setVisibility(View.GONE);
                }
                List<ShopCartBean.ShopCartItems> arrList = new ArrayList<>();
                arrList.add(list.get(0));

                adapter = new OrderProductAdapter(this, arrList);
                pListView.setAdapter(adapter);
            }
        } else {
            // On a later call the adapter switches to the whole list.
            adapter.setList(list);
            adapter.notifyDataSetChanged();
        }

        // getShipping chains to getAddressList, which quotes again once a default address or
        // pickup store is known. The initial getPrice sends an empty addressId and action "none".
        getShipping();
        getInfo();
        getPrice("",false);
        // Registering after the views are ready lets address, coupon and close events update them;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from calling into a destroyed activity and from keeping it
        // reachable.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Requests a fresh quote and redraws the tax, surcharge, fee, total and promotion rows from
     * it. isZiQu selects pickup mode, sending ziquId as areaId with action "Pickup". Otherwise add
     * goes in addressId with action "Delivery", or "none" when add is empty. Example: getPrice("",
     * false) sends addressId "" and action "none"; getPrice("", true) before any store is chosen
     * sends areaId "0". The current barcode and interger are included so an applied coupon or
     * points stay in the quote.
     */
    private void getPrice(String add,boolean isZiQu) {

        Map<String, String> map = new HashMap<>();
        map.put("SiteId", "45");
        map.put("key", "");
        map.put("langflag", ABLEStaticUtils.getLanguage(this));
        map.put("currencyflag", ABLEStaticUtils.getCurrency(this));
        map.put("memberId", mId);
        if (isZiQu) {
            map.put("areaId",""+ziquId);
        }else {
            map.put("addressId",add);
        }

        if (isZiQu) {
            map.put("action", "Pickup");
        }else {
            if (TextUtils.isEmpty(add)) {
                map.put("action","none");
            }else {
                map.put("action","Delivery");
            }
        }

        map.put("barcode", barcode);
        map.put("integral", "" + interger);
        map.put("eshopProductId", "" + productId);
        map.put("productId", "" + posChildProductId);
        map.put("quantity", "" + quantity);

        // Pack fields are added only when the intent carried a packId; initPay and the other quote
        // requests follow the same rule.
        if (!TextUtils.isEmpty(packId)) {
            map.put("packId", packId);
            map.put("packEshopProductIds", packProductIds);


            map.put("packChildProductIds", packChildProductIds);
        }

        RequestDataTool.getInstance(this).requestDataUsePOST("https://api.shop-service.example/shop/api/buynow/getpricev2", map, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String json) {
                ABLELogUtils.setTag(TAG, "獲取價格：" + json);

                Gson gson = new Gson();
                // Cleared first so that a failed parse never leaves the previous quote in gpb.
                gpb = null;
                try {
                    // The JSONObject is built first as a check: a body that is not a JSON object
                    // throws, Gson is skipped and gpb stays null.
                    JSONObject jsonObject = new JSONObject(json);
                    ABLELogUtils.setTag(TAG,jsonObject.toString());

                    gpb = gson.fromJson(json, GetBuyNowPriceBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (gpb != null && gpb.data != null) {

                    // The tax row hides when saleTaxPriceStr is empty or parses to zero or less.
                    // tax defaults to 1, so a string that does not parse as a number keeps the row
                    // visible with its raw text. Example: "0.00" hides the row and "3.50" shows
                    // it.
                    if (TextUtils.isEmpty(gpb.data.saleTaxPriceStr)) {
                        taxPriceLayout.setVisibility(View.GONE);
                    }else {
                        double tax = 1;
                        try {
                            tax  = Double.parseDouble(gpb.data.saleTaxPriceStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (tax <= 0) {
                            taxPriceLayout.setVisibility(View.GONE);
                        }else {
                            taxPriceLayout.setVisibility(View.VISIBLE);
                            taxPriceMoney.setText(gpb.data.saleTaxPriceStr);
                        }

                    }


                    // The surcharge row shows for any non-empty string, including one that reads
                    // as zero.
                    if (TextUtils.isEmpty(gpb.data.surchargePriceStr)) {
                        add_free_layout.setVisibility(View.GONE);
                    }else {
                        add_free_layout.setVisibility(View.VISIBLE);
                        add_free.setText(Html.fromHtml("<font color='#EE0000'> " + gpb.data.surchargePriceStr + "</font>"));
                    }


                    // The same fee string fills both the pickup and delivery cards, so whichever
                    // card is visible shows it.
                    ziquFeeMoney.setText(gpb.data.sendPriceStr);
                    feeMoney_Tv.setText(" " + gpb.data.sendPriceStr);

                    orderMoney_Tv.setText(Html.fromHtml(AppConstants.appStrMap.get("orderAmount") + "：<font color='#EE0000'> " + gpb.data.orderFinalPriceStr + "</font>"));

                    // Old promotion rows are removed first so that repeated quotes do not stack
                    // copies.
                    buynowCouponLayout.removeAllViews();
                    buynowCouponLayout.setVisibility(View.GONE);
                    // Each Lst_packinfo entry with TypeId "1" marks the list items whose
                    // POSChildProductId equals its PosProductId, for the adapter to draw. Every
                    // other entry becomes a row in buynowCouponLayout. In both cases InfoType "1"
                    // means a text with placeholders, and any other value means a package name
                    // with a saving amount.
                    if (gpb.data.Lst_packinfo != null && gpb.data.Lst_packinfo.size() > 0) {
                        for (int i = 0; i < gpb.data.Lst_packinfo.size(); i++) {

                            if (gpb.data.Lst_packinfo.get(i).TypeId.equals("1")) {

                                // isCoupon shows the promotion area of the item row. hasCoupon
                                // false tells the adapter to render Information with LackQuantity
                                // and DecreaseNumber filled in.
                                if (gpb.data.Lst_packinfo.get(i).InfoType.equals("1")) {

                                    for (int k = 0; k < list.size(); k++) {
                                        if (TextUtils.equals(gpb.data.Lst_packinfo.get(i).PosProductId, list.get(k).POSChildProductId)) {
                                            list.get(k).isCoupon = true;
                                            list.get(k).hasCoupon = false;
                                            list.get(k).Information = gpb.data.Lst_packinfo.get(i).Information;
                                            list.get(k).LackQuantity = gpb.data.Lst_packinfo.get(i).LackQuantity;
                                            list.get(k).DecreaseNumber = gpb.data.Lst_packinfo.get(i).DecreaseNumber;
                                        }
                                    }

                                } else {

                                    // hasCoupon true makes the adapter show PackageName and
                                    // SavingMoney instead.
                                    for (int k = 0; k < list.size(); k++) {
                                        if (TextUtils.equals(gpb.data.Lst_packinfo.get(i).PosProductId, list.get(k).POSChildProductId)) {
                                            list.get(k).isCoupon = true;
                                            list.get(k).hasCoupon = true;
                                            list.get(k).PackageName = gpb.data.Lst_packinfo.get(i).PackageName;
                                            list.get(k).SavingMoney = gpb.data.Lst_packinfo.get(i).CurrentSavingMoney;
                                        }
                                    }

                                }

                                // The adapter gets the full list here, so after any TypeId "1"
                                // entry every item is drawn, even if the list was still collapsed.
                                adapter.setList(list);
                                adapter.notifyDataSetChanged();
                            } else {

                                // One row per entry is inflated without a parent and added to the
                                // layout that was cleared above.
                                LinearLayout linearLayout = (LinearLayout) View.inflate(ABLEBuynowShippingActivity.this, R.layout.view_cart_coupon_show_item, null);
                                TextView coupon_tv = linearLayout.findViewById(R.id.coupon_tv);
                                TextView coupon_save_money = linearLayout.findViewById(R.id.coupon_save_money);

                                buynowCouponLayout.addView(linearLayout);
                                buynowCouponLayout.setVisibility(View.VISIBLE);

                                if (gpb.data.Lst_packinfo.get(i).InfoType.equals("1")) {

                                    linearLayout.setBackgroundColor(getResources().getColor(R.color.sandybrown));
                                    coupon_save_money.setVisibility(View.GONE);
                                    if (!TextUtils.isEmpty(gpb.data.Lst_packinfo.get(i).Information)) {

                                        // Here {X} becomes LackPrice and {Y} becomes
                                        // DecreaseNumber, each in red; item rows in the adapter
                                        // use a different mapping. Example: "Spend {X} more, save
                                        // {Y}" with 20 and 5 renders as Spend 20 more, save 5 with
                                        // both numbers red.
                                        String replace = gpb.data.Lst_packinfo.get(i).Information.replace("{X}", "<font color='#EE0000'>" + gpb.data.Lst_packinfo.get(i).LackPrice + "</font>").replace("{Y}", "<font color='#EE0000'>" + gpb.data.Lst_packinfo.get(i).DecreaseNumber + "</font>");
                                        coupon_tv.setText(Html.fromHtml(replace));
                                    }

                                } else {

                                    // Package entries show PackageName and CurrentSavingMoney on a
                                    // differently coloured row.
                                    linearLayout.setBackgroundColor(getResources().getColor(R.color.salmon));
                                    coupon_save_money.setVisibility(View.VISIBLE);
                                    coupon_tv.setText(gpb.data.Lst_packinfo.get(i).PackageName);

                                    coupon_save_money.setText(gpb.data.Lst_packinfo.get(i).CurrentSavingMoney);
                                }

                            }

                        }
                    } else {
                        buynowCouponLayout.setVisibility(View.GONE);
                    }

                }else {
                    // With no usable quote the promotion rows hide and the total is blanked, while
                    // the tax, surcharge and fee rows keep what the last good quote set.
                    buynowCouponLayout.setVisibility(View.GONE);
                    orderMoney_Tv.setText("");
                }
            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String json) {
                // A network failure leaves gpb and all quote views as they were.
                ABLEToastUtils.showToast(ABLEBuynowShippingActivity.this, AppConstants.appStrMap.get("NetworkError"));
            }
        });
    }

    /**
     * Loads the member profile. Its Integral balance drives the points label and the limit that
     * useMemberPoint checks. info stays null until this succeeds, and until then the points row
     * ignores clicks.
     */
    private void getInfo() {
        String url_info = "https://api.shop-service.example/shop/api/member/GetInfo?siteId=45&key=&langflag=" + ABLEStaticUtils.getLanguage(this) + "&memberId=" + mId;
        RequestDataTool.getInstance(this).requestDataUseGet(url_info, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String json) {
                Gson gson = new Gson();
                try {
                    info = gson.fromJson(json, MemberInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (info != null && info.data != null) {
                    initValue();
                } else {
                    ABLELogUtils.setTag(TAG, "獲取個人信息失敗！");
                }
            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String json) {
                ABLEToastUtils.showToast(ABLEBuynowShippingActivity.this, AppConstants.appStrMap.get("NetworkError"));
            }
        });

    }

    private void initValue() {
        // Adds the balance to the label that setLang first set without a number.
        useIntergerTv.setText(AppConstants.appStrMap.get("PointsAvailable") + ":" + info.data.Integral);
    }

    @Override
    public void onClick(View v) {
        // Routes clicks by view id. Address and pickup choices open through subclass hooks; this
        // class reads a chosen address from ShippintAddressSelectEvent and a pickup store from
        // onActivityResult.
        int vId = v.getId();
        if (vId == R.id.load_more_product_tv) {
            if (adapter != null) {
                // Expanding hides the load-more row and gives the adapter the whole list; nothing
                // happens if no adapter was made.
                loadMoreProductLayout.setVisibility(View.GONE);

                adapter.setList(list);
                adapter.notifyDataSetChanged();
            }
        } else if (vId == R.id.use_coupon_layout) {
            // The coupon screen opens only once a quote carries a productsPrice, which is passed
            // to toCoupon.
            if (gpb != null && gpb.data != null && !TextUtils.isEmpty(gpb.data.productsPrice)) {
                toCoupon(gpb.data.productsPrice);
            }
        } else if (vId == R.id.use_interger_layout) {
            useMemberPoint();
        } else if (vId == R.id.shipping_method_delivery_layout) {
            // Passes the current addressId, which is empty before any address is set.
            toSelectAddressList(addressId);
        } else if (vId == R.id.shipping_self_address_select || vId == R.id.shipping_self_address_select_tip) {
            toZiQuAddressList(ziquId);
        } else if (vId == R.id.cart_shipping_next) {
            initPay();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK results with the handled request code are used. The store's Id becomes
        // ziquId, and its name, phone, description and hours fill the pickup card. A pickup quote
        // with the new areaId follows. Other request codes and cancelled results change nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0x1111:   //自取
                    // Showing the store details and hiding the prompt row takes the card out of
                    // its please-select state.
                    shippingSelfAddressSelect.setVisibility(View.VISIBLE);
                    shippingSelfAddressSelectTip.setVisibility(View.GONE);

                    ziquId = data.getStringExtra("Id");
                    String ShopName = data.getStringExtra("ShopName");
                    String Tel = data.getStringExtra("Tel");
                    String Description = data.getStringExtra("Description");
                    String BusinessHours = data.getStringExtra("BusinessHours");

                    selfAddressName.setText(ShopName);
                    selfAddressPhone.setText(Tel);
                    selfAddressDes.setText(Description);
                    selfAddressTime.setText(BusinessHours);

                    getPrice("",true);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Submits the order with every choice held in fields: shipping mode, address or pickup store
     * and contact, pack ids, remark, coupon barcode and points. Only pickup mode is validated
     * here. Each failed check shows a toast and returns before the progress dialog or the request.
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
        map.put("productid", posChildProductId);
        map.put("eshopproductid", productId);
        map.put("quantity", "" + quantity);

        // Delivery mode sends addressId as it stands and blanks the pickup fields.
        if (delivery) {
            map.put("addressID", addressId);
            map.put("ziquId", "");
            map.put("name", "");
            map.put("phone", "");
        } else if (takeYourself) {
            if (TextUtils.isEmpty(cName)) {
                ABLEToastUtils.showToast(this, AppConstants.appStrMap.get("PleaseTypeInYourName"));
                return;
            } else if (TextUtils.isEmpty(cPhone)) {
                ABLEToastUtils.showToast(this, AppConstants.appStrMap.get("PleaseEnterThePhone"));
                return;
            } else if (TextUtils.equals("0", ziquId) || TextUtils.isEmpty(ziquId)) {
                ABLEToastUtils.showToast(this, AppConstants.appStrMap.get("selectPickupAddress"));
                return;
            }

            map.put("addressID", "");
            map.put("ziquId", ziquId);
            map.put("name", cName);
            map.put("phone", cPhone);
        }


        if (!TextUtils.isEmpty(packId)) {
            map.put("packId", packId);
            map.put("packEshopProductIds", packProductIds);
            map.put("packChildProductIds", packChildProductIds);
        }

        map.put("remark", "" + remarkDes.getText().toString());
        map.put("coupon", barcode);
        map.put("integral", "" + interger);

        ABLELogUtils.setTag(TAG, "提交map" + map.toString());

        // The progress dialog is dismissed in both the success and the failure callback.
        DiaLogUtils.showProgress(ABLEBuynowShippingActivity.this, AppConstants.appStrMap.get("OrderSubmission"));

        RequestDataTool.getInstance(this).requestDataUsePOST("https://api.shop-service.example/shop/api/buynow/save", map, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String json) {
                DiaLogUtils.dismissProgress();

                ABLELogUtils.setTag(TAG, "提交接口:" + json);
                Gson gson = new Gson();
                SubmitOrderBean sob = null;
                try {
                    sob = gson.fromJson(json, SubmitOrderBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (sob != null) {

                    // Status "100" counts as success and posts OrderTipsEvent. orderStatus 3 goes
                    // to toPayment. Values 2 and 4 to 10 store orderNo in ABLEStaticUtils.OrderNo
                    // and call toPaySuccess with the status. Any other value does nothing more.
                    // Example: orderStatus 7 leads to toPaySuccess(7).
                    if (sob.status.equals("100")) {
                        EventBus.getDefault().post(new OrderTipsEvent());
                        if (sob.data != null) {
                            switch (sob.data.orderStatus) {
                                case 2:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                    ABLEStaticUtils.OrderNo = sob.data.orderNo;
                                    toPaySuccess(sob.data.orderStatus);
                                    break;
                                case 3: //调用支付
                                    toPayment(sob);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            // A success without data shows msg in a dialog whose confirm button
                            // only closes it.
                            AlertDialog.Builder builder = new AlertDialog.Builder(ABLEBuynowShippingActivity.this);
                            builder.setMessage(sob.msg);
                            builder.setPositiveButton(AppConstants.appStrMap.get("confirm"), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            });

                            AlertDialog dialog = builder.create();
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.show();
                        }
                    } else {
                        // Any other status shows the returned message as a toast; a response that
                        // fails to parse shows nothing.
                        ABLEToastUtils.showToast(ABLEBuynowShippingActivity.this, sob.msg);
                    }

                }
            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String json) {
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(ABLEBuynowShippingActivity.this, AppConstants.appStrMap.get("NetworkError"));
            }
        });

    }

    /**
     * Shows a redirect dialog about one second after submission. About three seconds after
     * submission it dismisses the dialog and calls startToPayment with orderNo, so the dialog is
     * visible for roughly two seconds. Each background thread only sleeps and then posts its work
     * to the UI thread.
     */
    private void toPayment(SubmitOrderBean sob) {
        final SubmitOrderBean finalSob = sob;
        new Thread() {
            public void run() {
                SystemClock.sleep(1000);
                ABLEBuynowShippingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        to_pay_mProg = ProgressDialog.show(ABLEBuynowShippingActivity.this, AppConstants.appStrMap.get("SuccessfulOrderSubmission"), AppConstants.appStrMap.get("RedirectingPaymentInterface"));
                    }
                });
            }
        }.start();

        new Thread() {
            public void run() {
                SystemClock.sleep(3000);
                ABLEBuynowShippingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The null check skips dismissal when the first thread has not yet created
                        // the dialog.
                        if (to_pay_mProg != null) {
                            to_pay_mProg.dismiss();
                        }
                        startToPayment(finalSob.data.orderNo);
                    }
                });
            }
        }.start();
    }


    /**
     * Loads the member's addresses after the shipping types are known. showAdressListData runs
     * only for a non-empty list. With no saved addresses no default address is set, and in
     * pickup-only mode no store is preselected either.
     */
    private void getAddressList() {

        DiaLogUtils.showProgress(ABLEBuynowShippingActivity.this, true);

        String url_GetList = "https://api.shop-service.example/shop/api/address/GetList?siteId=45&key=&langflag=" + ABLEStaticUtils.getLanguage(this) + "&memberId=" + mId;

        RequestDataTool.getInstance(this).requestDataUseGet(url_GetList, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String json) {
                DiaLogUtils.dismissProgress();

                Gson gson = new Gson();
                alb = null;
                try {
                    alb = gson.fromJson(json, AddressListBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (alb != null && alb.data != null && alb.data.size() > 0) {
                    showAdressListData();
                }

            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String json) {
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(ABLEBuynowShippingActivity.this, AppConstants.appStrMap.get("NetworkError"));
            }
        });
    }

    /**
     * When delivery is offered, shows the delivery card and picks an address: the last entry with
     * IsDefault 1, or the first entry when none is default. Example: flags [0, 1, 0] pick the
     * second address, [0, 0] the first, and [1, 1] the second. The chosen receiver also fills the
     * pickup contact fields, and a delivery quote follows.
     */
    private void showAdressListData() {

        if (hasDelivery) {

            card1.setVisibility(View.VISIBLE);
            card2.setVisibility(View.GONE);

            boolean isHaveDefault = false;
            for (int i = 0; i < alb.data.size(); i++) {

                // isHaveDefault turns true at the first default entry and stays true for the rest
                // of the loop.
                if (isHaveDefault || (!isHaveDefault && alb.data.get(i).IsDefault == 1)) {
                    isHaveDefault = true;
                } else {
                    isHaveDefault = false;
                }

                if (alb.data.get(i).IsDefault == 1) {
                    menberAdressIdString = alb.data.get(i).getAdressString();
                    addName.setText(alb.data.get(i).ReceiverName);
                    addphone.setText(alb.data.get(i).ReceiverPhone);
                    addAddress.setText(menberAdressIdString);
                    addressId = alb.data.get(i).AddressId;
                    selfName.setText(alb.data.get(i).ReceiverName);
                    selfPhone.setText(alb.data.get(i).ReceiverPhone);
                }
            }

            // Falls back to the first address when no entry is marked default.
            if (!isHaveDefault && alb.data.size() > 0) {
                menberAdressIdString = alb.data.get(0).getAdressString();
                addName.setText(alb.data.get(0).ReceiverName);
                addphone.setText(alb.data.get(0).ReceiverPhone);
                addAddress.setText(menberAdressIdString);
                addressId = alb.data.get(0).AddressId;
                selfName.setText(alb.data.get(0).ReceiverName);
                selfPhone.setText(alb.data.get(0).ReceiverPhone);
            }

            delivery = true;
            takeYourself = false;

            getPrice(addressId,false);
        } else {

            // Pickup only: uses the first entry with Flag "1" and shows its Content. When that
            // entry lists stores, the first store's Id becomes ziquId, and a pickup quote follows.
            if (hasTakeYourself) {
                card2.setVisibility(View.VISIBLE);
                card1.setVisibility(View.GONE);

                int p = -1;
                for (int i = 0; i < sendTypeBean.data.size(); i++) {
                    if (sendTypeBean.data.get(i).Flag.equals("1")) {
                        p = i;
                        break;
                    }
                }
                if (p > -1) {
                    shippingMethodValue.setText(Html.fromHtml(sendTypeBean.data.get(p).Content));

                    if (sendTypeBean.data.size() > p && sendTypeBean.data.get(p).ZiQuList != null && sendTypeBean.data.get(p).ZiQuList.size() > 0) {
                        selfAddressName.setText(sendTypeBean.data.get(p).ZiQuList.get(0).ShopName);
                        selfAddressPhone.setText(sendTypeBean.data.get(p).ZiQuList.get(0).Tel);
                        selfAddressDes.setText(sendTypeBean.data.get(p).ZiQuList.get(0).Description);

                        ziquId = sendTypeBean.data.get(p).ZiQuList.get(0).Id;
                    }
                    getPrice("",true);
                    delivery = false;
                    takeYourself = true;
                }
            } else {
                // No supported type: both cards hide and both mode flags are cleared.
                card2.setVisibility(View.GONE);
                card1.setVisibility(View.GONE);

                delivery = false;
                takeYourself = false;
            }
        }
    }


    /**
     * Fetches the shipping types. A non-empty list builds the tabs, shows the first entry's
     * Content and then loads addresses. setTabLayoutData must run first, because
     * showAdressListData reads the hasDelivery and hasTakeYourself flags it sets. An empty or
     * unparseable response ends the chain, so no addresses are loaded.
     */
    private void getShipping() {
        String url_sendtype = "https://api.shop-service.example/shop/api/checkout/GetSendType?siteId=45&langflag=" + ABLEStaticUtils.getLanguage(this) + "&key=";
        DiaLogUtils.showProgress(ABLEBuynowShippingActivity.this, true);
        RequestDataTool.getInstance(this).requestDataUseGet(url_sendtype, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String json) {

                DiaLogUtils.dismissProgress();

                Gson gson = new Gson();
                sendTypeBean = null;
                try {
                    // Building the JSONObject first makes a body that is not a JSON object throw
                    // and leave sendTypeBean null.
                    JSONObject jsonObject = new JSONObject(json);
                    ABLELogUtils.setTag(TAG, "获取收货地址" + jsonObject.toString());
                    sendTypeBean = gson.fromJson(json, SendTypeBean.class);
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
            public void failUrl(String json) {
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(ABLEBuynowShippingActivity.this, AppConstants.appStrMap.get("NetworkError"));
            }
        });
    }

    /**
     * Adds one tab per entry with Flag "2" (Delivery label) or Flag "1" (Pickup label), in the
     * order received, tags each tab with its Flag and sets the offer flags. Entries with other
     * Flag values add no tab.
     */
    private void setTabLayoutData() {
        if (sendTypeBean.data != null && sendTypeBean.data.size() > 0) {

            for (int i = 0; i < sendTypeBean.data.size(); i++) {
                if (sendTypeBean.data.get(i).Flag.equals("2")) {
                    TabLayout.Tab tab = cardTabLayout.newTab();
                    tab.setText(AppConstants.appStrMap.get("Delivery"));

                    cardTabLayout.addTab(tab);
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

        // When both types exist, delivery is set true and the cards are left to
        // showAdressListData. Pickup only shows the pickup card and sets takeYourself.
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

        // The listener is attached after the tabs are added, so the automatic selection of the
        // first added tab does not run it; only later tab changes do.
        cardTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // The tag holds the Flag string. "2" shows the delivery card, takes Content from
                // the first Flag "2" entry and quotes again with the current addressId. "1" shows
                // the pickup card and quotes again in pickup mode with the current ziquId. Either
                // way the mode flags switch to match.
                switch ((String) tab.getTag()) {
                    case "2":
                        card1.setVisibility(View.VISIBLE);
                        card2.setVisibility(View.GONE);

                        int pos = -1;
                        for (int i = 0; i < sendTypeBean.data.size(); i++) {
                            if (sendTypeBean.data.get(i).Flag.equals("2")) {
                                pos = i;
                                break;
                            }
                        }
                        if (pos > -1) {
                            shippingMethodValue.setText(Html.fromHtml(sendTypeBean.data.get(pos).Content));
                            getPrice(addressId,false);
                        }

                        delivery = true;
                        takeYourself = false;
                        break;
                    case "1":
                        card2.setVisibility(View.VISIBLE);
                        card1.setVisibility(View.GONE);
                        int p = -1;
                        for (int i = 0; i < sendTypeBean.data.size(); i++) {
                            if (sendTypeBean.data.get(i).Flag.equals("1")) {
                                p = i;
                                break;
                            }
                        }

                        getPrice("",true);
                        delivery = false;
                        takeYourself = true;
                        break;
                    default:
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
     * Applies a coupon barcode. It stores the barcode in the field first, so later quotes and the
     * order send it, then requests a quote with action "coupon". Pickup mode blanks addressId,
     * while areaId always carries ziquId. A rejection (couponStatus 0) shows couponMsg, restores
     * the coupon label and clears the field. Acceptance labels the row with the barcode and
     * couponPriceStr. The total updates in both cases.
     */
    private void getPrice_Coupon(String barcode) {
        String addressID = addressId;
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
        map.put("addressId", addressID);
        map.put("action", "coupon");
        map.put("barcode", barcode);
        map.put("integral", "" + interger);
        map.put("eshopProductId", "" + productId);
        map.put("productId", "" + posChildProductId);
        map.put("quantity", "" + quantity);
        map.put("areaId", "" + ziquId);
        if (!TextUtils.isEmpty(packId)) {
            map.put("packId", packId);
            map.put("packEshopProductIds", packProductIds);


            map.put("packChildProductIds", packChildProductIds);
        }

        RequestDataTool.getInstance(this).requestDataUsePOST("https://api.shop-service.example/shop/api/buynow/getpricev2", map, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String json) {
                ABLELogUtils.setTag(TAG, "使用优惠券返回：" + json);

                Gson gson = new Gson();

                gpb = null;
                try {
                    gpb = gson.fromJson(json, GetBuyNowPriceBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (gpb != null && gpb.data != null) {
                    if (gpb.data.couponStatus == 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ABLEBuynowShippingActivity.this);
                        builder.setTitle(AppConstants.appStrMap.get("prompt"));
                        builder.setMessage(gpb.data.couponMsg);
                        builder.setPositiveButton(AppConstants.appStrMap.get("confirm"), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });

                        AlertDialog dialog = builder.create();
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();

                        couponTv.setText(AppConstants.appStrMap.get("coupon"));

                        // The parameter barcode shadows the field inside this callback, so the
                        // field is cleared through the qualified name.
                        ABLEBuynowShippingActivity.this.barcode = "";
                    } else {
                        couponTv.setText(Html.fromHtml("<font color='#EE0000'> " + barcode + "( " + gpb.data.couponPriceStr + ")</font>"));
                    }

                    orderMoney_Tv.setText(Html.fromHtml(AppConstants.appStrMap.get("orderAmount") + "：<font color='#EE0000'> " + gpb.data.orderFinalPriceStr + "</font>"));
                }


            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String json) {
                // A network failure restores the label, but the field keeps the barcode set above,
                // so the next quote or the order still sends it.
                couponTv.setText(AppConstants.appStrMap.get("coupon"));

                ABLEToastUtils.showToast(ABLEBuynowShippingActivity.this, AppConstants.appStrMap.get("NetworkError"));
            }
        });
    }


    /**
     * Asks for a number of points. Nothing happens until the profile has loaded. Empty input is
     * ignored. A value above the Integral balance resets to 0 and requests a fresh quote.
     */
    private void useMemberPoint() {

        if (info == null || info.data == null) {
            return;
        }

        // Touching outside does not close this dialog, and the input hint repeats the balance.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View diog = getLayoutInflater().inflate(R.layout.dialog_use_intger, null);
        final com.rey.material.widget.EditText et = diog.findViewById(R.id.editText);
        et.setHint(AppConstants.appStrMap.get("PointsAvailable") + ":" + info.data.Integral);
        builder.setView(diog);
        builder.setPositiveButton(AppConstants.appStrMap.get("confirm"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                if (!TextUtils.isEmpty(et.getText().toString())) {
                    // The input is parsed as an int. Text that is not a plain integer is
                    // ignored.
                    try {
                        interger = Integer.parseInt(et.getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }

                    // interger is assigned before this check, so getPrice_Integral sends the new
                    // value. Example: with a balance of 500, entering 200 requests a points quote
                    // for 200.
                    if (interger <= info.data.Integral) {
                        getPrice_Integral();
                    } else {
                        resetPoints();
                    }

                }
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Clears the points choice, restores the label and requests a plain quote in the current mode.
     * Pickup mode sends an empty address with pickup set. Delivery mode sends addressId, which
     * gives action "none" while it is still empty. It reads info.data.Integral; every path here
     * starts in useMemberPoint, which returns early until the profile exists.
     */
    private void resetPoints() {
        interger = 0;
        useIntergerTv.setText(AppConstants.appStrMap.get("PointsAvailable") + ":" + info.data.Integral);
        getPrice(takeYourself ? "" : addressId, takeYourself);
    }

    /**
     * Requests a quote with action "integral" for the points in interger. It keeps the current
     * barcode so an applied coupon stays in the quote. Pickup mode blanks addressId, while areaId
     * always carries ziquId. A rejection (integralStatus 0) shows integralMsg and calls
     * resetPoints, which sends another plain quote. A parse failure, missing data or a network
     * failure also resets the points.
     */
    private void getPrice_Integral() {

        String addressID = addressId;
        if (takeYourself) {
            addressID = "";
        }

        Map<String, String> map = new HashMap<>();
        map.put("SiteId", "45");
        map.put("key", "");
        map.put("langflag", ABLEStaticUtils.getLanguage(this));
        map.put("currencyflag", ABLEStaticUtils.getCurrency(this));
        map.put("memberId", mId);
        map.put("action", "integral");
        map.put("addressId", addressID);
        map.put("barcode", barcode);
        map.put("integral", "" + interger);
        map.put("eshopProductId", "" + productId);
        map.put("productId", "" + posChildProductId);
        map.put("quantity", "" + quantity);
        map.put("areaId", "" + ziquId);
        if (!TextUtils.isEmpty(packId)) {
            map.put("packId", packId);
            map.put("packEshopProductIds", packProductIds);


            map.put("packChildProductIds", packChildProductIds);
        }

        RequestDataTool.getInstance(this).requestDataUsePOST("https://api.shop-service.example/shop/api/buynow/getpricev2", map, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String json) {
                ABLELogUtils.setTag(TAG, "獲取價格使用積分：" + json);

                Gson gson = new Gson();
                gpb = null;
                try {
                    gpb = gson.fromJson(json, GetBuyNowPriceBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (gpb != null && gpb.data != null) {
                    if (gpb.data.integralStatus == 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ABLEBuynowShippingActivity.this);
                        builder.setTitle(AppConstants.appStrMap.get("prompt"));
                        builder.setMessage(gpb.data.integralMsg);
                        builder.setPositiveButton(AppConstants.appStrMap.get("confirm"), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });

                        AlertDialog dialog = builder.create();
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                        resetPoints();
                    }

                    if (!TextUtils.isEmpty(gpb.data.integralPriceStr)) {
                        // Example: interger 200 with integralPriceStr "2.00" shows 200(2.00) in
                        // red.
                        useIntergerTv.setText(Html.fromHtml("<font color='#EE0000'>" + interger + "(" + gpb.data.integralPriceStr + ")</font>"));
                    }

                    orderMoney_Tv.setText(Html.fromHtml(AppConstants.appStrMap.get("orderAmount") + "：<font color='#EE0000'> " + gpb.data.orderFinalPriceStr + "</font>"));
                } else {
                    resetPoints();
                }

            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String json) {
                resetPoints();
                ABLEToastUtils.showToast(ABLEBuynowShippingActivity.this, AppConstants.appStrMap.get("NetworkError"));
            }
        });
    }

    @Subscribe
    public void onEvent(ShippintAddressSelectEvent event) {
        // Takes the address chosen in the address screen, fills the delivery card and the pickup
        // contact fields, and quotes again in delivery mode. The mode flags are not changed here.
        AddressListBean.AddressListData address = event.getAddress();
        menberAdressIdString = address.getAdressString();
        addName.setText(address.ReceiverName);
        addphone.setText(address.ReceiverPhone);
        addAddress.setText(menberAdressIdString);
        addressId = address.AddressId;
        selfName.setText(address.ReceiverName);
        selfPhone.setText(address.ReceiverPhone);

        getPrice(addressId,false);
    }

    @Subscribe
    public void onEvent(CouponSelectEvent event) {
        // Applies a chosen coupon barcode through getPrice_Coupon.
        getPrice_Coupon(event.getBarcode());
    }

    @Subscribe
    public void onEvent(CloseThisEvent event) {
        // Closes this screen when CloseThisEvent is posted.
        finish();
    }

    /**
     * Sets every static label from AppConstants.appStrMap; a key missing from the map gives null
     * text. It runs once before any data arrives, so later quote and profile callbacks overwrite
     * some of these labels.
     */
    private void setLang() {
        jineTv1.setText(AppConstants.appStrMap.get("TheAmountOfGoods"));
        couponTv2.setText(AppConstants.appStrMap.get("useACoupon"));
        couponTv.setText(AppConstants.appStrMap.get("coupon"));
        intergerTv4.setText(AppConstants.appStrMap.get("UsePoints"));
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

        shippingSelfAddressPleseSelect.setText(AppConstants.appStrMap.get("selectPickupAddress"));

        loadMoreProductTv.setText(AppConstants.appStrMap.get("ExpandAllProducts"));


        add_free_title.setText(AppConstants.appStrMap.get("additionalShippingCosts"));
    }

    /**
     * Receives gpb.data.productsPrice from the latest quote.
     */
    public abstract void toCoupon(String residuePrice);

    /**
     * Receives the current addressId, which is empty before any address is set.
     */
    public abstract void toSelectAddressList(String id);

    /**
     * Receives the current ziquId, which is "0" before any store is chosen.
     */
    public abstract void toZiQuAddressList(String id);

    /**
     * Called on the UI thread with the new orderNo after the redirect dialog closes.
     */
    public abstract void startToPayment(String id);

    /**
     * Receives orderStatus, one of 2 or 4 to 10, after orderNo has been stored in
     * ABLEStaticUtils.OrderNo.
     */
    public abstract void toPaySuccess(int status);

    /**
     * Draws order items from a list it holds by reference; setList swaps the reference, and
     * callers follow it with notifyDataSetChanged. The items are the activity's own objects, so
     * promotion flags set in getPrice appear on the next redraw.
     */
    class OrderProductAdapter extends BaseAdapter {
        private Context context;
        private List<ShopCartBean.ShopCartItems> list;

        public OrderProductAdapter(Context context, List<ShopCartBean.ShopCartItems> list) {
            this.context = context;
            this.list = list;
        }

        public void setList(List<ShopCartBean.ShopCartItems> list) {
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
            // Reuses rows through the holder stored as the view tag. Each field and visibility is
            // set on every call, because a recycled row still shows its previous item.
            OrderProductListHolder holder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_order_product_listview, null);
                holder = new OrderProductListHolder();
                holder.itemOrderPductImage = convertView.findViewById(R.id.item_order_product_listview_image);
                holder.itemOrderPductName = convertView.findViewById(R.id.item_order_product_listview_name);
                holder.itemOrderPductPrice = convertView.findViewById(R.id.item_order_product_listview_price);
                holder.itemOrderPductNum = convertView.findViewById(R.id.item_order_product_listview_num);
                holder.itemOrderPductProperty = convertView.findViewById(R.id.item_order_product_listview_property);

                holder.itemCouponLayout = convertView.findViewById(R.id.item_coupon_layout);
                holder.itemCouponTv = convertView.findViewById(R.id.item_coupon_tv);
                holder.itemCouponSaveMoney = convertView.findViewById(R.id.item_coupon_save_money);
                convertView.setTag(holder);
            } else {
                holder = (OrderProductListHolder) convertView.getTag();
            }

            ShopCartBean.ShopCartItems pItem = list.get(position);
            String detail = "";
            // Uses detail when it is present; otherwise joins SalesPropertys as Name:Value pairs
            // separated by ";". Example: Colour Red and Size M give Colour:Red;Size:M, and no
            // properties give an empty string.
            if (TextUtils.isEmpty(pItem.detail)) {
                if (pItem.SalesPropertys != null && pItem.SalesPropertys.size() > 0) {
                    for (int i = 0; i < pItem.SalesPropertys.size(); i++) {
                        int pPosition = i;
                        if (pPosition == 0) {
                            detail = pItem.SalesPropertys.get(i).PropertyName + ":" + pItem.SalesPropertys.get(i).Value;
                        } else {
                            detail = detail + ";" + pItem.SalesPropertys.get(i).PropertyName + ":" + pItem.SalesPropertys.get(i).Value;
                        }
                    }
                }
            } else {
                detail = pItem.detail;
            }

            holder.itemOrderPductName.setText(pItem.ProductName);
            holder.itemOrderPductNum.setText("x" + pItem.Quantity);
            holder.itemOrderPductPrice.setText(pItem.PriceStr);


            // Adds a size suffix to ImgPath and loads a tenth-size thumbnail first.
            Glide.with(context).load(pItem.ImgPath + "_400x400.ashx").thumbnail(0.1f).into(holder.itemOrderPductImage);
            holder.itemOrderPductProperty.setText(detail);

            if (pItem.isCoupon) {

                holder.itemCouponLayout.setVisibility(View.VISIBLE);

                if (pItem.hasCoupon) {
                    holder.itemCouponSaveMoney.setVisibility(View.VISIBLE);

                    holder.itemCouponTv.setText(pItem.PackageName);
                    holder.itemCouponSaveMoney.setText(pItem.SavingMoney);
                } else {

                    holder.itemCouponSaveMoney.setVisibility(View.GONE);

                    if (!TextUtils.isEmpty(pItem.Information)) {
                        // Item rows map {X} to LackQuantity, {Y} to ProductName and {Z} to
                        // DecreaseNumber, each in red. Example: "Buy {X} more {Y}, get {Z} off"
                        // with 2, Tea and 5 shows those three values in red.
                        String replace = pItem.Information.replace("{X}", "<font color='#EE0000'>" + pItem.LackQuantity + "</font>").replace("{Y}", "<font color='#EE0000'>" + pItem.ProductName + "</font>").replace("{Z}", "<font color='#EE0000'>" + pItem.DecreaseNumber + "</font>");
                        holder.itemCouponTv.setText(Html.fromHtml(replace));
                    }

                }

            } else {
                holder.itemCouponLayout.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Holds the row's views so getView avoids repeated findViewById calls on recycled rows.
         */
        private class OrderProductListHolder {
            ImageView itemOrderPductImage;
            TextView itemOrderPductName, itemOrderPductPrice, itemOrderPductNum, itemOrderPductProperty;

            LinearLayout itemCouponLayout;
            TextView itemCouponTv;
            TextView itemCouponSaveMoney;
        }
    }


}
