/*
 * Started service that triggers the start-screen picture download through StartPicSaveUtils on
 * each start request.
 */
package com.elreto.ui.start.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.elreto.base.log.LogUtil;
import com.elreto.base.util.image.StartPicSaveUtils;

public class DownAdPicService extends Service {
    @Override
    public void onCreate() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.verbose("SaveImageUtils", " onStartCommand() " + startId);
        // Also runs on a sticky restart, where the intent may be null; the intent is not read.
        StartPicSaveUtils.downStartPic(this);
        // 返回值告诉系统被杀时如何重启
        return START_STICKY; // 始终重启
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
