/*
 * Same coupon redirect as MembershipCardFragment, built on ABLEMembershipCardFragment_toyota, plus
 * a profile hook that opens MeActivity.
 */
package com.elreto.line.ui.main.fragment;

import android.content.Intent;

import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.line.R;
import com.elreto.line.ui.member.MeActivity;
import com.elreto.line.ui.member.coupon.MyCouponActivity;
import com.elreto.ui.main.fragment.membershipcard.ABLEMembershipCardFragment_toyota;

public class MembershipCardFragment_toyota extends ABLEMembershipCardFragment_toyota {

    @Override
    protected void checkLazyLoad() {
        Intent intent = new Intent(getActivity(), MyCouponActivity.class);
        intent.putExtra("title", LanguageDaoUtils.getStrByFlag(getContext(), "coupon"));
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    protected void openProfile() {
        // MeActivity starts with no extras and without the slide that the coupon hook applies, so
        // the two launches animate differently.
        Intent me = new Intent(getActivity(), MeActivity.class);
        startActivity(me);
    }
}
