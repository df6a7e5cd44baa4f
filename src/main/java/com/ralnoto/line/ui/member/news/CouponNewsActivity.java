/*
 * Leaves the coupon-news screen in one of two ways: for MainActivity, announced by a menu event,
 * or back out through exitThis.
 */
package com.ralnoto.line.ui.member.news;

import android.content.Intent;

import com.ralnoto.base.eventbus.MenuHomeEvent;
import com.ralnoto.line.R;
import com.ralnoto.line.ui.main.MainActivity;
import com.ralnoto.line.ui.start.StartActivity;
import com.ralnoto.ui.member.news.ABLECouponNewsActivity;

import org.greenrobot.eventbus.EventBus;

public class CouponNewsActivity extends ABLECouponNewsActivity{
    @Override
    public void toCoupon(int pos) {
        // Posts the menu event first, then brings up MainActivity and finishes, so this screen
        // leaves the back stack.
        EventBus.getDefault().post(new MenuHomeEvent(3));
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void exitThis() {
        // A null main reference means there is no MainActivity to return to, so StartActivity is
        // launched before this screen closes.
        if (MainActivity.getMain() == null){
            startActivity(new Intent(this, StartActivity.class));
        }
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_right);
    }
}
