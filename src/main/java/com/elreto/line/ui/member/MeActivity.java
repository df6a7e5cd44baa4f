/*
 * Places a MeFragment_model_1 into me_frame_layout in the initData override of ABLEMeActivity, and
 * fills setBottomView with a fresh BottomBarBuilder that is given this activity.
 */
package com.elreto.line.ui.member;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.elreto.line.R;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.ui.main.fragment.MeFragment_model_1;
import com.elreto.ui.main.fragment.me.ABLEMeActivity;

public class MeActivity extends ABLEMeActivity {

    @Override
    public void initData() {
        Fragment mFragment = new MeFragment_model_1();
        Bundle bundle = new Bundle();
        // The action=activity argument is attached before the transaction, because a fragment's
        // arguments cannot be set once it is attached.
        bundle.putString("action", "activity");
        mFragment.setArguments(bundle);
        // replace removes any fragment already in me_frame_layout, so a second initData call swaps
        // in a new instance instead of stacking two.
        getSupportFragmentManager().beginTransaction().replace(R.id.me_frame_layout,
                mFragment).commit();
    }

    @Override
    public void setBottomView() {
        new BottomBarBuilder().buildBottomBar(this);
    }
}
