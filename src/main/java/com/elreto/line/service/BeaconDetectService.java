/*
 * Runs as a sticky background service that watches for beacons whose UUIDs are stored in the local
 * beacon table and reacts when one comes close enough. Starting the service binds it to the
 * AltBeacon manager. Once the connection is up, one monitoring region is registered per stored
 * UUID, and entering a region starts ranging in it. Each ranging pass takes the first beacon
 * reported and looks up its row by UUID, major and minor. If the beacon is within the row's
 * accuracy and differs from the last handled key, the row is marked notified, the sighting is
 * reported to the server, and the user is alerted. The alert is a dialog on the current activity
 * when the app is in the foreground, otherwise a status-bar notification that opens a URL, product
 * list or product detail, and the static currentBeaconKey carried across passes keeps the same
 * beacon from being handled twice in a row.
 */
package com.elreto.line.service;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.elreto.base.app.ABLEBaseApplication;
import com.elreto.base.log.LogUtil;
import com.elreto.base.model.member.MemberInfoBeanV6;
import com.elreto.base.model.product.ProductDetailBody;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.VersionUtil;
import com.elreto.base.util.green_dao.BeaconDataDaoUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.greendao.entity.BeaconData;
import com.elreto.line.R;
import com.elreto.line.ui.product.ProductDetailActivity;
import com.elreto.line.ui.product.ProductListActivity;
import com.elreto.ui.main.ABLEHomeActivity;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

/**
 * Beacon Detection Service
 */

public class BeaconDetectService extends Service implements BeaconConsumer {
    public BeaconDetectService() {
    }

    private static final String logTag = BeaconDetectService.class.getSimpleName();

    /**
     * Key of the last handled beacon, built as UUID + major + minor with no separator; it is
     * static, so it is shared by every instance, and a ranged beacon is acted on only when its key
     * differs from this one.
     */
    public static String currentBeaconKey;

    /**
     * Created in onCreate and created again by bindConsumer if still null; every bind, monitor and
     * range call goes through this one reference.
     */
    private BeaconManager beaconManager;

    /**
     * beaconManager bind Consumer
     */
    private void bindConsumer() {
        // Creates the manager first when needed so binding never runs on a null reference; once
        // bound, the manager calls onBeaconServiceConnect when its connection is ready.
        if (beaconManager != null) {
            beaconManager.bind(this);
        } else {
            createBeaconManager();
            beaconManager.bind(this);
        }
    }

    private void createBeaconManager(){
        beaconManager = BeaconManager.getInstanceForApplication(this);
        // Adds a parser for this fixed frame layout to the manager's parser list; beacons in this
        // format are recognised for monitoring and ranging only once it is registered.
        beaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout("m:0-3=4c000215,i:4-19,i:20-21,i:22-23,p:24-24"));
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(logTag, "super.onCreate();");
        // Clears the shared key each time the service is created, so after a restart the first
        // beacon in range is handled even if it matches the one handled before.
        currentBeaconKey = "";
        createBeaconManager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds only when a manager exists, releasing the connection made by bindConsumer.
        if(beaconManager != null) {
            beaconManager.unbind(this);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(logTag, "onStartCommand();");
        // Binds on every start command, including the one delivered when the system recreates the
        // service.
        bindConsumer();
        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again (with a null intent) and so rebinds the consumer.
        return Service.START_STICKY;
    }

    /**
     * 发现 Beacon 后，做处理
     *
     * @param beaconData
     */
    private void handleBeaconDetected(final BeaconData beaconData, boolean isBackground) {
        // Starts from the common request parameters and adds the beacon UUID and the member name;
        // memberName is sent as an empty string when no member info is stored.
        Map map = CommonParams.buildParamsWithVersion(this);
        map.put("beaconUUID", "" + beaconData.getUdid());
        MemberInfoBeanV6 memberInfoBeanV6 = MemberInfoUtilsV5.getAppInfo(this);
        if (memberInfoBeanV6 != null && memberInfoBeanV6.data != null) {
            map.put("memberName", "" + memberInfoBeanV6.data.memberName);
        } else {
            map.put("memberName", "");
        }
        // The server's answer is only logged, on success or failure, and nothing waits for it: the
        // alert below runs straight away whatever the outcome.
        RequestManager.getInstance(this).post("https://api.store.example/store/api/Beacon/AddIBeaconV5", map, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String resultJson) {
                LogUtil.verbose("URL_Beacon_AddIBeaconV5", "response: " + resultJson);
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String failUrl) {
                LogUtil.verbose("URL_Beacon_AddIBeaconV5", "failUrl : " + " url = " + failUrl);
            }
        });

        // Chooses the alert form: a dialog on a live activity when the app's process is in the
        // foreground, otherwise a status-bar notification.
        if (isAppInForeground(getBaseContext())) {
            Activity currentActivity = null;
            // Prefers the activity the application tracks as current and falls back to the home
            // activity; when both are null nothing is shown, although the caller has already saved
            // the row as notified.
            if(ABLEBaseApplication.getCurrentActivity() != null) {
                currentActivity = ABLEBaseApplication.getCurrentActivity();
            }else {
                if (ABLEHomeActivity.getCurrent() != null) {
                    currentActivity = ABLEHomeActivity.getCurrent();
                }
            }
            if (currentActivity != null) { // App 在前台,提示框形式
                // A finishing activity cannot host a dialog, so in that case the beacon is dropped
                // without any alert.
                if (!currentActivity.isFinishing()) {
                    Log.v(logTag,"進來了，Type =" + beaconData.getType() + " ;  Notification =" + beaconData.getNotification());
                    // Each type posts its own task through runOnUiThread because dialogs must be
                    // shown on the main thread, whichever thread delivers the ranging callback;
                    // any other type shows nothing.
                    switch (beaconData.getType()) {
                        case "URL":
                            Log.v("BeaconDetectService","進來了，Type =" + "00000000000000000000000000000000");
                            currentActivity.runOnUiThread(new UrlDialogTask(this, currentActivity, beaconData));
                            break;
                        case "PLIST":
                            currentActivity.runOnUiThread(new ProductListDialogTask(this, currentActivity, beaconData));
                            break;
                        case "PDETAIL":
                            currentActivity.runOnUiThread(new ProductDetailDialogTask(this, currentActivity, beaconData));
                            break;
                        default:
                            break;
                    }
                }
            }
        } else { //app不在前台，以通知栏形式
            notifyBeacon2(beaconData,isBackground);
        }
    }

    @Override
    public void onBeaconServiceConnect() {
        // Every region that is entered starts ranging, and each ranging start replaces the range
        // notifier.
        beaconManager.addMonitorNotifier(new MonitorNotifier() {
            @Override
            public void didEnterRegion(Region region) {
                Log.e("beacon detected",region.getUniqueId());
                // Entering any monitored region starts ranging there; leaving a region only logs
                // and does not stop ranging.
                startRanging(region);
            }

            @Override
            public void didExitRegion(Region region) {
                Log.e("beacon lost",region.getUniqueId());
            }

            @Override
            public void didDetermineStateForRegion(int state, Region region) {
                Log.i(logTag, "I have just switched from seeing/not seeing beacons: " + state);
            }
        });

        try {
            // Reads every stored beacon row; an empty table means no region is monitored, so
            // ranging never starts.
            List<BeaconData> datas = BeaconDataDaoUtils.querySqlAll(getBaseContext());
            for(int i = 0;i <datas.size();i++) {
                Log.e(logTag, i + ": " + datas.get(i).getUdid());
                // Each row becomes a region whose unique id ends in the row index (row 2 ends in
                // 2), so regions stay distinct; only the stored UUID is matched, while null major
                // and minor accept any values.
                beaconManager.startMonitoringBeaconsInRegion(new Region("beacon.demo.com.beacondemo" + i, Identifier.parse(datas.get(i).getUdid()), null, null));
            }
        } catch (Exception e) {
            // Any exception, for example a stored UUID that Identifier.parse rejects, ends the
            // loop, so rows after the failing one are not monitored.
            Log.e("error", e.toString());
        }
    }

    /**
     * The single range notifier currently registered; startRanging swaps it out each time a region
     * is entered.
     */
    private RangeNotifier rangeNotifier;

    //利用参数region开始测距
    private void startRanging(Region region) {
        if (rangeNotifier != null) {
            // Removing the old notifier before adding the new one keeps just one callback active,
            // so a ranging pass is not handled by several notifiers at once.
            beaconManager.removeRangeNotifier(rangeNotifier);
        }
        rangeNotifier = new RangeNotifier() {
            @Override
            public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {
                // Empty passes are ignored.
                if (beacons.size() > 0) {
                    for (Beacon oneBeacon : beacons) {
                        System.out.println("Major: " + oneBeacon.getId2().toString());
                    }
                    // Each iterator() call starts afresh, so these four lines all read the first
                    // beacon in the collection, not necessarily the nearest; other beacons in the
                    // same pass are only printed.
                    Double distance = beacons.iterator().next().getDistance();
                    String udid = beacons.iterator().next().getId1().toString();
                    String major = beacons.iterator().next().getId2().toString();
                    String minor = beacons.iterator().next().getId3().toString();
                    Log.e(logTag, "The first beacon " + "id1: " + udid +" id2: " + major + " id3: " +
                            minor + "  is about " + distance + " meters away.");
                    // Looks up stored rows matching all three identifiers; when several match,
                    // only the first is used.
                    List<BeaconData> datas = BeaconDataDaoUtils.querySqlByKeyword(getBaseContext(), udid, major, minor);
                    if (datas.size() > 0) {
                        Log.d(logTag, "datas.size() > 0");
                        BeaconData beaconData = datas.get(0);
                        // The row's accuracy acts as a distance threshold: 1.5 m against an
                        // accuracy of 2 passes, 2.5 m does not.
                        if (distance <= beaconData.getAccuracy()) {
                            // Skips the beacon handled last: with UUID U, major 10 and minor 3 the
                            // key is U103, and later passes of that same beacon do nothing until
                            // another beacon has been handled.
                            if (!TextUtils.equals(currentBeaconKey, udid + major + minor)) {
                                Log.d(logTag, "distance <= beaconData.getAccuracy():" + currentBeaconKey);
                                // URL类型的如果已经显示过了不再显示。
                                if(TextUtils.equals("URL", beaconData.getType()) && beaconData.getIsNotification()){
                                    // A URL row already flagged as notified is never handled
                                    // again, even after a restart, because the flag is stored in
                                    // the table; other types repeat whenever the key changes.
                                    return;
                                } else {
                                    // Sets the shared key, then saves the notified flag and
                                    // sighting time before handling, so the row is marked even
                                    // when no dialog or notification ends up being shown.
                                    currentBeaconKey = udid + major + minor;
                                    Log.d(logTag, "} else { id1 + id2 + id3" + currentBeaconKey);
                                    beaconData.setIsNotification(true);
                                    beaconData.setSeeDate(new Date());
                                    BeaconDataDaoUtils.updateBeaconData(getBaseContext(), beaconData);
                                    handleBeaconDetected(beaconData, false);
                                }
                            }
                        }
                    } else {
                        Log.d(logTag, "datas.size() <= 0");
                    }
                }
            }
        };
        beaconManager.addRangeNotifier(rangeNotifier);

        try {
            // An exception from starting ranging is caught and dropped; the new notifier stays
            // registered either way.
            beaconManager.startRangingBeaconsInRegion(region);
        } catch (Exception e) {

        }
    }

    /**
     * 通知栏次结构notification
     *
     * @param bean
     */
    private void notifyBeacon2(BeaconData bean,boolean isBackground) {
        Log.v(logTag,"notifyBeacon(),進來了，Type =" + bean.getType() + " ;  Notification =" + bean.getNotification());
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The title comes from a string resource and the text from the row's notification message,
        // shown in full through the big-text style.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentTitle(getString(R.string.property_name));
        builder.setContentText(bean.getNotification());
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(bean.getNotification()));
        builder.setSmallIcon(R.drawable.large_icon);


        Intent intent;
        // Sets the tap action per type; for any other type no content intent is set.
        switch (bean.getType()) {
            case "URL":
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(bean.getUrl()));
                // New-task flags are needed because this intent is launched from outside an
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Opens the URL through a chooser titled by the pleaseChoose language string;
                // request code 0 with FLAG_UPDATE_CURRENT makes each new URL notification update
                // the same pending intent instead of creating another.
                PendingIntent contentPi = PendingIntent.getActivity(
                        this, 0,
                        Intent.createChooser(intent, LanguageDaoUtils.getStrByFlag(this,"pleaseChoose")),
                        PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(contentPi);
                break;
            case "PLIST":
                // A tracked current activity serves as the intent's context; otherwise the service
                // is used, and starting an activity from it requires the new-task flags.
                if(ABLEBaseApplication.getCurrentActivity() != null){
                    intent = new Intent(ABLEBaseApplication.getCurrentActivity(),
                            ProductListActivity.class);
                } else{
                    intent = new Intent(this, ProductListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                // Same extras as ProductListDialogListener sets, so the list opens the same way
                // from a notification tap or a dialog.
                intent.putExtra("isProductListUI", true);
                intent.putExtra("classId", bean.getClassId());
                intent.putExtra("typeName", "");
                // The current time cast to int serves as request code, so pending intents created
                // at different times get different codes and do not overwrite one another's
                // extras.
                PendingIntent pi = PendingIntent.getActivity(this,
                        (int) System.currentTimeMillis(),
                        intent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pi);
                break;
            case "PDETAIL":
                if(ABLEBaseApplication.getCurrentActivity() != null){
                    intent = new Intent(ABLEBaseApplication.getCurrentActivity(),
                            ProductDetailActivity.class);
                } else{
                    intent = new Intent(this,
                            ProductDetailActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                // Passes the beacon's product id with 0 as the second argument, as the detail
                // dialog listener does.
                ProductDetailBody productDetailBody =
                        new ProductDetailBody(bean.getEshopProductId(), 0);
                intent.putExtra("ProductDetailBody", productDetailBody);
                PendingIntent pi2 = PendingIntent.getActivity(this,
                        (int) System.currentTimeMillis(),
                        intent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pi2);
                break;
        }
        builder.setPriority(Notification.PRIORITY_MAX);

        Notification notification = builder.build();
        // FLAG_AUTO_CANCEL makes the notification disappear when the user taps it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        //setvibrate and sound
        notification.defaults = Notification.DEFAULT_ALL;
        // One fixed id per type, so a newer beacon of the same type replaces the earlier
        // notification while different types stack; an unknown type posts nothing.
        switch (bean.getType()) {
            case "URL":
                nm.notify(292, notification);
                break;
            case "PLIST":
                nm.notify(293, notification);
                break;
            case "PDETAIL":
                nm.notify(291, notification);
                break;
        }

        // Runs after the switch for every type, including one that posted no notification.
        ABLEStaticUtils.wakeAndUnlock(true,this);
    }

    /**
     * 判断前台进程是不是应用本身
     *
     * @param context
     * @return true if in foreground
     */
    public boolean isAppInForeground(Context context) {

        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Checks whether the app's main process has foreground importance; a null context
            // returns false.
            String packageName = VersionUtil.getPackageName(getBaseContext());
            // Scans the running processes for one whose name equals the package name and whose
            // importance is foreground; a process under any other name never counts, and a null
            // process list or empty package name gives false.
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            if (processes != null && !TextUtils.isEmpty(packageName)) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (packageName.equals(info.processName)
                            && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        Log.v(logTag,"currentPackageName:" + info.processName);
                        return true;
                    }
                }
            }
        }

        return false;
    }
}
