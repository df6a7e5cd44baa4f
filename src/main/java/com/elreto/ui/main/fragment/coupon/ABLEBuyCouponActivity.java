/*
 * Shows a coupon's purchase confirmation screen. It reads the coupon passed as the CouponInfo
 * serializable extra, renders its image, name and price text, and lets the user step a quantity
 * before submitting an order. The quantity lives only in the non-focusable ed_coupon_number text,
 * which onClick and submitBuyCoupon both parse. The price text depends on showStatus: 2 shows
 * points, while 3 shows money, money plus points, or points alone when the price is not positive.
 * After submission the server's orderStatus decides between finishing with a toast and passing the
 * order id and price to the subclass's openPayResult. The activity registers on EventBus in
 * initViews, unregisters in onDestroy, and finishes itself on a CloseActivityEvent.
 */
package com.elreto.ui.main.fragment.coupon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.elreto.base.event.CloseActivityEvent;
import com.elreto.base.log.LogUtil;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.model.member.GetCouponBean;
import com.elreto.base.ui.ABLENavigationActivity;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AppAreaUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.main.fragment.R;
import com.elreto.ui.main.fragment.bean.ConversionCouponBean;

import java.math.BigDecimal;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商品詳情頁面(購買)
 */
public abstract class ABLEBuyCouponActivity extends ABLENavigationActivity implements View.OnClickListener {

    private ImageView img_coupon_older;//圖片
    private TextView tv_coupon_older;//商品名稱
    private TextView tv_affirm_money;//商品價格/積分
    private TextView tv_coupon_number;//數量
    private EditText ed_coupon_number;//購買數量
    private TextView tv_moner_coupon;
    private Button bt_buy_coupon;
    private ImageButton tv_coupon_add;
    private ImageButton tv_coupon_subtract;
    private TextView tv_buy_quantity;
    /**
     * Set once in initViews from the CouponInfo extra, then read by refreshCouponInfo, onClick and
     * submitBuyCoupon.
     */
    private GetCouponBean.ItemsBean item;
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Binds the views and click listeners and resolves the currency symbol before
     * refreshCouponInfo runs. It registers with EventBus last.
     */
    private void initViews() {
        String title = LanguageDaoUtils.getStrByFlag(this, LanguageDaoUtils.getStrByFlag(this, "ConfirmOrder"));
        setNavigationBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout),title);
        item = (GetCouponBean.ItemsBean) getIntent().getSerializableExtra("CouponInfo");
        //圖片
        img_coupon_older = (ImageView) findViewById(R.id.img_coupon_older);
        //商品名稱
        tv_coupon_older = (TextView) findViewById(R.id.tv_coupon_older);
        //優惠券價格
        tv_affirm_money = (TextView) findViewById(R.id.tv_affirm_money);
        //數量
        tv_coupon_number = (TextView) findViewById(R.id.tv_coupon_number);
        //購買數量
        ed_coupon_number =(EditText) findViewById(R.id.ed_coupon_number);
        //金錢與購買數量的總和
        tv_moner_coupon = (TextView) findViewById(R.id.tv_moner_coupon);
        bt_buy_coupon = (Button)findViewById(R.id.bt_buy_coupon);
        tv_coupon_add = (ImageButton) findViewById(R.id.tv_coupon_add);
        tv_coupon_subtract = (ImageButton) findViewById(R.id.tv_coupon_subtract);
        tv_buy_quantity = (TextView) findViewById(R.id.tv_buy_quantity);
        tv_coupon_subtract.setOnClickListener(this);
        tv_coupon_add.setOnClickListener(this);
        bt_buy_coupon.setOnClickListener(this);

        //貨幣符號
        AppAreaUtils appAreaUtils = new AppAreaUtils();
        // Must be set before refreshCouponInfo, which prefixes money amounts with it.
        currencyCode = appAreaUtils.getCurrencySymbol();

        bt_buy_coupon.setText(LanguageDaoUtils.getStrByFlag(this,"ButtonSubmitOrder"));
        bt_buy_coupon.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor()));
        bt_buy_coupon.setTextColor(AppInfoUtils.getButtonTextColor());
        tv_buy_quantity.setText(LanguageDaoUtils.getStrByFlag(this,"PurchaseQuantity"));
        // With focus disabled the quantity field cannot be typed into, so it changes only through
        // the add and subtract buttons.
        ed_coupon_number.setFocusable(false);
        ed_coupon_number.setFocusableInTouchMode(false);
        refreshCouponInfo();
        EventBus.getDefault().register(this);
    }

    @SuppressLint("")
    private void refreshCouponInfo() {
        if (item != null) {
            //圖片
            RequestBuilder<Drawable> creq = Glide.with(ABLEBuyCouponActivity.this).load(item.image + "_400x400.ashx");
            // The main request asks for the image URL with a 400x400 suffix and falls back to
            // gray_bg on error. A 40x40 variant of the same image is shown as a thumbnail while it
            // loads.
            creq.apply(RequestOptions.errorOf(R.drawable.gray_bg).fitCenter());
            creq.thumbnail(Glide.with(ABLEBuyCouponActivity.this).load(item.image + "_40x40.ashx"));
            creq.into(img_coupon_older);
            //商品名稱
            tv_coupon_older.setText(item.name);
            int showStatus = item.showStatus;
            BigDecimal b= new BigDecimal(item.price) ;
            // Rounds the price half-up to two decimals for display. For example, 9.999 becomes
            // 10.0, and the double prints as 10.0 when concatenated, not 10.00.
            double price=b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

            // When showStatus is neither 2 nor 3, priceDisplay keeps whatever value it already
            // held.
            if (showStatus == 2) {
                //顯示積分
                priceDisplay = item.integral + LanguageDaoUtils.getStrByFlag(this, "Integral");

            }else if (showStatus == 3) {
                //顯示金額
                if (item.price > 0) {
                    if (item.integral == 0) {
                        //只显示货币符号 + 货币值
                        priceDisplay = currencyCode + price;
                    } else {
                        //显示货币符号 + 货币值 + 积分
                        priceDisplay = currencyCode + price+"+"+item.integral + LanguageDaoUtils.getStrByFlag(this, "Integral");
                    }
                } else {
                    //只显示积分
                    tv_affirm_money.setText(item.integral + LanguageDaoUtils.getStrByFlag(this, "Integral"));
                    // A price of zero or less shows points only. The setText just above is
                    // overwritten by the setText after this block.
                    priceDisplay = item.integral + LanguageDaoUtils.getStrByFlag(this, "Integral");
                }
            }
            //顯示金額
            tv_affirm_money.setText(priceDisplay);
            // The counter starts empty and is filled by onClick after the first add or subtract.
            tv_coupon_number.setText("");
            //購買數量
            RequestBuilder<Drawable> breq = Glide.with(ABLEBuyCouponActivity.this).load(R.drawable.detail_sku_sn_minus_press);
            breq.thumbnail(0.3f);
            breq.into(tv_coupon_subtract);
            //合計金錢
            tv_moner_coupon.setText(LanguageDaoUtils.getStrByFlag(ABLEBuyCouponActivity.this, "There") + ed_coupon_number.getText().toString().trim() + LanguageDaoUtils.getStrByFlag(ABLEBuyCouponActivity.this, "piece")
                    + "," + LanguageDaoUtils.getStrByFlag(ABLEBuyCouponActivity.this, "total") + ":" + priceDisplay);
        }
    }

    /**
     * Posts couponId and the parsed quantity together with the common versioned parameters. A
     * progress dialog is shown, and both the success and failure listeners dismiss it.
     */
    public void submitBuyCoupon(final Activity context) {

        int buyQuantitu = Integer.parseInt(ed_coupon_number.getText().toString().trim());
        Map<String, String> params = CommonParams.buildParamsWithVersion(context);
        params.put("couponId", item.id+"");
        params.put("quantity", buyQuantitu + "");
        Log.e("tag", item.id+""+buyQuantitu);

        DiaLogUtils.showProgress(context, LanguageDaoUtils.getStrByFlag(context, "OrderSubmission"));
        RequestManager.getInstance(context).post("https://api.storefront.example/store/api/Preferential/BuyCouponV2", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String response) {
                DiaLogUtils.dismissProgress();
                LogUtil.verbose("", "" + response);
                ConversionCouponBean conversionCouponBean = null;
                try {
                    // Parse errors are caught and printed, leaving the bean null, so the branch
                    // below is skipped and the screen stays as it was.
                    conversionCouponBean = new Gson().fromJson(response, ConversionCouponBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (conversionCouponBean != null) {
                    int orderStatus = conversionCouponBean.getData().getOrderStatus();
                    // An orderStatus of 1 ends the flow here with a toast and finish(). Any other
                    // value passes the order id and price to openPayResult.
                    if (orderStatus == 1) {
                        ABLEToastUtils.showToast(context, LanguageDaoUtils.getStrByFlag(context, "Redeemnow"));
                        finish();
                    } else {
                        openPayResult(conversionCouponBean.getData().getOrderId(), conversionCouponBean.getData().getPrice());
                        Log.e("tag","購買優惠券界面獲得訂單ID為111:"+conversionCouponBean.getData().getOrderId()+""+conversionCouponBean.getData().getPrice());
                    }
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String error) {
                // On failure only the progress dialog is closed, and the screen keeps its current
                // quantity and totals.
                DiaLogUtils.dismissProgress();
            }
        });
    }


    /**
     * Handles add, subtract and buy clicks. Add and subtract change the quantity text and then
     * rebuild the total line from it. Buy submits and returns before any totals are recomputed.
     */
    @SuppressLint("")
    @Override
    public void onClick(View v) {
        // The quantity is parsed before the view id is checked, so the field must hold an integer
        // for every click, including buy.
        int buyCOuponNumber = Integer.parseInt(ed_coupon_number.getText().toString().trim());
        //最多購買數量
        int remaining = item.maxCount;
        Log.e("tag", "最多購買數量:"+String.valueOf(item.maxCount));
        if (v.getId() == R.id.tv_coupon_subtract) {
            // At 1 the quantity is not lowered; only the subtract icon switches to its pressed
            // image.
            if (buyCOuponNumber == 1) {
                RequestBuilder<Drawable> breq = Glide.with(ABLEBuyCouponActivity.this).load(R.drawable.detail_sku_sn_minus_press);
                breq.thumbnail(0.3f);
                breq.into(tv_coupon_subtract);
            } else {
                String number = String.valueOf(buyCOuponNumber - 1);
                ed_coupon_number.setText(number);
            }
            Log.e("tag", ed_coupon_number.getText().toString().trim()+"");

        } else if (v.getId() == R.id.tv_coupon_add) {
            // Every add click switches the subtract icon back to its normal image, since the
            // quantity is about to rise above 1.
            RequestBuilder<Drawable> subreq = Glide.with(ABLEBuyCouponActivity.this).load(R.drawable.detail_sku_sn_minus_normal);
            subreq.thumbnail(0.3f);
            subreq.into(tv_coupon_subtract);
            String number = String.valueOf(buyCOuponNumber + 1);
            ed_coupon_number.setText(number);
            // Clamps to maxCount after incrementing. For example, with maxCount 5 and the field at
            // 5, the value 6 is written and then reset to 5.
            if (Integer.parseInt(ed_coupon_number.getText().toString().trim()) > remaining) {
                ed_coupon_number.setText(String.valueOf(String.valueOf(remaining)));
            }
        } else if (v.getId() == R.id.bt_buy_coupon) {
            submitBuyCoupon(ABLEBuyCouponActivity.this);
            return;
        }
        // Totals multiply the quantity by the unit values. With quantity 3, price 2.5, integral 10
        // and showStatus 3, the result is currencyCode + 7.5 + "+30" + the Integral label.
        int showStatus = item.showStatus;
        String string;
        if (showStatus == 2) {
            //顯示積分
            string = String.valueOf(Integer.parseInt(ed_coupon_number.getText().toString().trim()) * item.integral) + LanguageDaoUtils.getStrByFlag(this, "Integral");
            Log.e("tag", ed_coupon_number.getText().toString().trim()+item.integral);

            Log.e("tag", ed_coupon_number.getText().toString().trim()+string);
            // This text is replaced by the summary line set after the branches.
            tv_moner_coupon.setText(ed_coupon_number.getText().toString().trim()+""+string);

        }else if (showStatus == 3) {
            //顯示金額
            if (item.price > 0) {
                // The product is rounded half-up to two decimals the same way as the unit price in
                // refreshCouponInfo.
                BigDecimal b= new BigDecimal(Integer.parseInt(ed_coupon_number.getText().toString().trim()) * item.price) ;
                double aDouble = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                if (item.integral == 0) {
                    //只显示货币符号 + 货币值
                    string = currencyCode + aDouble ;
                } else {
                    //显示货币符号 + 货币值 + 积分
                    string = currencyCode + aDouble+"+"+String.valueOf(Integer.parseInt(ed_coupon_number.getText().toString().trim()) * item.integral) + LanguageDaoUtils.getStrByFlag(this, "Integral");

                }
            } else {
                //只显示积分
                tv_affirm_money.setText("" + item.integral + LanguageDaoUtils.getStrByFlag(this, "Integral"));
                string = String.valueOf(Integer.parseInt(ed_coupon_number.getText().toString().trim()) * item.integral) + LanguageDaoUtils.getStrByFlag(this, "Integral");
            }
        } else {
            string = null;
        }
        Log.e("tag",""+string);
        tv_moner_coupon.setText(LanguageDaoUtils.getStrByFlag(this, "There") + ed_coupon_number.getText().toString().trim() + LanguageDaoUtils.getStrByFlag(this, "piece")
                + "," + LanguageDaoUtils.getStrByFlag(this, "total") + ": " + string);
        // Mirrors the current quantity in tv_coupon_number.
        tv_coupon_number.setText(""+ed_coupon_number.getText().toString().trim());

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_buy_coupon);
        initViews();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration at the end of initViews.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Subclass hook, called with the server's order id and price when orderStatus is not 1.
     */
    public abstract void openPayResult(String orderId, String price);

    /**
     * Lets another screen close this one by posting a CloseActivityEvent.
     */
    @Subscribe
    public void onEvent(CloseActivityEvent event) {
        ABLEBuyCouponActivity.this.finish();
    }

    /**
     * Unit price text built by refreshCouponInfo and reused in its summary line.
     */
    private String priceDisplay;
    /**
     * Currency symbol from AppAreaUtils, prefixed to money amounts in both refreshCouponInfo and
     * onClick.
     */
    String currencyCode;

}
