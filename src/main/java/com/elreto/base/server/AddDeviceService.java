/*
 * Started service that sends one device registration request and stops at once.
 */
package com.elreto.base.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.elreto.base.util.jpush.JpushUtils;

/**
 * 向服务器登记本设备(启动、注册成功、切换语言和退出登录后启动)；请求发出后服务即结束，回应由请求队列处理
 */
public class AddDeviceService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Cannot be bound; it works only when started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new JpushUtils().addDevice(this, null, null);
        // Stops by this startId, so a start request that arrives in the meantime keeps the service
        // running.
        stopSelf(startId);
        // The system does not restart the service if its process is killed.
        return START_NOT_STICKY;
    }
}
