/*
 * Shows the message list as a standalone page by hosting MessageFragment. An optional ACTION_STR
 * extra from the launching intent is copied into the fragment's arguments. When the page closes
 * for good and no home page is alive, it starts the app's launch page before tearing down. The
 * bottom bar and the navigation hooks work as on the other standalone pages.
 */
package com.elreto.line.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.elreto.base.util.VersionUtil;
import com.elreto.line.R;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.ui.main.fragment.MessageFragment;
import com.elreto.ui.main.ABLEHomeActivity;
import com.elreto.ui.main.fragment.message.ABLEMessageActivity;

/** 消息页 */
public class MessageActivity extends ABLEMessageActivity {
    @Override
    public void loadData() {
        Fragment messageFragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("action", "activity");
        // A null or empty ACTION_STR is not copied, so the fragment sees the key only when the
        // caller set a real value.
        String action = getIntent().getStringExtra("ACTION_STR");
        if (!TextUtils.isEmpty(action)) {
            bundle.putString("ACTION_STR", action);
        }
        messageFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.message_frame_layout, messageFragment).commit();
    }

    /**
     * When this page closes and no live home page exists, the app is relaunched so the user is not
     * dropped out of it. A page destroyed to be recreated (as on rotation) does not close.
     */
    @Override
    protected void onDestroy() {
        if (isFinishing() && ((ABLEHomeActivity.getCurrent() == null) || ABLEHomeActivity.getCurrent().isFinishing())) {
            // 如果当前没有打开首页
            Intent intent = getPackageManager().getLaunchIntentForPackage(VersionUtil.getPackageName(this));
            // CLEAR_TOP closes any pages stacked above an existing launch page in the task, so the
            // launch page ends up on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        super.onDestroy();
    }

    @Override
    public void setBottomView() {
        BottomBarBuilder bottomBarBuilder = new BottomBarBuilder();
        bottomBarBuilder.buildBottomBar(this);
    }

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
