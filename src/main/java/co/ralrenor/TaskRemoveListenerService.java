/*
 * Restarts this service after the user removes the app's task. onTaskRemoved builds an intent for
 * the service's own runtime class, wraps it in a one-shot PendingIntent and sets an alarm that
 * fires it one second later. The static start method launches the service in the first place.
 */
package co.ralrenor;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

public class TaskRemoveListenerService extends Service {

    /**
     * Request code for the restart PendingIntent, which Android uses together with the intent to
     * identify that PendingIntent.
     */
    public static final int RESTART_PROCESS_ALARM = 873;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Context c = getApplicationContext();
        // getClass() returns the runtime class, so a subclass restarts itself rather than this
        // class.
        Intent restartServiceIntent = new Intent(c, this.getClass());
        restartServiceIntent.setPackage(getPackageName());
        PendingIntent restartServicePendingIntent = PendingIntent.getService(c, RESTART_PROCESS_ALARM, restartServiceIntent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmService = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME counts from boot and does not wake the device, so a sleeping device
        // delivers the restart only once it wakes.
        alarmService.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 1000, restartServicePendingIntent);
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static void start(Context c) {
        c.startService(new Intent(c, TaskRemoveListenerService.class));
    }
}
