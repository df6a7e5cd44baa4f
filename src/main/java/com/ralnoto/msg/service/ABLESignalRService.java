/*
 * Background service that keeps a long-polling SignalR hub connection, turns each pushed hub
 * message into a system notification and then pulls the matching message list from a web API into
 * local storage. onCreate calls beginConnect, which creates the MsgHub proxy, sets the headers and
 * starts the connection, and the state callback reconnects after each Disconnected until onDestroy
 * sets destroyed and stops it. OnMessage strips the hub envelope, parses a GCMBean and passes it
 * to pushNotification16, where the category picks the tap target from the subclass's
 * toNewsDataActivity and which of three fetch methods runs. Each fetch method sends a lastGetTime
 * header kept in shared preferences, adds to an unread tip count, stores the messages and posts
 * NewsTipEvent.
 */
package com.ralnoto.msg.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.ralnoto.base.error.ABLELogUtils;
import com.ralnoto.base.eventbus.NewsTipEvent;
import com.ralnoto.base.model.setting.CouponNewsBean;
import com.ralnoto.base.model.setting.NewsBean;
import com.ralnoto.base.net.RequestDataTool;
import com.ralnoto.base.util.ABLEDeviceIdUtil;
import com.ralnoto.base.util.ABLESharedPreferencesUtils;
import com.ralnoto.base.util.ABLEStaticUtils;
import com.ralnoto.base.util.green_dao.news.CouponNewsUtil;
import com.ralnoto.base.util.green_dao.news.NewsListUtils;
import com.ralnoto.base.util.green_dao.news.TransactionNewsDaoUtils;
import com.ralnoto.greendao.bean.News;
import com.ralnoto.msg.service.bean.GCMBean;
import com.ralnoto.msg.service.bean.TransactionNewsBean;
import com.ralnoto.property.LOGutils;
import com.google.gson.Gson;
import com.zsoft.signala.hubs.HubConnection;
import com.zsoft.signala.hubs.HubOnDataCallback;
import com.zsoft.signala.hubs.IHubProxy;
import com.zsoft.signala.transport.StateBase;
import com.zsoft.signala.transport.longpolling.LongPollingTransport;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public abstract class ABLESignalRService extends Service {
    private static final String TAG = "ABLESignalRService";
    /**
     * Public and static, so it can be read without binding; it holds "[SignalR]" until the first
     * state change, then "SignalR=" plus the name of the newest state.
     */
    public static String state = "[SignalR]";
    /**
     * Built when the service object is constructed, with the service as its context; the anonymous
     * subclass supplies the error, message and state callbacks used for the whole service
     * lifetime.
     */
    private HubConnection conn = new HubConnection("https://api.shopserver.example/SignalRPush/push", this, new LongPollingTransport()) {

        @Override
        public void OnError(Exception exception) {

        }

        @Override
        public void OnMessage(String message) {
            ABLELogUtils.setTag(TAG, "===OnMessage====" + message);
            String str = "";
            // Two envelope layouts are accepted, differing only in whether M comes before or after
            // A. Example: {"H":"MsgHub","A":["{\"k\":1}"],"M":"msgReceive"} loses its prefix and
            // suffix to give {\"k\":1}, and the backslash strip below turns that into {"k":1}.
            // replace removes every occurrence of each marker, not only the one at the ends.
            if (!TextUtils.isEmpty(message) && message.startsWith("{\"H\":\"MsgHub\",\"A\":[\"")) {
                str = message.replace("{\"H\":\"MsgHub\",\"A\":[\"", "");
                str = str.replace("\"],\"M\":\"msgReceive\"}", "");
            } else if (!TextUtils.isEmpty(message) && message.startsWith("{\"H\":\"MsgHub\",\"M\":\"msgReceive\",\"A\":[\"")) {
                str = message.replace("{\"H\":\"MsgHub\",\"M\":\"msgReceive\",\"A\":[\"", "");
                str = str.replace("\"]}", "");
            }
            // The payload arrives as an escaped JSON string inside the A array; removing every
            // backslash turns it back into plain JSON for Gson.
            str = str.replace("\\","");
            ABLELogUtils.setTag(TAG, "SignalRService_推送消息_OnMessage_处理后" + str);
            // A message that matches neither envelope leaves str empty, which Gson parses to null,
            // so it produces no notification.
            GCMBean ABLEGCMBean = null;
            Gson gson = new Gson();
            try {
                ABLEGCMBean = gson.fromJson(str, GCMBean.class);
                ABLELogUtils.i(TAG, "gson正确");
            } catch (Exception e) {
                e.printStackTrace();
                ABLELogUtils.i(TAG, "gson错误");
            }
            if (ABLEGCMBean != null) {
                pushNotification16(getBaseContext(), ABLEGCMBean);
            }
        }

        @Override
        public void OnStateChanged(StateBase oldState, StateBase newState) {
            ABLELogUtils.setTag(TAG, "===OnStateChanged===="+oldState.getState().toString() + "==" + newState.getState().toString());
            state = "SignalR=" + newState.getState().toString();
            // Every drop to Disconnected while the service is alive starts a new connect. beginConnect
            // creates the hub proxy, adds the headers and registers the handlers again each time.
            if (!destroyed && "Disconnected".equals(newState.getState().toString())) {
                beginConnect();
            }
        }
    };

    private IHubProxy hub = null;

    /**
     * Volatile so that the write in onDestroy is seen by OnStateChanged, which may run on the
     * connection's own thread. It is set before conn.Stop(), so a Disconnected change caused by
     * stopping does not start a new connect.
     */
    private volatile boolean destroyed = false;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service only runs when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        beginConnect();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Keeps the platform default result. The connection is opened in onCreate, not here, so
        // repeated start requests do not open extra connections.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        conn.Stop();
        super.onDestroy();
    }

    /**
     * Called from onCreate and again from OnStateChanged after each Disconnected, so it runs once
     * per connection attempt and replaces hub with a new proxy each time.
     */
    private void beginConnect() {
        try {
            hub = conn.CreateHubProxy("MsgHub");
            // These headers identify the device, the site and the device type to the push server
            // for this connection.
            conn.addHeader("MachineKey", ABLEDeviceIdUtil.getDeviceId(this));//设备Id
            conn.addHeader("SiteId", "45");//站点id
            conn.addHeader("isUseGoogle", "false");//客户的站点是否使用了Google的推送服务
            conn.addHeader("devicetype", "0");
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        // These hub handlers only log their arguments. Notifications are driven by the
        // connection's OnMessage override, which sees the raw message text.
        hub.On("MsgReceive", new HubOnDataCallback() {

            @Override
            public void OnReceived(final JSONArray args) {
                System.out.println("OnReceived==" + args);
                Log.e("OnReceived", "" + args);
            }
        });


        hub.On("Error", new HubOnDataCallback() {

            @Override
            public void OnReceived(final JSONArray args) {
                System.out.println("Error" + args);
                Log.e("Error", "" + args);
            }
        });
        conn.Start();
    }

    /**
     * The notification title is the app name and its text is the pushed content. Only categories
     * 1, 2 and 3 do anything; any other value builds no notification and starts no fetch.
     */
    private void pushNotification16(Context context, GCMBean ABLEGCMBean) {
        //获取资源图片
        Bitmap largeBmp = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.large_icon)).getBitmap();
        // 实例化NotificationManager
        NotificationManager manager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        // 实例化NotificationCompat.Builde并设置相关属性
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setContentText(ABLEGCMBean.content);
        // On API 21 and later a different small icon is used and tinted with the theme color.
        // Color.parseColor throws IllegalArgumentException if getThemeColor returns a string it
        // cannot parse.
        if (Build.VERSION.SDK_INT < 21) {
            // 设置小图标
            builder.setSmallIcon(R.drawable.small_icon);
        } else {
            builder.setSmallIcon(R.drawable.small_img_21);
            builder.setColor(Color.parseColor(LOGutils.getThemeColor()));
        }
        //设置大图标
        builder.setLargeIcon(largeBmp);
        ABLELogUtils.i(TAG, "NotificationCompat.Builder:" + ABLEGCMBean.category);
        // All three cases use notification id 1 and request code 0, so a new push replaces the
        // notification already shown. FLAG_UPDATE_CURRENT also puts the new intent's extras into
        // the existing PendingIntent, so the tap target follows the newest category.
        switch (ABLEGCMBean.category) {
            case 1://商品信息
                // The subclass decides which screen opens for goods messages (type 1).
                Intent intent = toNewsDataActivity(1);
                // 创建即将要跳转到的Intent
                PendingIntent pendIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pendIntent);
                Notification notification = builder.build();
                // 点击后自动取消
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                manager.notify(1, notification);
                // The notification is shown before the fetch starts, so it appears even if the
                // request later fails.
                getNewsListData(context);
                break;
            case 2://发货通知
                // Type 2 covers shipping notices; its tap target comes from the subclass as well.
                Intent intent2 = toNewsDataActivity(2);
                // 创建即将要跳转到的Intent
                PendingIntent pendIntent2 = PendingIntent.getActivity(context, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pendIntent2);
                Notification notification2 = builder.build();
                // 点击后自动取消
                notification2.flags = Notification.FLAG_AUTO_CANCEL;
                manager.notify(1, notification2);

                // Shipping notices are fetched from the order-messages endpoint.
                getTransactionNewsData(context);
                break;
            case 3://优惠卷
                // Type 3 covers coupon messages and follows the same notify-then-fetch steps.
                Intent intent3 = toNewsDataActivity(3);
                PendingIntent pendIntent3 = PendingIntent.getActivity(context, 0, intent3, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pendIntent3);
                Notification notification3 = builder.build();
                notification3.flags = Notification.FLAG_AUTO_CANCEL;
                manager.notify(1, notification3);
                getCouponNewsData(context);
                break;
        }
    }

    /**
     * 优惠券信息
     */
    private static void getCouponNewsData(final Context context) {
        Map<String, String> headers = new HashMap<>();
        headers.put("siteId", "45");
        headers.put("key", "");
        headers.put("langflag", ABLEStaticUtils.getLanguage(context));
        headers.put("memberId", ABLEStaticUtils.getMemberId(context));
        headers.put("lastGetTime", (ABLESharedPreferencesUtils.getNewsCouponLastTiem(context)) + "");
        RequestDataTool.getInstance(context).requestDataUseGet("https://api.shopserver.example/shop/api/pushinfo/GetPreferentialMessages", headers, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String result) {
                ABLELogUtils.i(TAG, "优惠券消息" + result);
                Gson gson = new Gson();
                CouponNewsBean cnb = null;
                try {
                    cnb = gson.fromJson(result, CouponNewsBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (cnb != null) {
                    if (cnb.data != null) {
                        if (cnb.data.Messages != null) {
                            // A batch counts only if it is non-empty and its first message has an
                            // Id. The tip count grows by the batch size before the time check,
                            // e.g. a stored tip of 3 and 2 new messages gives 5.
                            if (cnb.data.Messages.size() > 0 && !TextUtils.isEmpty(cnb.data.Messages.get(0).Id)) {
                                int tip = ABLESharedPreferencesUtils.getCouponNewsCountTip(context);
                                ABLESharedPreferencesUtils.setCouponNewsCountTip(context, tip + cnb.data.Messages.size());
                                // Rows are stored, the time is advanced and the event is posted
                                // only when the server's LastGetTime is newer than the stored one.
                                // An older or equal time still adds to the tip count but stores
                                // nothing.
                                if (cnb.data.LastGetTime > ABLESharedPreferencesUtils.getNewsCouponLastTiem(context)) {
                                    Cursor cursor = CouponNewsUtil.getDaoCursor(context);
                                    for (int i = 0; i < cnb.data.Messages.size(); i++) {
                                        // Every message is inserted without a duplicate check, all
                                        // through the same cursor.
                                        CouponNewsUtil.addCouponNewsBean(context, cursor, cnb.data.Messages.get(i));
                                    }
                                    ABLESharedPreferencesUtils.setNewsCouponLastTiem(context, cnb.data.LastGetTime);
                                    EventBus.getDefault().post(new NewsTipEvent());
                                }
                            }
                        }
                    }
                }
            }
        }, new RequestDataTool.FailRequestData() {
            // Failures are ignored, so nothing is changed and the next push asks again with the
            // same lastGetTime.
            @Override
            public void failUrl(String result) {

            }
        });
    }

    /**
     * 获取 接收到的商品信息
     *
     * @param context
     */
    private static void getNewsListData(final Context context) {
        Map<String, String> headers = new HashMap<>();
        headers.put("siteId", "45");
        headers.put("key", "");
        headers.put("langflag", ABLEStaticUtils.getLanguage(context));
        headers.put("lastGetTime", (ABLESharedPreferencesUtils.getNewsListLastTiem(context)) + "");
        RequestDataTool.getInstance(context).requestDataUseGet("https://api.shopserver.example/shop/api/pushinfo/getlist", headers, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String result) {
                Log.v("Log", "==消息==" + result);
                NewsBean newsBean = null;
                Gson gson = new Gson();
                try {
                    newsBean = gson.fromJson(result, NewsBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (newsBean != null) {
                    if (newsBean.data != null) {
                        if (newsBean.data.Messages != null) {
                            int tip = ABLESharedPreferencesUtils.getNewsListCountTip(context);
                            // This runs before the emptiness check, so an empty list adds 0 to the
                            // tip count.
                            ABLESharedPreferencesUtils.setNewsListCountTip(context, tip + newsBean.data.Messages.size());
                            // The batch is used only if the first message has a Createdate;
                            // otherwise neither the time nor the event is updated.
                            if (newsBean.data.Messages.size() > 0 && !TextUtils.isEmpty(newsBean.data.Messages.get(0).Createdate)) {
                                if (newsBean.data.LastGetTime > ABLESharedPreferencesUtils.getNewsListLastTiem(context)) {
                                    Cursor cursor = NewsListUtils.getDaoCursor(context);
                                    for (int i = 0; i < newsBean.data.Messages.size(); i++) {
                                        // Each message is looked up by Id first and inserted only
                                        // if no stored row has it, so repeated pushes do not
                                        // duplicate rows.
                                        List<News> newsList = NewsListUtils.querySqlByMsgId(context, newsBean.data.Messages.get(i).Id);
                                        if (newsList == null || newsList.size() < 1) {
                                            NewsListUtils.addNews(context, cursor, newsBean.data.Messages.get(i));
                                        }
                                    }
                                }
                                // This sits outside the time check, so the stored time takes the
                                // server's value (even an older one) and the event is posted for
                                // every accepted batch.
                                ABLESharedPreferencesUtils.setNewsListLastTiem(context, newsBean.data.LastGetTime);
                                EventBus.getDefault().post(new NewsTipEvent());
                            }
                        }
                    }
                }
            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String result) {

            }
        });
    }

    /**
     * 获取发货通知
     *
     * @param context
     */

    private static void getTransactionNewsData(final Context context) {
        Map<String, String> headers = new HashMap<>();
        headers.put("SiteId", "45");
        headers.put("key", "");
        headers.put("langflag", ABLEStaticUtils.getLanguage(context));
        headers.put("currencyflag", ABLEStaticUtils.getCurrency(context));
        headers.put("memberId", ABLEStaticUtils.getMemberId(context));
        headers.put("lastGetTime", (ABLESharedPreferencesUtils.getTransactionNewsLastTiem(context)) + "");
        RequestDataTool.getInstance(context).requestDataUseGet("https://api.shopserver.example/shop/api/pushinfo/GetOrderMessages", headers, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String result) {
                ABLELogUtils.i(TAG, "交易提醒" + result);
                Gson gson = new Gson();
                TransactionNewsBean tnb = null;
                try {
                    tnb = gson.fromJson(result, TransactionNewsBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (tnb != null) {
                    if (tnb.data != null) {
                        if (tnb.data.Messages != null) {
                            if (tnb.data.Messages.size() > 0) {
                                int tip = ABLESharedPreferencesUtils.getTransactionNewsCountTip(context);
                                ABLESharedPreferencesUtils.setTransactionNewsCountTip(context, tip + tnb.data.Messages.size());
                                if (tnb.data.LastGetTime > ABLESharedPreferencesUtils.getTransactionNewsLastTiem(context)) {
                                    Cursor cursor = TransactionNewsDaoUtils.getDaoCursor(context);
                                    for (int i = 0; i < tnb.data.Messages.size(); i++) {
                                        // Each message is saved with the batch's LastGetTime, its
                                        // member, text and creation date, and the current device
                                        // time. No existing-row check is made here.
                                        TransactionNewsDaoUtils.addNewsBean(context, tnb.data.LastGetTime, tnb.data.Messages.get(i).MemberId, tnb.data.Messages.get(i).Message, tnb.data.Messages.get(i).CreateDate, cursor, new Date());
                                    }
                                    // Advancing the stored time only after all inserts means the
                                    // next request asks from this batch's LastGetTime onward.
                                    ABLESharedPreferencesUtils.setTransactionNewsLastTiem(context, tnb.data.LastGetTime);
                                    EventBus.getDefault().post(new NewsTipEvent());
                                }
                            }
                        }
                    }
                }
            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String result) {

            }
        });
    }

    /**
     * Supplies the tap target for news type 1 (goods), 2 (shipping) or 3 (coupons); the result is
     * wrapped in a PendingIntent for the notification.
     */
    public abstract Intent toNewsDataActivity(int newsType);
}
