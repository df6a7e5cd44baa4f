/*
 * Coupon message list: tapping an item posts an IntValueHolder2 event on the default EventBus,
 * opens HomeActivity and closes, while going back first starts StartActivity when no
 * ABLEHomeActivity is current.
 */
package com.elreto.line.ui.member.message;

import android.content.Intent;

import com.elreto.base.event.IntValueHolder2;
import com.elreto.line.R;
import com.elreto.line.ui.main.HomeActivity;
import com.elreto.line.ui.start.StartActivity;
import com.elreto.ui.main.ABLEHomeActivity;
import com.elreto.ui.member.news.ABLECouponNewsActivity;

import org.greenrobot.eventbus.EventBus;

public class CouponNewsActivity extends ABLECouponNewsActivity {

    @Override
    public void onItemClicked(int Module) {
        // The event goes out before HomeActivity starts, carrying the fixed value 3 whatever
        // Module was clicked.
        EventBus.getDefault().post(new IntValueHolder2(3));
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public void goBack() {
        // When getCurrent() returns null, StartActivity is launched first so that closing this
        // list still lands on an app screen.
        if (ABLEHomeActivity.getCurrent() == null) {
            startActivity(new Intent(this, StartActivity.class));
        }
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_right);
    }
}
