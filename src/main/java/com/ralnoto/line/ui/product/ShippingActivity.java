/*
 * Gives the cart checkout screen the same routes as the buy-now checkout. These are payment by
 * order number, coupon and address pickers, a pickup-address picker started for a result, and a
 * flagged result screen, plus menu navigation through MenuUtils.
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
import com.ralnoto.ui.buy.ABLEShippingActivity;

public class ShippingActivity extends ABLEShippingActivity {

    @Override
    public void startToPayment(String orderNo) {
        // Checkout is finished once payment opens, so back from payment goes past it.
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("orderNo", orderNo);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    public void toCoupon(String price) {
        // The coupon screen gets the price as a String. It is started without a request code, so
        // no onActivityResult follows.
        Intent intent = new Intent(this, CouponActivity.class);
        intent.putExtra("price", price);
        startActivity(intent);
        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    public void toSelectAddressList(String addressId) {

        // A null or "" addressId both reach the address list as "". Any other value, such as "7",
        // passes through unchanged. The two branches differ only in that value.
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
    public void toPaySuccess(int flag) {
        // Only the int flag travels with the intent. Finishing removes checkout from the back
        // stack.
        Intent intent = new Intent(this, PayOtherResultActivity.class);
        intent.putExtra("flag", flag);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    public void toZiQuAddressList(String ziquId) {
        Intent intent = new Intent(this, ZiQuAddressListActivity.class);
        // A null ziquId is sent as the text "null", because joining with "" turns null into that
        // string.
        intent.putExtra("Id", "" + ziquId);
        // Uses request code 4369, the same as the buy-now checkout. The picked pickup address
        // comes back through onActivityResult under that code.
        startActivityForResult(intent, 4369);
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
