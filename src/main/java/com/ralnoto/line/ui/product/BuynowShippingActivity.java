/*
 * Supplies navigation for the buy-now checkout screen. It opens payment once an order number
 * exists, the coupon and delivery-address pickers, and a pickup-address picker whose choice comes
 * back as an activity result. It can also open a flagged result screen in place of payment. Menu
 * navigation goes to MenuUtils.
 */
package com.ralnoto.line.ui.product;

import android.content.Intent;
import android.text.TextUtils;

import com.ralnoto.line.R;
import com.ralnoto.line.ui.member.address.SelectAddressListActivity;
import com.ralnoto.line.ui.member.address.ZiQuAddressListActivity;
import com.ralnoto.line.ui.member.coupon.CouponActivity;
import com.ralnoto.line.ui.pay.PayOtherResultActivity;
import com.ralnoto.line.ui.pay.PaymentActivity;
import com.ralnoto.line.util.MenuUtils;
import com.ralnoto.ui.buy.ABLEBuynowShippingActivity;

public class BuynowShippingActivity extends ABLEBuynowShippingActivity {
    @Override
    public void startToPayment(String orderNo) {
        // Checkout finishes after handing the order number to payment, so back from payment does
        // not return to checkout.
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("orderNo", orderNo);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    public void toCoupon(String price) {
        // The price is sent as a String. The picker is started with startActivity, so no
        // onActivityResult callback follows from it.
        Intent intent = new Intent(this, CouponActivity.class);
        intent.putExtra("price", price);
        startActivity(intent);
        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    public void toSelectAddressList(String addressId) {
        // TextUtils.isEmpty is true for both null and "", so either case sends an empty addressId.
        // For example, null becomes "" and "42" is passed as it is. Both branches open the same
        // screen with the same animation.
        if (!TextUtils.isEmpty(addressId)) {
            Intent intent = new Intent(this, SelectAddressListActivity.class);
            intent.putExtra("addressId", addressId);
            startActivity(intent);
            overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
        } else {
            Intent intent = new Intent(this, SelectAddressListActivity.class);
            intent.putExtra("addressId", "");
            startActivity(intent);
            overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
        }
    }

    @Override
    public void toZiQuAddressList(String ziquId) {
        // Joining with "" turns a null ziquId into the text "null" rather than leaving the extra
        // out. The key is "Id".
        Intent intent = new Intent(this, ZiQuAddressListActivity.class);
        intent.putExtra("Id", "" + ziquId);
        // The chosen pickup address comes back through onActivityResult with request code 4369.
        // Any handler that checks for it needs the same number.
        startActivityForResult(intent, 4369);
        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    public void toPaySuccess(int flag) {
        // The int flag is the only extra. Checkout finishes, so back from the result screen does
        // not return to it.
        Intent intent = new Intent(this, PayOtherResultActivity.class);
        intent.putExtra("flag", flag);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    protected void startToMain(int tabP) {
        MenuUtils.toMain(this, tabP);
    }

    @Override
    protected void startToCart() {
        MenuUtils.toCart(this);
    }

    @Override
    protected void startToNews() {
        MenuUtils.toNews(this);
    }
}
