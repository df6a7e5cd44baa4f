/*
 * Routes the order confirmation screen inherited from ABLEConfirmOrderActivityV2 to the pages it
 * needs: coupons, pick-up or delivery choices, remarks, address selection and member security
 * settings, and then payment or the unpaid-order result. Selection pages open without finishing
 * this screen, so it stays beneath them; only startPayment and onOrderFailure finish it.
 * ProductDetailActivity.startConfirmOrder opens it with posChildProducts and isbuynow extras.
 */
package com.elreto.line.ui.product;

import android.content.Intent;

import com.elreto.base.model.ConfirmOrderAddressModel;
import com.elreto.base.model.member.ComfirmOrderBeanV2;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.ui.member.address.SelectAddressListActivity;
import com.elreto.line.ui.member.address.SmartCabinetAreaActivity;
import com.elreto.line.ui.member.address.ZiQuAddressListActivity;
import com.elreto.line.ui.member.coupon.CouponActivity;
import com.elreto.line.ui.member.information.MemberSecuritySettingActivity;
import com.elreto.line.ui.pay.PayOtherResultActivity;
import com.elreto.line.ui.pay.PaymentActivity;
import com.elreto.line.ui.pickupshop.ChoosePickUpMethodActivity;
import com.elreto.line.ui.pickupshop.PickUpShopListActivity;
import com.elreto.line.ui.product.confirmorderremark.RemarkActivity;
import com.elreto.ui.buy.ABLEConfirmOrderActivityV2;

import java.util.ArrayList;

public class ConfirmOrderActivity extends ABLEConfirmOrderActivityV2 {

    @Override
    public void onOrderSuccess() {
        // Called when the shop asks the member to verify an e-mail or phone before ordering: the
        // member security settings page opens. This page is not finished here, so the order can
        // be submitted again.
        startActivity(new Intent(ConfirmOrderActivity.this, MemberSecuritySettingActivity.class));
    }

    @Override
    public void onOrderFailure() {
        // Called for an order placed that is not to be paid now: its result page (the order
        // number, the shop processing it) opens and this page closes.
        startActivity(new Intent(ConfirmOrderActivity.this, PayOtherResultActivity.class));
        finish();
    }

    @Override
    public void setBottomView() {
        BottomBarBuilder bottomBarBuilder = new BottomBarBuilder();
        bottomBarBuilder.buildBottomBar(this);
    }

    @Override
    public void startPayment(String orderId, String orderNo) {
        // Only orderId and orderNo go to PaymentActivity; no price is passed here. Finishing means
        // Back from payment does not reopen the confirmation.
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNo", orderNo);
        startActivity(intent);
        finish();
    }

    @Override
    public void openCouponList(String productId, String count, ArrayList<ComfirmOrderBeanV2.ConfirmOrderCoupon> confirmOrderCoupons) {
        // CouponActivity receives the product id under "barcode" and the count under "price",
        // alongside the coupon list. These keys, not the parameter names, must match what
        // CouponActivity reads.
        Intent intent = new Intent(ConfirmOrderActivity.this, CouponActivity.class);
        intent.putExtra("barcode", productId);
        intent.putExtra("couponList", confirmOrderCoupons);
        intent.putExtra("price", count);
        startActivity(intent);
    }

    @Override
    public void onAddressValueSet(ConfirmOrderAddressModel confirmOrderAddressModel, String posChildProducts) {
        // showPickOrStore picks the list to open: 2 opens the pick-up shop list, 3 opens
        // ZiQuAddressListActivity and 4 opens the smart cabinet areas; any other value opens
        // nothing. Appending "" makes each extra a String whatever the field type, so an id of 15
        // travels as "15" and a null posChildProducts as "null".
        switch (confirmOrderAddressModel.showPickOrStore) {
            case 2://自提门店
                // The intent declared in this case stays in scope for cases 3 and 4, which assign
                // it before use.
                Intent intent = new Intent(this, PickUpShopListActivity.class);
                intent.putExtra("id", confirmOrderAddressModel.pickUpShopId + "");
                intent.putExtra("posChildProduct", posChildProducts + "");
                intent.putExtra("addressId", confirmOrderAddressModel.deliveryAddressId + "");
                startActivity(intent);
                break;
            case 3://自取点
                intent = new Intent(this, ZiQuAddressListActivity.class);
                intent.putExtra("id", confirmOrderAddressModel.ziQuId + "");
                startActivity(intent);
                break;
            case 4://智能柜
                intent = new Intent(this, SmartCabinetAreaActivity.class);
                intent.putExtra("id", confirmOrderAddressModel.smartCabinetAreaId + "");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onAddressValueChanged(ConfirmOrderAddressModel confirmOrderAddressModel, String posChildProducts) {
        // Unlike onAddressValueSet, this passes the whole address model and the unconverted
        // posChildProducts to the chooser.
        Intent intent = new Intent(this, ChoosePickUpMethodActivity.class);
        intent.putExtra("posChildProduct", posChildProducts);
        intent.putExtra("ConfirmOrderAddressModel", confirmOrderAddressModel);
        startActivity(intent);
    }

    @Override
    public void onRemarkChanged(String remarkStr) {
        Intent intent = new Intent(ConfirmOrderActivity.this, RemarkActivity.class);
        intent.putExtra("remarkStr", remarkStr);
        startActivity(intent);
    }

    @Override
    public void onRemarkSet(String id) {
        // Opens the address selection list with id under "addressId". Like the remark page, it
        // leaves this screen open beneath.
        Intent intent = new Intent(ConfirmOrderActivity.this, SelectAddressListActivity.class);
        intent.putExtra("addressId", id);
        startActivity(intent);
    }

    @Override
    protected void startToMain(int tabShow) {
        ModuleNavigator.openHomeTab(this, tabShow);
    }

    @Override
    protected void startToNews() {
        ModuleNavigator.openNewsCenter(this);
    }

    @Override
    protected void startToCart() {
        ModuleNavigator.openCartTab(this);
    }
}
