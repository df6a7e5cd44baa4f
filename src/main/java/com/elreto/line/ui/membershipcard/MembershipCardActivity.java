/*
 * Shows the membership card as a standalone page by hosting a card fragment in the page's frame
 * layout. It adds the shared bottom bar and routes the news, cart and home hooks to
 * ModuleNavigator.
 */
package com.elreto.line.ui.membershipcard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.elreto.line.R;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.ui.main.fragment.MembershipCardFragment;
import com.elreto.line.ui.main.fragment.MembershipCardFragment_toyota;
import com.elreto.ui.main.fragment.membershipcard.ABLEMembershipCardActivity;

/** 会员卡页 */
public class MembershipCardActivity extends ABLEMembershipCardActivity {

    @Override
    public void setBottomView() {
        BottomBarBuilder bottomBarBuilder = new BottomBarBuilder();
        bottomBarBuilder.buildBottomBar(this);
    }

    @Override
    public void loadData() {
        if (TextUtils.equals("641", "461")) {
            Fragment membershipCardFragment = new MembershipCardFragment_toyota();
            Bundle bundle = new Bundle();
            bundle.putString("action", "activity");
            membershipCardFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.membershipcard_frame_layout, membershipCardFragment).commit();
        } else {
            // Like the cart, message and news pages, this fragment gets the action argument set to
            // activity. It replaces whatever the container held, so reloading keeps a single card
            // fragment.
            Fragment membershipCardFragment = new MembershipCardFragment();
            Bundle bundle = new Bundle();
            bundle.putString("action", "activity");
            membershipCardFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.membershipcard_frame_layout, membershipCardFragment).commit();
        }
    }

    /**
     * The three navigation hooks below are the same one-line delegations that the other standalone
     * pages use, each passing this page as the context.
     */
    @Override
    protected void startToNews() {
        ModuleNavigator.openNewsCenter(this);
    }

    @Override
    protected void startToCart() {
        ModuleNavigator.openCartTab(this);
    }

    @Override
    protected void startToMain(int currentTabIndex) {
        ModuleNavigator.openHomeTab(this, currentTabIndex);
    }
}
