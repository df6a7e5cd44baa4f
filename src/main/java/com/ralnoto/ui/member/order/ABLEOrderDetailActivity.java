/*
 * Shows one order's details, lets the buyer start payment, and handles upload of a transfer
 * voucher image. onCreate reads the order number from the intent and requests the order detail. A
 * response that parses with data and products present is stored in odb and drawn by
 * setOrderDetailUI, which also builds the product list adapter; the click handlers and initPay
 * later read odb, so they do nothing until a load has succeeded. Payment and refresh are left to
 * subclasses through the abstract toToPayment and toRefreh: initPay calls toToPayment after a
 * delay, guarded by payStarting, and a finished voucher upload calls toRefreh. Voucher images come
 * from the photo picker or the camera, after a permission check, and reach onActivityResult before
 * toUploadFile sends them. The screen registers with EventBus in onCreate, unregisters in
 * onDestroy, and closes itself on any CloseThisEvent.
 */
package com.ralnoto.ui.member.order;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.base.app.ABLEManageApplication;
import com.ralnoto.base.error.ABLELogUtils;
import com.ralnoto.base.eventbus.CloseThisEvent;
import com.ralnoto.base.model.product.OrderDetailBean;
import com.ralnoto.base.model.setting.AppConstants;
import com.ralnoto.base.net.RequestDataTool;
import com.ralnoto.base.ui.ABLELinkWebActivity;
import com.ralnoto.base.ui.ABLENavigationActivity;
import com.ralnoto.base.ui.ZoomInImageAcitivty;
import com.ralnoto.base.util.ABLEStaticUtils;
import com.ralnoto.base.util.ABLEToastUtils;
import com.ralnoto.base.util.CartUtil;
import com.ralnoto.base.util.FileUtil;
import com.ralnoto.base.util.dialog.DiaLogUtils;
import com.ralnoto.base.util.image.FileSizeUtil;
import com.ralnoto.base.view.scroll.ScrollListView;
import com.ralnoto.property.LOGutils;
import com.ralnoto.ui.member.R;
import com.ralnoto.ui.member.bean.UpLoadPicBean;
import com.ralnoto.ui.member.uploadpic.photoselector.model.PhotoModel;
import com.ralnoto.ui.member.uploadpic.photoselector.ui.PhotoSelectorActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.rey.material.widget.Button;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 订单详情页面
 */
public abstract class ABLEOrderDetailActivity extends ABLENavigationActivity implements View.OnClickListener {


    /**
     * Log tag for the raw detail JSON and for both upload responses.
     */
    public static final String TAG = "ABLEOrderDetailActivity";

    //标题栏
    Toolbar myToolbar;
    //订单编号
    TextView orderDetailOrderCodeTitle;
    TextView orderDetailOrderCode;
    //订单状态
    TextView orderDetailOrderStatusTitle;
    TextView orderDetailOrderStatus;
    //收货地址
    TextView orderDetailAddressTitle;
    TextView orderDetailAddress;
    //收件人信息
    TextView orderDetailReceiverNameTitle;
    TextView orderDetailReceiverName;
    TextView orderDetailReceiverPhoneTitle;
    TextView orderDetailReceiverPhone;
    //积分使用情况
    TextView orderDetailUseCreditsTitle;
    TextView orderDetailUseCredits;
    TextView orderDetailOrdersCreditsTitle;
    TextView orderDetailOrdersCredits;
    //支付方式
    TextView orderDetailPaymentMethodTitle;
    TextView orderDetailPaymentMethod;
    //支付时间
    TextView orderDetailPaymentDateTitle;
    TextView orderDetailPaymentDate;
    //运费
    TextView orderDetailFreightTitle;
    TextView orderDetailFreight;
    //订单总额
    TextView orderDetailTotalAmountTitle;
    TextView orderDetailTotalAmount;
    //付款按钮
    Button orderDetailBtnOk;
    /**
     * Taken from the "orderNo" intent extra. It is the key of the detail request, is sent with the
     * voucher URL, and is passed to toRefreh. When it is empty, no detail request is made.
     */
    private String orderNo;

    //订单商品列表
    ScrollListView lv;

    //标题
    TextView orderTitle1;
    TextView orderTitle2;
    TextView orderTitle3;
    TextView orderTitle4;
    TextView orderTitle5;
    private TextView add_free_title;
    private TextView add_free;

    //付款按钮布局
    LinearLayout orderDetailBottomLayout;

    //下单时间
    TextView orderDetailTotalTimeTitle;
    TextView orderDetailTotalTime;

    //优惠券
    TextView orderDetailCouponCode;
    TextView orderDetailCouponCodeTitle;
    TextView orderDetailCouponMoneyTitle;
    TextView orderDetailCouponMoney;
    LinearLayout couponDesLayout;

    //选择图片对话框
    private Dialog dialog_choose_img_way;
    Dialog dialog_choose;

    //上传凭证
    TextView orderDetailIntegerDiscountTitle;//积分抵现
    TextView orderDetailIntegerDiscount;
    android.widget.Button orderDetailPaymentDateButton;//上传转账凭证
    LinearLayout orderDetailSaleTaxLayout;
    ImageView orderDetailUploadPic;
    TextView orderDetailOrderSaleTaxTitle;
    TextView orderDetailOrderSaleTax;

    //自取下的联系电话
    TextView orderDetailZiquPhoneTitle;
    TextView orderDetailZiquPhone;
    //自取下的营业时间
    TextView orderDetailZiquTimeTetle;
    TextView orderDetailZiquTime;
    //自取下的具体详情
    TextView orderDetailZiquDesTitle;
    TextView orderDetailZiquDes;

    //订单备注
    View orderLine;
    TextView orderRemark;
    TextView orderDetailRemark;
    RelativeLayout orderDetailRemarkLayout;
    //UI填充数据
    private OrderDetailBean odb;
    /**
     * Member id from CartUtil, used only in the detail URL. The upload requests take the member id
     * from ABLEStaticUtils.getMemberId instead.
     */
    private String mId;
    // Set from a pay tap until its payment starts.
    private boolean payStarting;

    //选择照片
    private final int SELECT_IMAGE_CODE = 1001;
    private final int MAX_PHOTOS = 1;//最大张数


    //刷新界面封装的抽象方法
    public abstract void toRefreh(String orderNo);

    //支付封装的抽象方法
    public abstract void toToPayment(String price, String orderCode);


    /**
     * The order of steps matters here. initViews must run before the theme colouring and setLang,
     * because both dereference the bound view fields. mId and orderNo must be read before
     * initOrderDetail builds its URL.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ABLEManageApplication.getInstance().addActivity(this);
        setContentView(R.layout.able_activity_order_detail);

        initViews();
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
        // malformed theme colour stops onCreate here. The same string is parsed again for each of
        // the eight views.
        orderDetailBtnOk.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
        orderTitle1.setTextColor(Color.parseColor(LOGutils.getThemeColor()));
        orderTitle2.setTextColor(Color.parseColor(LOGutils.getThemeColor()));
        orderTitle3.setTextColor(Color.parseColor(LOGutils.getThemeColor()));
        orderTitle4.setTextColor(Color.parseColor(LOGutils.getThemeColor()));
        orderTitle5.setTextColor(Color.parseColor(LOGutils.getThemeColor()));
        orderRemark.setTextColor(Color.parseColor(LOGutils.getThemeColor()));
        orderDetailPaymentDateButton.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));

        setToobarAndTitle(myToolbar, AppConstants.appStrMap.get("orderDetails"));

        setLang();
        // Read before the request because the detail URL embeds it.
        mId = CartUtil.getmId(this);
        orderNo = getIntent().getStringExtra("orderNo");

        // With no order number, the screen keeps only its localized titles and odb stays null, so
        // the pay and pickup-detail taps do nothing.
        if (!TextUtils.isEmpty(orderNo)) {
            initOrderDetail();
        }

        //注册EventBus
        EventBus.getDefault().register(this);

    }

    /**
     * Binds every view field by id. Four views send their clicks to this activity's onClick: the
     * pay button, the pickup detail text, the voucher upload button and the voucher thumbnail.
     */
    private void initViews() {

        //标题栏
        myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        orderDetailOrderCodeTitle = (TextView) findViewById(R.id.order_detail_order_code_title);
        orderDetailOrderCode = (TextView) findViewById(R.id.order_detail_order_code);
        orderDetailOrderStatusTitle = (TextView) findViewById(R.id.order_detail_order_status_title);
        orderDetailOrderStatus = (TextView) findViewById(R.id.order_detail_order_status);
        orderDetailAddressTitle = (TextView) findViewById(R.id.order_detail_address_title);
        orderDetailAddress = (TextView) findViewById(R.id.order_detail_address);
        orderDetailReceiverNameTitle = (TextView) findViewById(R.id.order_detail_receiver_name_title);
        orderDetailReceiverName = (TextView) findViewById(R.id.order_detail_receiver_name);
        orderDetailReceiverPhoneTitle = (TextView) findViewById(R.id.order_detail_receiver_phone_title);
        orderDetailReceiverPhone = (TextView) findViewById(R.id.order_detail_receiver_phone);
        orderDetailUseCreditsTitle = (TextView) findViewById(R.id.order_detail_use_credits_title);
        orderDetailUseCredits = (TextView) findViewById(R.id.order_detail_use_credits);
        orderDetailOrdersCreditsTitle = (TextView) findViewById(R.id.order_detail_orders_credits_title);
        orderDetailOrdersCredits = (TextView) findViewById(R.id.order_detail_orders_credits);
        orderDetailPaymentMethodTitle = (TextView) findViewById(R.id.order_detail_payment_method_title);
        orderDetailPaymentMethod = (TextView) findViewById(R.id.order_detail_payment_method);
        orderDetailPaymentDateTitle = (TextView) findViewById(R.id.order_detail_payment_date_title);
        orderDetailPaymentDate = (TextView) findViewById(R.id.order_detail_payment_date);
        orderDetailFreightTitle = (TextView) findViewById(R.id.order_detail_freight_title);
        orderDetailFreight = (TextView) findViewById(R.id.order_detail_freight);
        orderDetailTotalAmountTitle = (TextView) findViewById(R.id.order_detail_total_amount_title);
        orderDetailTotalAmount = (TextView) findViewById(R.id.order_detail_total_amount);
        orderDetailBtnOk = (Button) findViewById(R.id.order_detail_btn_ok);
        orderDetailBtnOk.setOnClickListener(this);
        orderDetailBottomLayout = (LinearLayout) findViewById(R.id.order_detail_bottom_layout);

        lv = (ScrollListView) findViewById(R.id.lv);

        orderTitle1 = (TextView) findViewById(R.id.order_title1);
        orderTitle2 = (TextView) findViewById(R.id.order_title2);
        orderTitle3 = (TextView) findViewById(R.id.order_title3);
        orderTitle4 = (TextView) findViewById(R.id.order_title4);
        orderDetailTotalTimeTitle = (TextView) findViewById(R.id.order_detail_total_time_title);
        orderDetailTotalTime = (TextView) findViewById(R.id.order_detail_total_time);

        orderDetailZiquPhoneTitle = (TextView) findViewById(R.id.order_detail_ziqu_phone_title);
        orderDetailZiquPhone = (TextView) findViewById(R.id.order_detail_ziqu_phone);
        orderDetailZiquTimeTetle = (TextView) findViewById(R.id.order_detail_ziqu_time_tetle);
        orderDetailZiquTime = (TextView) findViewById(R.id.order_detail_ziqu_time);
        orderDetailZiquDes = (TextView) findViewById(R.id.order_detail_ziqu_des);
        orderDetailZiquDes.setOnClickListener(this);
        orderDetailZiquDesTitle = (TextView) findViewById(R.id.order_detail_ziqu_des_title);

        //coupon相关
        orderTitle5 = (TextView) findViewById(R.id.order_title5);
        orderDetailCouponCodeTitle = (TextView) findViewById(R.id.order_detail_coupon_code_title);
        orderDetailCouponCode = (TextView) findViewById(R.id.order_detail_coupon_code);
        orderDetailCouponMoneyTitle = (TextView) findViewById(R.id.order_detail_coupon_money_title);
        orderDetailCouponMoney = (TextView) findViewById(R.id.order_detail_coupon_money);
        couponDesLayout = (LinearLayout) findViewById(R.id.coupon_des_layout);
        //积分抵现
        orderDetailIntegerDiscountTitle = (TextView) findViewById(R.id.order_detail_integer_discount_title);
        orderDetailIntegerDiscount = (TextView) findViewById(R.id.order_detail_integer_discount);

        //上传银行转账按钮
        orderDetailPaymentDateButton = (android.widget.Button) findViewById(R.id.order_detail_payment_date_button);
        orderDetailPaymentDateButton.setOnClickListener(this);
        //销售税
        orderDetailOrderSaleTaxTitle = (TextView) findViewById(R.id.order_detail_order_sale_tax_title);
        orderDetailOrderSaleTax = (TextView) findViewById(R.id.order_detail_order_sale_tax);
        //上传凭证图片
        orderDetailUploadPic = (ImageView) findViewById(R.id.order_detail_upload_pic);
        orderDetailUploadPic.setOnClickListener(this);
        //销售税布局
        orderDetailSaleTaxLayout = (LinearLayout) findViewById(R.id.order_detail_sale_tax_layout);

        //订单备注
        orderLine = findViewById(R.id.order_line);
        orderRemark = (TextView) findViewById(R.id.order_remark);
        orderDetailRemark = (TextView) findViewById(R.id.order_detail_remark);
        orderDetailRemarkLayout = (RelativeLayout) findViewById(R.id.order_detail_remark_layout);

        add_free_title = (TextView) findViewById(R.id.add_free_title);
        add_free = (TextView) findViewById(R.id.add_free);
    }

    /**
     * Pairs with the register call in onCreate. Without it, EventBus would keep a reference to the
     * destroyed activity and still deliver CloseThisEvent to it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only delegates to the base toolbar setup and adds nothing.
     */
    @Override
    public void setToobarAndTitle(Toolbar myToolbar, String title) {
        super.setToobarAndTitle(myToolbar, title);


    }

    /**
     * 初始化订单详情
     */
    private void initOrderDetail() {
        // The progress dialog opened here is dismissed in both the success callback and the
        // failure callback.
        DiaLogUtils.showProgress(this, true);
        // A GET query is built from the language and currency flags, mId and orderNo. The values
        // are appended exactly as they are, with no encoding step in this method.
        String url = "https://api.shop-backend.example/shop/api/order/Detail?siteId=45&langflag=" + ABLEStaticUtils.getLanguage(this) + "&currencyflag=" + ABLEStaticUtils.getCurrency(this) + "&key=&memberId=" + mId + "&orderNo=" + orderNo;

        RequestDataTool.getInstance(this).requestDataUseGet(url, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String json) {
                DiaLogUtils.dismissProgress();
                Gson gson = new Gson();

                // Clearing odb first means a parse failure leaves it null, and the guards in
                // onClick and initPay then skip work instead of acting on an earlier order.
                odb = null;
                try {
                    odb = gson.fromJson(json, OrderDetailBean.class);
                    // JSONObject is built only to log the body. It runs after Gson has assigned
                    // odb, so a body that Gson accepts but JSONObject rejects still fills the UI,
                    // because the catch only prints the trace.
                    ABLELogUtils.setTag(TAG, new JSONObject(json).toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The UI is filled only when odb, data and products are all non-null. The product
                // adapter's getCount dereferences products, so a response without them would crash
                // the list.
                if (odb != null)
                    if (odb.data != null)
                        if (odb.data.products != null) {
                            setOrderDetailUI();
                            // Publishes the order number to a static field on ABLEStaticUtils,
                            // where other code can read it. This happens after the views are
                            // filled.
                            ABLEStaticUtils.OrderNo = odb.data.OrderNo;
                        }
            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String s) {
                // On failure odb keeps its previous value, which is null on the first load, and a
                // network-error toast is shown.
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(ABLEOrderDetailActivity.this, AppConstants.appStrMap.get("NetworkError"));
            }
        });
    }

    /**
     * 填充订单UI
     */
    private void setOrderDetailUI() {
        // Precondition: odb, odb.data and odb.data.products are non-null, as checked by the
        // success callback in initOrderDetail.
        orderDetailOrderCode.setText(odb.data.OrderNo);
        // When CanPay is true, the server's status text is replaced by the localized "not paid"
        // string and the pay bar is shown. Otherwise the server status is shown as sent and the
        // bar is hidden, which removes the pay button.
        if (odb.data.CanPay) {
            orderDetailOrderStatus.setText(AppConstants.appStrMap.get("BuyerDidNotPay"));//待付款
            orderDetailBottomLayout.setVisibility(View.VISIBLE);
        } else {
            orderDetailOrderStatus.setText(odb.data.OrderStatus);
            orderDetailBottomLayout.setVisibility(View.GONE);
        }

        orderDetailTotalTime.setText(odb.data.CreateDate);//下单时间

        //销售税
        if (TextUtils.isEmpty(odb.data.TaxPrice)) {
            orderDetailSaleTaxLayout.setVisibility(View.GONE);
        } else {
            // A value that fails to parse keeps the default 1.0, so it counts as positive. For
            // example, "0.00" parses to 0 and hides the tax row, while "N/A" stays 1.0, so the row
            // is shown with the text "N/A".
            double d = 1.0;
            try {
                d = Double.parseDouble(odb.data.TaxPrice);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (d <= 0) {
                orderDetailSaleTaxLayout.setVisibility(View.GONE);
            } else {
                orderDetailSaleTaxLayout.setVisibility(View.VISIBLE);
                orderDetailOrderSaleTax.setText(odb.data.TaxPrice);
            }
        }

        orderDetailFreight.setText(odb.data.SendPrice);//运费

        //附加费用
        if (TextUtils.isEmpty(odb.data.SurchargePrice)) {
            // Only emptiness is tested, so a surcharge of "0" is still shown with its title.
            add_free_title.setVisibility(View.GONE);
            add_free.setVisibility(View.GONE);
        } else {
            add_free_title.setVisibility(View.VISIBLE);
            add_free.setVisibility(View.VISIBLE);
            add_free.setText(odb.data.SurchargePrice);
        }

        orderDetailTotalAmount.setText(odb.data.TotalPrice);//总额


        // Only IsDeliver == 1 is treated as delivery, and every other value takes the pickup
        // branch. Both branches fill address, name and phone; the pickup branch also fills the
        // three pickup rows and renames the section and address titles that setLang set.
        if (odb.data.IsDeliver == 1) {
            orderTitle2.setText(AppConstants.appStrMap.get("deliveryInformation"));//配送信息
            orderDetailAddressTitle.setText(AppConstants.appStrMap.get("ShippingAddress"));//详细地址
            orderDetailAddress.setText(odb.data.ReceiveAddressAll);
            orderDetailReceiverName.setText(odb.data.ReceiverName);
            orderDetailReceiverPhone.setText(odb.data.ReceiverPhone);

            //隐藏自取信息的布局
            orderDetailZiquPhoneTitle.setVisibility(View.GONE);
            // Each branch sets the six pickup views to a definite visibility, so what is shown
            // does not depend on the layout's defaults.
            orderDetailZiquPhone.setVisibility(View.GONE);
            orderDetailZiquTimeTetle.setVisibility(View.GONE);
            orderDetailZiquTime.setVisibility(View.GONE);
            orderDetailZiquDesTitle.setVisibility(View.GONE);
            orderDetailZiquDes.setVisibility(View.GONE);
        } else {
            orderTitle2.setText(AppConstants.appStrMap.get("PickupInformation"));
            orderDetailAddressTitle.setText(AppConstants.appStrMap.get("PickupAddress"));//自取地址
            orderDetailZiquPhoneTitle.setVisibility(View.VISIBLE);
            orderDetailZiquPhone.setVisibility(View.VISIBLE);
            orderDetailZiquTimeTetle.setVisibility(View.VISIBLE);
            orderDetailZiquTime.setVisibility(View.VISIBLE);
            orderDetailZiquDesTitle.setVisibility(View.VISIBLE);
            orderDetailZiquDes.setVisibility(View.VISIBLE);
            //如果传了值要设置上
            orderDetailAddress.setText(odb.data.ReceiveAddressAll);
            orderDetailReceiverName.setText(odb.data.ReceiverName);
            orderDetailReceiverPhone.setText(odb.data.ReceiverPhone);

            orderDetailZiquPhone.setText(odb.data.ziquPhone);
            orderDetailZiquTime.setText(odb.data.ziquBusinessHours);
            // The same ziquDes text is opened as a web link when this view is tapped, in onClick.
            orderDetailZiquDes.setText(odb.data.ziquDes);
        }

        orderDetailUseCredits.setText(odb.data.UseCredits);//已使用积分
        orderDetailIntegerDiscount.setText(odb.data.JifenDisCount);//积分抵现
        orderDetailOrdersCredits.setText(odb.data.OrderCredits);//订单积分

        orderDetailPaymentMethod.setText(odb.data.PaymentTypeName);//付款方式

        // Only PaymentType 3 gets voucher handling. Without a Pic URL, the upload button is shown.
        // With one, the thumbnail is shown and tapping it opens showIMGDialog. For other types
        // only the button is hidden, and the thumbnail keeps whatever visibility the layout gives
        // it.
        if (odb.data.PaymentType == 3) {
            if (TextUtils.isEmpty(odb.data.Pic)) {
                orderDetailPaymentDateButton.setVisibility(View.VISIBLE);
                orderDetailUploadPic.setVisibility(View.GONE);
                orderDetailPaymentDateButton.setText(AppConstants.appStrMap.get("uploadData"));//"上传凭证...");
            } else {
                orderDetailPaymentDateButton.setVisibility(View.GONE);
                orderDetailUploadPic.setVisibility(View.VISIBLE);
                // A size suffix is appended to the Pic URL before loading. The image is cached on
                // disk for both source and result, and a 10% thumbnail is shown first.
                Glide.with(this)
                        .load(odb.data.Pic + "_200x200.ashx")
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()
                        .thumbnail(0.1f)
                        .into(orderDetailUploadPic);
            }
        } else {
            //其它支付方式时隐藏
            orderDetailPaymentDateButton.setVisibility(View.GONE);
        }
        orderDetailPaymentDate.setText(odb.data.PayTime);//付款时间

        //显示优惠券
        if (TextUtils.isEmpty(odb.data.PromoCode)) {
            // The coupon block is shown only when a promo code exists, and then code and
            // discounted amount are filled together.
            couponDesLayout.setVisibility(View.GONE);
        } else {
            couponDesLayout.setVisibility(View.VISIBLE);
            orderDetailCouponCode.setText(odb.data.PromoCode);
            orderDetailCouponMoney.setText(odb.data.PromoCodeEqAmt);
        }

        //买家备注

        if (TextUtils.isEmpty(odb.data.BuyerRemark)) {
            // The remark title, divider line and remark row are shown or hidden together, driven
            // by BuyerRemark alone.
            orderRemark.setVisibility(View.GONE);
            orderLine.setVisibility(View.GONE);
            orderDetailRemarkLayout.setVisibility(View.GONE);
        } else {
            orderRemark.setVisibility(View.VISIBLE);
            orderLine.setVisibility(View.VISIBLE);
            orderDetailRemarkLayout.setVisibility(View.VISIBLE);

            orderDetailRemark.setText(odb.data.BuyerRemark);
        }


        // A new adapter is created on each fill. It holds the same odb reference rather than its
        // own data, so the rows reflect whatever products that bean holds.
        OrderProductAdapter adapter = new OrderProductAdapter(ABLEOrderDetailActivity.this, odb);
        lv.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dispatches by view id. Both the voucher button and the thumbnail lead to image
        // selection; the thumbnail first offers to view the current voucher.
        if (id == R.id.order_detail_payment_date_button) {//上传凭证
            showChooseIMG_WAYDialog();
        } else if (id == R.id.order_detail_upload_pic) {
            showIMGDialog();
        } else if (id == R.id.order_detail_btn_ok) {//支付
            // Paying needs a loaded order. Repeated taps are filtered again inside initPay by
            // payStarting.
            if (odb != null)
                if (odb.data != null) {
                    initPay();
                }
        } else if (id == R.id.order_detail_ziqu_des) {
            // The pickup detail text is opened as a link in the in-app web screen. An empty
            // ziquDes, or no loaded order, does nothing.
            if (odb != null)
                if (odb.data != null)
                    if (!TextUtils.isEmpty(odb.data.ziquDes)) {
                        //转到h5
                        Intent intent = new Intent(this, ABLELinkWebActivity.class);
                        intent.putExtra("link", odb.data.ziquDes);
                        intent.putExtra("title", AppConstants.appStrMap.get("Detail"));
                        startActivity(intent);
                        this.overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
                    }
        }
    }

    //查看或重新上传凭证
    private void showIMGDialog() {
        // A new Dialog is built on every call. It reuses the dialog_choose_img layout, and its two
        // action buttons are relabeled here: the camera button becomes "View" and the local button
        // becomes "uploadData".
        dialog_choose = new Dialog(this, R.style.MyDialogStyle);
        dialog_choose.setContentView(R.layout.dialog_choose_img);
        dialog_choose.setCanceledOnTouchOutside(true);
        // The view around the buttons closes the dialog on tap, alongside
        // setCanceledOnTouchOutside.
        dialog_choose.findViewById(R.id.other_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_choose.cancel();
            }
        });

        android.widget.Button dialog_cancel = (android.widget.Button) dialog_choose.findViewById(R.id.dialog_cancel);
        dialog_cancel.setText(AppConstants.appStrMap.get("cancel"));
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_choose.cancel();
            }
        });
        android.widget.Button choose_by_camera = (android.widget.Button) dialog_choose.findViewById(R.id.choose_by_camera);
        choose_by_camera.setText(AppConstants.appStrMap.get("View"));
        choose_by_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_choose.cancel();
                if (odb != null) {
                    if (odb.data != null) {
                        // The viewer takes an array of paths under "ImgPath", so the single
                        // voucher URL is wrapped in a one-element array.
                        String[] ContentPicUrl = {odb.data.Pic};
                        //转到查看界面
                        Intent intent = new Intent(ABLEOrderDetailActivity.this, ZoomInImageAcitivty.class);
                        intent.putExtra("ImgPath", ContentPicUrl);
                        ABLEOrderDetailActivity.this.startActivity(intent);
                        ABLEOrderDetailActivity.this.overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
                    }
                }
            }
        });
        android.widget.Button choose_by_local = (android.widget.Button) dialog_choose.findViewById(R.id.choose_by_local);
        choose_by_local.setText(AppConstants.appStrMap.get("uploadData"));
        choose_by_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dialog is cancelled before the source chooser opens, so only one dialog is
                // on screen at a time.
                dialog_choose.cancel();
                showChooseIMG_WAYDialog();
            }
        });

        dialog_choose.show();
    }

    /**
     * 显示选择照片的方式
     */
    private void showChooseIMG_WAYDialog() {
        // Same layout as showIMGDialog, with the buttons labeled for camera ("Photo") and gallery
        // ("SelectPhotos"). Each is stored in its own field, so the two dialogs do not share
        // state.
        dialog_choose_img_way = new Dialog(this, R.style.MyDialogStyle);
        dialog_choose_img_way.setContentView(R.layout.dialog_choose_img);
        dialog_choose_img_way.setCanceledOnTouchOutside(true);
        dialog_choose_img_way.findViewById(R.id.other_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_choose_img_way.cancel();
            }
        });

        android.widget.Button dialog_cancel = (android.widget.Button) dialog_choose_img_way.findViewById(R.id.dialog_cancel);
        dialog_cancel.setText(AppConstants.appStrMap.get("cancel"));
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_choose_img_way.cancel();
            }
        });
        android.widget.Button choose_by_camera = (android.widget.Button) dialog_choose_img_way.findViewById(R.id.choose_by_camera);
        choose_by_camera.setText(AppConstants.appStrMap.get("Photo"));
        choose_by_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_choose_img_way.cancel();
                // The camera path goes through the permission check. The camera only starts from
                // requestPermissions or from onRequestPermissionsResult.
                requestPermissions();//启动相机拍照
            }
        });
        android.widget.Button choose_by_local = (android.widget.Button) dialog_choose_img_way.findViewById(R.id.choose_by_local);
        choose_by_local.setText(AppConstants.appStrMap.get("SelectPhotos"));
        choose_by_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_choose_img_way.cancel();
                ABLEOrderDetailActivity.this.enterChoosePhoto();
            }
        });

        dialog_choose_img_way.show();
    }

    /**
     * 进入选择照片界面
     */
    private void enterChoosePhoto() {
        // The picker's result returns to onActivityResult under SELECT_IMAGE_CODE.
        Intent intent = new Intent(this, PhotoSelectorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivityForResult(intent, SELECT_IMAGE_CODE);

    }

    /**
     * 当activity返回数据的时候调用
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so cancelling the picker or the camera does nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_IMAGE_CODE:
                    Bundle bundle = data.getExtras();
                    // Only the first returned photo is uploaded. An empty list, or a first photo
                    // without an original path, uploads nothing.
                    List<PhotoModel> photos = (List<PhotoModel>) bundle.getSerializable("photos");
                    if (photos.size() > 0)
                        if (!TextUtils.isEmpty(photos.get(0).getOriginalPath())) {
                            File file = new File(photos.get(0).getOriginalPath());
                            toUploadFile(file);
                        }
                    break;
                // This case reads the file left in FileUtil.cameraFile by the camera flow. It does
                // nothing if that field is null or the file is gone.
                case 10002://拍照返回
                    if (FileUtil.cameraFile != null && FileUtil.cameraFile.exists()) {
                        String str_choosed_img = FileUtil.cameraFile.getAbsolutePath();
                        File file = new File(str_choosed_img);

                        // The compressed JPEG returned by FileSizeUtil is what gets uploaded, not
                        // the original camera file.
                        File file_new = FileSizeUtil.compressBitmapToFile(this, file.getAbsolutePath(),
                                Bitmap.CompressFormat.JPEG, 560, 960, true);
                        toUploadFile(file_new);
                    }
                    break;
            }
        }
    }

    /**
     * 上传文件
     *
     * @param file
     */
    private void toUploadFile(File file) {
        // This progress dialog is dismissed as soon as either upload callback runs. It does not
        // stay up during the second request.
        DiaLogUtils.showProgress(this, AppConstants.appStrMap.get("uploadData"));

        // Multipart form fields sent along with the file. The file name is used as the part's
        // name.
        Map<String, String> map_params = new HashMap<>();
        map_params.put("SiteId", "45");
        map_params.put("key", "");
        map_params.put("langflag", ABLEStaticUtils.getLanguage(this));
        map_params.put("currencyflag", ABLEStaticUtils.getCurrency(this));
        map_params.put("memberId", ABLEStaticUtils.getMemberId(this));
        // Two steps: upload the file, then post the URL the server returns to the order together
        // with orderno. Only the second step's success triggers toRefreh, so the subclass reloads
        // the screen once the voucher is attached.
        RequestDataTool.getInstance(this).upLoadFile("https://api.shop-backend.example/shop/api/file/upload", map_params, file.getName(), file, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String json) {
                DiaLogUtils.dismissProgress();
                ABLELogUtils.setTag(TAG, "图片上传返回数据" + json);
                Gson gson = new Gson();
                UpLoadPicBean upb = null;
                try {
                    // If parsing fails, or no Url comes back, the response is only logged and the
                    // user sees no message. The progress dialog has already been dismissed.
                    upb = gson.fromJson(json, UpLoadPicBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //Url直接使用
                if (upb != null && upb.data != null && !TextUtils.isEmpty(upb.data.Url)) {

                    // This map is separate from the first request's map. It repeats the common
                    // fields and adds orderno and url for the order update.
                    Map<String, String> map_params = new HashMap<>();
                    map_params.put("SiteId", "45");
                    map_params.put("key", "");
                    map_params.put("langflag", ABLEStaticUtils.getLanguage(ABLEOrderDetailActivity.this));
                    map_params.put("currencyflag", ABLEStaticUtils.getCurrency(ABLEOrderDetailActivity.this));
                    map_params.put("memberId", ABLEStaticUtils.getMemberId(ABLEOrderDetailActivity.this));
                    map_params.put("orderno", orderNo);
                    map_params.put("url", upb.data.Url);

                    RequestDataTool.getInstance(ABLEOrderDetailActivity.this).requestDataUsePOST("https://api.shop-backend.example/shop/api/order/UploadBankTrans", map_params, new RequestDataTool.SuccessfulRequestData() {
                        @Override
                        public void xxJson(String json) {
                            // The response body is logged but not inspected, so any successful
                            // HTTP callback triggers the refresh.
                            ABLELogUtils.setTag(TAG, "更新银行转账 " + json);
                            //刷新订单详情接口
                            toRefreh(orderNo);
                        }
                    }, new RequestDataTool.FailRequestData() {
                        @Override
                        public void failUrl(String str) {

                        }
                    });

                } else ABLELogUtils.setTag(TAG, json);
            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String json) {
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(ABLEOrderDetailActivity.this, AppConstants.appStrMap.get("NetworkError"));

            }
        });


    }

    /**
     * 调起支付接口
     */
    private void initPay() {

        // A second tap before the first has reached payment starts nothing more.
        if (payStarting)
            return;
        // Set before both threads start and cleared only in the second thread's UI runnable, so
        // taps during the roughly three-second window are ignored.
        payStarting = true;
        //启动dialog
        new Thread() {
            @Override
            public void run() {
                // Timeline for a tap at time 0: the progress dialog appears after about 1 second,
                // and payment starts after about 3 seconds. Both UI steps are posted back with
                // runOnUiThread because views may only be touched on the main thread.
                SystemClock.sleep(1000);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A screen closed meanwhile shows no dialog.
                        if (!isFinishing())
                            DiaLogUtils.showProgress(ABLEOrderDetailActivity.this, AppConstants.appStrMap.get("RedirectingPaymentInterface"));
                    }
                });
            }
        }.start();
        //延时后跳转支付
        new Thread() {
            @Override
            public void run() {
                SystemClock.sleep(3000);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is cleared and the dialog dismissed before the finishing check,
                        // so both happen even when the screen is closing. toToPayment receives
                        // TotalPrice and OrderNo from odb as it is at that moment.
                        payStarting = false;
                        DiaLogUtils.dismissProgress();
                        // A screen closed meanwhile starts no payment.
                        if (!isFinishing())
                            toToPayment(odb.data.TotalPrice, odb.data.OrderNo);
                    }
                });
            }
        }.start();
    }

    /**
     * 启动相机之前获得相机权限
     */
    private void requestPermissions() {
        // If the permission is already granted, the camera starts at once. Otherwise a request is
        // made with code 200, and onRequestPermissionsResult continues the flow.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //权限请求码
            int permsRequestCode = 200;
            //权限还没有授予，需要在这里写申请权限的代码
            if (Build.VERSION.SDK_INT >= 23) {
                String[] perms = {"android.permission.CAMERA"};

                // From API 23 the framework's Activity.requestPermissions is called directly.
                // Older versions go through ActivityCompat.
                requestPermissions(perms, permsRequestCode);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, permsRequestCode);
            }
        } else {
            //如果已经获取权限执行的代码块
            FileUtil.selectPicFromCamera(this);
        }
    }

    /**
     * 请求回调
     *
     * @param permsRequestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {

        // Assigned once, in case 200, and read later inside the settings button's listener.
        String pkgName;
        switch (permsRequestCode) {
            case 200:
                //获得包管理
                PackageManager pm = this.getPackageManager();

                PackageInfo pi = null;
                try {
                    // The package name is looked up through PackageManager to build the "package:"
                    // URI for the app settings screen.
                    pi = pm.getPackageInfo(this.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                pkgName = pi.packageName;

                // Counts as granted only if the first result is PERMISSION_GRANTED. An empty
                // grantResults array, as from an interrupted request, counts as denied and leads
                // to the settings prompt.
                boolean cameraAccepted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;

                if (cameraAccepted) {
                    FileUtil.selectPicFromCamera(this);
                } else {
                    //开启设置界面
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    // On denial, a dialog with localized text asks the user to enable the camera
                    // in settings.
                    builder.setTitle(AppConstants.appStrMap.get("prompt"));//"提示")
                    builder.setMessage(AppConstants.appStrMap.get("TurnCameraPermissions"));//"请再设置中打开拍照权限");
                    builder.setPositiveButton(AppConstants.appStrMap.get("confirm"), new DialogInterface.OnClickListener() {//"确定"
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent detail_intent = new Intent();
                            // Opens this app's details page in system settings, where the
                            // permission can be switched on.
                            detail_intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            detail_intent.addCategory(Intent.CATEGORY_DEFAULT);
                            detail_intent.setData(Uri.parse("package:" + pkgName));
                            ABLEOrderDetailActivity.this.startActivity(detail_intent);
                            ABLEOrderDetailActivity.this.overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
                        }
                    });

                    // The negative button has no action of its own; AlertDialog buttons dismiss
                    // the dialog by default.
                    builder.setNegativeButton(AppConstants.appStrMap.get("cancel"), new DialogInterface.OnClickListener() {//"取消"
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    AlertDialog aler = builder.create();
                    // A touch outside does not close this prompt, so the user has to pick one of
                    // the two buttons.
                    aler.setCanceledOnTouchOutside(false);
                    aler.show();
                }
                break;
        }
    }

    /**
     * 设置多语言
     */
    private void setLang() {

        // All labels come from appStrMap, so they depend on that map being loaded before this
        // screen is created. This runs before the request, so titles show even if loading fails.
        // The delivery title and address title may later be replaced by setOrderDetailUI for
        // pickup orders.
        orderTitle1.setText(AppConstants.appStrMap.get("orderInformation"));//订单信息
        orderTitle2.setText(AppConstants.appStrMap.get("deliveryInformation"));//配送信息
        orderTitle3.setText(AppConstants.appStrMap.get("CreditInformation"));//积分信息
        orderTitle4.setText(AppConstants.appStrMap.get("paymentInfo"));//付款信息

        orderDetailOrderCodeTitle.setText(AppConstants.appStrMap.get("OrderNumber"));//订单编号
        orderDetailOrderStatusTitle.setText(AppConstants.appStrMap.get("OrderStatus"));//订单状态
        orderDetailFreightTitle.setText(AppConstants.appStrMap.get("Shipment"));//运费
        orderDetailOrderStatusTitle.setText(AppConstants.appStrMap.get("OrderStatus"));//订单状态
        orderDetailTotalAmountTitle.setText(AppConstants.appStrMap.get("orderAmount"));//订单总额
        orderDetailReceiverNameTitle.setText(AppConstants.appStrMap.get("FullName"));//收件人姓名
        orderDetailReceiverPhoneTitle.setText(AppConstants.appStrMap.get("phone"));//联系电话
        orderDetailAddressTitle.setText(AppConstants.appStrMap.get("ShippingAddress"));//送货地址
        orderDetailUseCreditsTitle.setText(AppConstants.appStrMap.get("UsePoints"));//已使用积分
        orderDetailOrdersCreditsTitle.setText(AppConstants.appStrMap.get("OrderPoints"));//完成订单获得积分
        orderDetailPaymentMethodTitle.setText(AppConstants.appStrMap.get("paymentMethod"));//付款方式
        orderDetailPaymentDateTitle.setText(AppConstants.appStrMap.get("PaymentTime"));//付款日期
        orderDetailBtnOk.setText(AppConstants.appStrMap.get("payment"));//"付款");

        orderDetailIntegerDiscountTitle.setText(AppConstants.appStrMap.get("DiscountAmount"));//"积分抵现"
        orderDetailTotalTimeTitle.setText(AppConstants.appStrMap.get("OrderTime"));//"下单时间"

        orderDetailZiquPhoneTitle.setText(AppConstants.appStrMap.get("BusinessPhone"));//自取电话
        orderDetailZiquTimeTetle.setText(AppConstants.appStrMap.get("workingHours"));//营业时间
        orderDetailZiquDesTitle.setText(AppConstants.appStrMap.get("Detail"));//"详情"
        orderTitle5.setText(AppConstants.appStrMap.get("CouponInformation"));//优惠券信息

        orderDetailCouponCodeTitle.setText(AppConstants.appStrMap.get("CouponCode"));//优惠券编号
        orderDetailCouponMoneyTitle.setText(AppConstants.appStrMap.get("DiscountedPrice"));//抵扣金额
        orderDetailOrderSaleTaxTitle.setText(AppConstants.appStrMap.get("saleTax"));//销售税

        orderRemark.setText(AppConstants.appStrMap.get("Remark"));//订单备注
        add_free_title.setText(AppConstants.appStrMap.get("additionalShippingCosts"));//额外运费相关
    }

    /**
     * List adapter for the order's products. It reads each row straight from the bean it was
     * given.
     */
    class OrderProductAdapter extends BaseAdapter {
        private Context context;
        private OrderDetailBean bean;

        public OrderProductAdapter(Context context, OrderDetailBean bean) {
            this.context = context;
            this.bean = bean;

        }


        @Override
        public int getCount() {
            // Relies on products being non-null, which initOrderDetail checks before this adapter
            // is created.
            return bean.data.products.size();
        }

        @Override
        public Object getItem(int position) {
            return bean.data.products.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, since products carry no id used here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // View-holder pattern: a row view is inflated and its children looked up once, then
            // reused through the tag when the list recycles it.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_order_product_listview, null);
                OrderProductListHolder holder = new OrderProductListHolder();
                holder.itemOrderPductImage = (ImageView) convertView.findViewById(R.id.item_order_product_listview_image);
                holder.itemOrderPductName = (TextView) convertView.findViewById(R.id.item_order_product_listview_name);
                holder.itemOrderPductPrice = (TextView) convertView.findViewById(R.id.item_order_product_listview_price);
                holder.itemOrderPductNum = (TextView) convertView.findViewById(R.id.item_order_product_listview_num);
                holder.itemOrderPductProperty = (TextView) convertView.findViewById(R.id.item_order_product_listview_property);
                convertView.setTag(holder);
            }

            OrderProductListHolder holder = (OrderProductListHolder) convertView.getTag();
            // Joins the product's properties as "Property:Value" pairs separated by ";". For
            // example, properties (A,1) and (B,2) give "A:1;B:2", and an empty list leaves an
            // empty string.
            String detail = "";
            for (int i = 0; i < bean.data.products.get(position).propertys.size(); i++) {
                if (i == 0) {
                    detail = bean.data.products.get(position).propertys.get(i).Property + ":" + bean.data.products.get(position).propertys.get(i).PropertyValue;

                } else
                    detail += ";" + bean.data.products.get(position).propertys.get(i).Property + ":" + bean.data.products.get(position).propertys.get(i).PropertyValue;

            }

            holder.itemOrderPductName.setText(bean.data.products.get(position).ProductName);
            // Quantity is prefixed with "x", so a quantity of 2 shows as "x2".
            holder.itemOrderPductNum.setText("x" + bean.data.products.get(position).Quantity);
            holder.itemOrderPductPrice.setText(bean.data.products.get(position).Price);
            // A size suffix is appended to the product image URL, and a 10% thumbnail is shown
            // while it loads.
            Glide.with(context).load(bean.data.products.get(position).ProductImg + "_400x400.ashx").thumbnail(0.1f).into(holder.itemOrderPductImage);

            holder.itemOrderPductProperty.setText(detail);


            return convertView;
        }

        /**
         * Holds a row's child views, so getView avoids repeated findViewById calls on recycled
         * rows.
         */
        private class OrderProductListHolder {
            ImageView itemOrderPductImage;
            TextView itemOrderPductName;
            TextView itemOrderPductNum;
            TextView itemOrderPductPrice;
            TextView itemOrderPductProperty;
        }
    }

    /**
     * 订阅事件   关闭页面
     *
     * @param event
     */
    @Subscribe
    public void onEvent(CloseThisEvent event) {
        // Any CloseThisEvent posted while this activity is registered closes it, so other screens
        // can dismiss it without holding a reference to it.
        finish();
    }


}
