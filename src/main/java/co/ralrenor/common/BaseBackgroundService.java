/*
 * Gives the background services a shared lifecycle. onCreate resolves the manifest override class,
 * the debug flag and the stored auth token. It stops at once when there is no token and
 * Util.isRalreNor is false, and otherwise starts a text log with app and device details.
 * Subclasses end a run through onServerError, onJam or safeStop, each of which does nothing once
 * isAlive is false. onDestroy stamps the log, saves it under getLogFileName, removes the pending
 * jam check and leaves the foreground state.
 */
package co.ralrenor.common;

import android.app.Service;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.ralrenor.common.models.RalreNorModel;
import co.ralrenor.common.models.NotificationAttachment;
import co.ralrenor.common.utils.Logger;
import co.ralrenor.common.utils.Util;

public abstract class BaseBackgroundService extends Service {

    /**
     * Set true in onCreate and false in onDestroy. onServerError, onJam and safeStop check it, so
     * late callbacks do not call stopSelf after destruction.
     */
    protected boolean isAlive;
    protected long createdTime;
    protected StringBuilder notificationLogBuilder;
    protected boolean debugMode = false;
    protected SharedPreferences defaultPreferences;
    protected SharedPreferences notificationListPreferences;
    protected boolean overridden = false;
    protected String token;
    /**
     * Class named in the manifest override meta-data, or null when none resolves; overridden
     * records whether one was found.
     */
    protected Class overridingClass;
    /**
     * jamChecker runs onJam when posted to this handler. onDestroy removes any pending post.
     */
    protected Handler jamHandler = new Handler();
    protected Runnable jamChecker = new Runnable() {
        @Override
        public void run() {
            onJam();
        }
    };

    /**
     * Notes the error in the run log when there is one, logs it, and stops the service.
     */
    protected void onServerError(Exception e) {
        if (!isAlive) {
            return;
        }
        if (notificationLogBuilder != null) {
            notificationLogBuilder.append("\n\nSocket error: " + e.getMessage());
        }
        Logger.error(getTagLog() + ": " + e.getMessage());
        stopSelf();
    }

    protected void onJam() {
        if (!isAlive) {
            return;
        }
        if (notificationLogBuilder != null) {
            notificationLogBuilder.append("\n\nForce killing service");
        }
        stopSelf();
    }

    protected void safeStop() {
        if (!isAlive) {
            return;
        }
        stopSelf();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug(getTagLog(), "Created");
        overridingClass = BaseNotificationManager.getOverridingClass(this);
        overridden = overridingClass != null;
        isAlive = true;

        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        debugMode = defaultPreferences.getBoolean("debug_mode_preference", false);

        notificationListPreferences = getSharedPreferences("last_notification_group_combined", MODE_PRIVATE);

        token = getSharedPreferences("ralrenor_preferences", MODE_PRIVATE).getString("ralrenor_auth_token", null);
        // Without a stored auth token the service stops unless Util.isRalreNor says otherwise.
        // Returning here leaves notificationLogBuilder null, which onDestroy checks.
        if (token == null && !Util.isRalreNor(this)) {
            Logger.error(getTagLog() + ": SDK not initialized");
            stopSelf();
            return;
        }

        createdTime = System.currentTimeMillis();
        notificationLogBuilder = new StringBuilder();
        notificationLogBuilder.append("Starting at ").append(createdTime);
        PackageManager manager = getPackageManager();
        // A missing package entry skips only the app version line; the rest of the log is still
        // built.
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            notificationLogBuilder.append("\n\nApp version: ").append(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        notificationLogBuilder.append("\nSDK version: ").append("1.0");
        notificationLogBuilder.append("\nDebug mode: ").append(debugMode);
        notificationLogBuilder.append("\nDevice: ").append(Util.getPrintableDeviceInfo());
    }

    @Override
    public void onDestroy() {
        // The log builder is missing when onCreate stopped early
        if (notificationLogBuilder != null) {
            notificationLogBuilder.append("\n\nDestroyed at ").append(System.currentTimeMillis());
            // When the subclass returns a null file name, the log is not saved.
            if (getLogFileName() != null) {
                Util.saveLogToDisk(this, getLogFileName(), notificationLogBuilder.toString());
            }
        }
        super.onDestroy();
        isAlive = false;
        // Removing jamChecker keeps a pending watchdog from running after destruction; onJam would
        // also return early, because isAlive is now false.
        if (jamHandler != null) {
            jamHandler.removeCallbacks(jamChecker);
        }
        // Passing true also removes the foreground notification.
        stopForeground(true);
        Logger.debug(getTagLog(), "Destroy");
    }

    /**
     * Check if notification is relevant to be displayed
     *
     * @param expiredPost Post details
     * @return relevance status
     */
    protected abstract boolean shouldNotify(NotificationAttachment expiredPost);

    /**
     * Receives the model together with the override class resolved in onCreate.
     */
    protected abstract <T extends RalreNorModel> void notifyOverrider(T post, Class overridingClass);

    /**
     * Tag used for debug messages.
     *
     * @return custom tag for logs
     */
    @NonNull
    protected abstract String getTagLog();

    /**
     * File name the run log is saved under on destroy; null skips saving.
     */
    @Nullable
    protected abstract String getLogFileName();
}
