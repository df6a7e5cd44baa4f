/*
 * Supplies the coupon tab's hooks: go back to the first tab, or open a QR code screen for one
 * coupon.
 */
package com.ralnoto.line.ui.main.fragment;

import android.content.Intent;

import com.ralnoto.line.R;
import com.ralnoto.line.ui.qr.QrCodeActivity;
import com.ralnoto.ui.main.ABLETabMainActivity;
import com.ralnoto.ui.main.fragment.coupon.ABLECouponFragment;

public class CouponFragment extends ABLECouponFragment {

    @Override
    protected void startToMain() {
        ((ABLETabMainActivity)getActivity()).setAllTabBtnNormal(0);
    }

    @Override
    public void toQrCode(String title,String barcode) {
        // Passes the title and barcode text as "title" and "Barcode"; the keys differ in
        // capitalization.
        Intent intent = new Intent(getContext(), QrCodeActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("Barcode", barcode);
        getActivity().startActivity(intent);
        // Uses fades instead of the slide other screens use.
        getActivity().overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
    }
}
