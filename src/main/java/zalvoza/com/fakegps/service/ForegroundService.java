/*
 * A started service driven only by intent actions. The start action creates the notification
 * channel on Oreo and later, then moves the service to the foreground with an ongoing
 * notification. The stop action removes that notification and stops the service. An intent with
 * any other action leaves the service as it is.
 */
package zalvoza.com.fakegps.service;

import zalvoza.com.fakegps.R;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

/**
 * Keeps the app in the foreground, with a notification, while a fake location is set.
 */
public class ForegroundService extends Service {

    /**
     * Matched exactly against the intent's action. FakeLocationTest checks that Start sends this
     * string, so the sender and these constants must change together.
     */
    private static final String ACTION_START = "com.zalvoza.fakegpe.startforeground";
    private static final String ACTION_STOP = "com.zalvoza.fakegpe.stopforeground";
    private static final String CHANNEL_ID = "fake_gps";
    private static final int NOTIFICATION_ID = 101;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Calling equals on the constant accepts a null action; such an intent falls through both
        // branches.
        if (ACTION_START.equals(intent.getAction())) {
            // Channels exist only from API 26. Creating a channel that already exists adds no
            // second one, so repeating the start action is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                        new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            }
            // The id must be non-zero. Keeping it fixed means a repeated start replaces the same
            // notification.
            startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText("Fake location is on")
                    .setSmallIcon(R.drawable.icon_gps)
                    .setOngoing(true)
                    .build());
        } else if (ACTION_STOP.equals(intent.getAction())) {
            // Passing true removes the notification as well as the foreground state.
            stopForeground(true);
            stopSelf();
        }
        // Not sticky, so the service is never restarted with a null intent.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; the service is only reached through started intents.
        return null;
    }
}
