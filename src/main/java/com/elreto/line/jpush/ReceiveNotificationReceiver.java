/*
 * Handles JPush broadcasts for the app. A registration broadcast stores the registration ID and
 * registers the device, but only after a privacy_data value has been cached. A custom-message
 * broadcast is turned into a local notification by showNotification. That method parses the
 * message's JSON extra to pick which screen a tap opens, and wraps that screen in a one-shot
 * PendingIntent.
 */
package com.elreto.line.jpush;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;

import com.elreto.base.model.jpush.MesBean;
import com.elreto.base.util.BaseCacheUtil;
import com.elreto.base.util.jpush.JpushUtils;
import com.elreto.base.util.jpush.NotificationUtils;
import com.elreto.line.ui.main.HomeActivity;
import com.elreto.line.ui.message.MessageActivity;

public class ReceiveNotificationReceiver extends BroadcastReceiver {

    private void showNotification(Context context, Bundle bundle) {
        String title = bundle.getString("cn.jpush.android.TITLE");
        String content = bundle.getString("cn.jpush.android.MESSAGE");
        String extra = bundle.getString("cn.jpush.android.EXTRA");

        MesBean mesBean = null;
        // A malformed extra is logged and leaves mesBean null, so the notification falls back to
        // HomeActivity instead of failing.
        try {
            mesBean = new Gson().fromJson(extra, MesBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = null;
        if (mesBean != null) {
            intent = new Intent(context, MessageActivity.class);
            // A null action is switched on as the empty string, because switching on a null String
            // throws. Any parsed message opens MessageActivity, but only NEWS, PORDER and
            // PROMOTIONS also pass ACTION_STR. An action "NEWS" carries ACTION_STR "NEWS", while
            // an action "ORDER" opens MessageActivity with no extra.
            switch (mesBean.action == null ? "" : mesBean.action) {
                case "NEWS":
                case "PORDER":
                case "PROMOTIONS":
                    intent.putExtra("ACTION_STR", mesBean.action);
                    break;

                default:
                    break;
            }
        }

        if (intent == null) {
            intent = new Intent(context, HomeActivity.class);
        }

        // If the target activity is already in the task, CLEAR_TOP removes the activities above it
        // and brings it forward rather than stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With FLAG_ONE_SHOT the pending intent can be sent only once; its own request code keeps
        // each message's pending intent apart from the others'.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NotificationUtils.IDS.incrementAndGet(), intent,
                PendingIntent.FLAG_ONE_SHOT);

        NotificationUtils notificationUtils = new NotificationUtils();
        notificationUtils.pushNotification(context, title, content, pendingIntent);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        JpushUtils jpushUtils = new JpushUtils();

        try {
            Bundle bundle = intent.getExtras();
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // Without a non-empty cached privacy_data value, the registration ID from this
                // broadcast is neither saved nor sent.
                if (!TextUtils.isEmpty(BaseCacheUtil.getString(context, "privacy_data"))) {
                    String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                    jpushUtils.saveJpushToken(regId);
                    jpushUtils.addDevice(context, null, null);
                }
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                showNotification(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            }
        } catch (Exception e) {

        }
    }
}
