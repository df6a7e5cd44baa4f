/*
 * Opens a tapped coupon's description screen, passing along the coupon and its page index.
 */
package com.elreto.line.ui.main.fragment;

import android.content.Intent;

import com.elreto.base.model.member.CouponV5Bean;
import com.elreto.line.ui.member.coupon.CouponDescriptionActivity;
import com.elreto.ui.main.fragment.coupon.ABLECouponFragment;

/**
 * Coupon tab; a coupon opens its description, told which page (unused, used, expired) it came
 * from.
 */
public class CouponFragment extends ABLECouponFragment {

    @Override
    public void onCouponItemClick(CouponV5Bean.CouponItems item, int type) {
        Intent intent = new Intent(getActivity(), CouponDescriptionActivity.class);
        // The coupon item itself goes into the Intent, so CouponItems must be a type that Intent
        // extras accept (Parcelable or Serializable), or this call does not compile.
        intent.putExtra("CouponItems", item);
        intent.putExtra("vpPosition", type);
        startActivity(intent);
    }
}
