package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Stand-in for JPush's client API: a push service that no registry here serves. It keeps only the
 * call that the app makes.
 */
public class JPushInterface {

    /**
     * Cancels the app's notifications.
     */
    public static void clearAllNotifications(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}
