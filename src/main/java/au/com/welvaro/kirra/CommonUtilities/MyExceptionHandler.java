/*
 * Restarts the app after a crash: the constructor keeps an activity whose application context
 * builds the restart intent, and uncaughtException arms a system alarm before killing its own
 * process, so the restart outlives the crash.
 */
package au.com.welvaro.kirra.CommonUtilities;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Installed with Thread.setDefaultUncaughtExceptionHandler: an uncaught exception is logged, the
 * given screen is scheduled to open again a second later in a fresh task, and the broken process
 * ends.
 */
public class MyExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Activity activity;
    private final Class<?> screen;

    public MyExceptionHandler(Activity activity, Class<?> screen) {
        this.activity = activity;
        this.screen = screen;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("MyExceptionHandler", "Uncaught exception in " + thread.getName(), throwable);
        Context context = activity.getApplicationContext();
        Intent intent = new Intent(context, screen);
        // An application context can only start an activity in a new task; clearing the task makes
        // the restarted screen the only one in it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // One-shot lets the alarm use this intent once; immutable stops other apps from changing
        // it.
        PendingIntent restart = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // RTC is wall-clock time and does not wake a sleeping device, so the restart waits
            // until it is awake.
            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restart);
        }
        activity.finish();
        // The alarm is held by the system, so it still fires after this process ends.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
