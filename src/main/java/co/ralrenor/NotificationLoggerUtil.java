/*
 * Appends one entry per notification decision to a text log in the app's external files directory.
 * When the last write is more than 12 hours old, the file is restarted with a header block
 * instead. log decides on the restart first, then opens the file for overwrite or append, and
 * writes a timestamp, whether the message was notified, and its URL. The header carries app
 * version, debug flag, SDK version and device info.
 */
package co.ralrenor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import co.ralrenor.common.utils.Util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

@Deprecated
public class NotificationLoggerUtil {
    private static final String NOTIFICATION_LOG_FILE_NAME = "notificationsLog.txt";
    private final Context context;

    public NotificationLoggerUtil(Context context) {
        this.context = context;
    }

    public void log(NearbyMessage nearbyMessage, boolean shouldNotify) {
        // This must be computed before getLogFile(true) creates the file: a freshly created file
        // would carry the current modification time, and the header would never be written.
        boolean shouldCleanLog = shouldCleanLog();
        StringBuilder data = new StringBuilder();

        // If the message is tried to be logged for the first time or previous logs should be cleaned,
        // add additional log data like: App version, SDK version, Debug mode, etc
        if(shouldCleanLog) {
            data.append(getLogHeader());
        }

        File logFile = getLogFile(true);
        // With no external files directory, nothing is logged.
        if (logFile == null) {
            return;
        }
        try {
            //If this is the first entry for the log then don't append to the file
            FileWriter fileWriter = new FileWriter(logFile, !shouldCleanLog

            );
            // Each entry is two newlines, the time in dd:MM:yy - hh:mm form, then "Notified" or
            // "Ignoring repeat notification", then the message URL.
            data.append(String.format("\n\n%1$s: %2$s - %3$s", new SimpleDateFormat("dd:MM:yy - hh:mm").format(new Date()),
                    shouldNotify ? "Notified" : "Ignoring repeat notification",
                    nearbyMessage.getUrl()));
            try {
                fileWriter.write(data.toString());
            } finally {
                fileWriter.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private String getLogHeader(){
        StringBuilder data = new StringBuilder();
        boolean debugMode = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("debug_mode_preference", false);
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
            data.append("\n\nApp version: ");
            // If the package lookup fails, the app version line is left out and the rest of the
            // header is still written.
            data.append(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        data.append("\nSDK version: ")
                .append("2.1.8")
                .append("\nDebug mode: ")
                .append(debugMode)
                .append("\nDevice: ")
                .append(Util.getPrintableDeviceInfo());
        return data.toString();
    }

    /**
     * A missing file reports 0 as its modification time, so the first call always restarts the log
     * with a header; exactly 12 hours does not count, because the comparison is strict.
     */
    private boolean shouldCleanLog() {
        // If the previous notification log entry was more than 12 hrs, the log will be overridden.
        return System.currentTimeMillis() - getLastModified() > TimeUnit.HOURS.toMillis(12);
    }

    private long getLastModified() {
        File file = getLogFile(false);
        return file != null && file.exists() ? file.lastModified() : 0;
    }

    public File getLogFile(boolean create) {
        File path = context.getExternalFilesDir(null);
        if (path == null) {
            return null;
        }
        File file = new File(path.getPath() + File.separator + NOTIFICATION_LOG_FILE_NAME);
        if(create) {
            try {
                // A creation failure is only printed; the File is returned either way, and the
                // writer later tries to open it.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

}
