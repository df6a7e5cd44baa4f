/*
 * Posts local notifications on one channel. Each one gets a fresh id from the shared counter and
 * takes its title, text and tap action from the caller.
 */
package com.elreto.base.util.jpush;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.elreto.base.R;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Describe：本地通知
 */
public class NotificationUtils {

    private static final String CHANNEL_ID = "message";

    /** Ids of the notifications and their pending intents, apart even for messages of one millisecond. */
    public static final AtomicInteger IDS = new AtomicInteger((int) System.currentTimeMillis());

    /**
     * Posts a notification that opens pendingIntent when tapped and goes away then. Each one gets
     * its own id, so earlier ones stay in the shade.
     */
    public void pushNotification(Context context, String title, String content, PendingIntent pendingIntent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on. Creating the channel on every call leaves an
        // existing channel with that id in place, and on older versions the builder ignores the
        // channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.able_icon)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // incrementAndGet is atomic, so concurrent posts never share an id. The seed is the clock
        // cut down to int, which may be negative, and the counter wraps past Integer.MAX_VALUE.
        manager.notify(IDS.incrementAndGet(), builder.build());
    }
}
