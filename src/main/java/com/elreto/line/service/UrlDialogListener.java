/*
 * Handles the buttons of a URL beacon dialog: only the right button acts, opening the beacon's URL
 * with a view intent from the task's activity; when no installed app can handle it, nothing
 * happens.
 */
package com.elreto.line.service;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.elreto.base.util.dialog.AlertDialogUtils;

class UrlDialogListener implements AlertDialogUtils.ConfirmDialogListener {

    UrlDialogTask task;

    UrlDialogListener(UrlDialogTask task){
        this.task = task;
    }

    @Override
    public void onClickButton(boolean isClickLeft, boolean isClickRight) {
        if(isClickRight) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(task.beaconData.getUrl()));
            try {
                task.activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app can open this URL.
            }
        }
    }
}
