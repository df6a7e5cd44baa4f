/*
 * Completes the launch screen's work. onStartReady re-posts any MessageEvent carried in the launch
 * intent. openAd starts HomeActivity, copying a non-empty "reboot_app" value and, when an ad is
 * given, its action, url, product id and class id into the extras. HomeActivity is started even
 * when adImage is null.
 */
package com.elreto.line.ui.start;

import android.content.Intent;
import android.text.TextUtils;

import com.elreto.base.event.MessageEvent;
import com.elreto.base.log.LogUtil;
import com.elreto.base.model.setting.LogoBeanV5;
import com.elreto.line.ui.main.HomeActivity;
import com.elreto.ui.start.ABLEStartActivityV3;

import org.greenrobot.eventbus.EventBus;

public class StartActivity extends ABLEStartActivityV3 {

    @Override
    public void onStartReady() {
        // A relaunch may carry the screen to open as a "message" extra: HomeActivity takes it as a sticky event.
        MessageEvent message = (MessageEvent) getIntent().getSerializableExtra("message");
        if (message != null) {
            // postSticky keeps the event after delivery, so a subscriber that registers later,
            // once HomeActivity is up, still receives it.
            EventBus.getDefault().postSticky(message);
        }
    }

    @Override
    protected void openAd(LogoBeanV5.AdImage adImage) {
        String rebootApp = getIntent().getStringExtra("reboot_app");
        Intent to = new Intent(this, HomeActivity.class);
        if(!TextUtils.isEmpty(rebootApp)){
            to.putExtra("reboot_app", rebootApp);
            LogUtil.verbose("rebootApp", "StartActivity ;  reboot_app = " + rebootApp);
        }
        if(adImage != null){
            to.putExtra("action", adImage.action);
            to.putExtra("url", adImage.url);
            to.putExtra("eshopProductId", adImage.eshopProductId);
            to.putExtra("classId", adImage.classId);
        }
        startActivity(to);
    }
}
