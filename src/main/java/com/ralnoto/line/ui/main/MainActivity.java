/*
 * Main tab screen that sets up five tabs at positions 0 to 4 in a fixed order. It keeps the coupon
 * tab in a field so the back key can first close that tab's open image view before closing the
 * current tab. It also tags the five tab tip views and starts the push service.
 */
package com.ralnoto.line.ui.main;

import android.content.Intent;
import android.widget.TextView;

import com.ralnoto.line.service.SignalRService;
import com.ralnoto.line.ui.main.fragment.CartFragment;
import com.ralnoto.line.ui.main.fragment.CategoryFragment;
import com.ralnoto.line.ui.main.fragment.CouponFragment;
import com.ralnoto.line.ui.main.fragment.HomeFragment;
import com.ralnoto.line.ui.main.fragment.MeFragment;
import com.ralnoto.ui.main.ABLETabMainActivity;
import com.ralnoto.ui.main.bean.MainTabFragment;

import java.util.List;

public class MainActivity extends ABLETabMainActivity {

    private CouponFragment couponFragment;

    @Override
    public void setNewsTipTAG(List<TextView> listTip) {
        // Exactly five tip views are required; a null list or any other size returns before any
        // tag is set.
        if(listTip == null || listTip.size() != 5){
            return;
        }
        // Each tip view, by index 0 to 4, gets its own fixed integer tag in tab order.
        listTip.get(0).setTag(273);
        listTip.get(1).setTag(546);
        listTip.get(2).setTag(819);
        listTip.get(3).setTag(1092);
        listTip.get(4).setTag(1365);
    }

    @Override
    protected void initFragment() {
        // Kept in a field because back() must call closeShowImage() on the very instance placed in
        // the tab list.
        couponFragment = new CouponFragment();
        tabAdapter.mainTab.add(new MainTabFragment(0,new HomeFragment()));
        tabAdapter.mainTab.add(new MainTabFragment(1,new CategoryFragment()));
        tabAdapter.mainTab.add(new MainTabFragment(2,new CartFragment()));
        // Position 3 is the coupon tab; CategoryFragment relies on position 1 being the category
        // tab.
        tabAdapter.mainTab.add(new MainTabFragment(3,couponFragment));
        tabAdapter.mainTab.add(new MainTabFragment(4,new MeFragment()));
        tabAdapter.showFirstFragment();
    }

    @Override
    protected void back() {
        // isShowImage is static, read from the class rather than from couponFragment, so back()
        // closes the image even when another tab is showing.
        if(CouponFragment.isShowImage){
            if(couponFragment != null){
                couponFragment.closeShowImage();
            }
        }else{
            // Runs only when no coupon image is showing.
            tabAdapter.closeFragment(tabAdapter.currentTab);
        }
    }

    @Override
    public void startSignalR() {
        //启动推送
        Intent intent = new Intent(this, SignalRService.class);
        // Starts the service on each call; Android delivers a second start to an already running
        // service rather than creating a new one.
        startService(intent);
    }
}
