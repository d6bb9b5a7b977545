/*
 * Foreground service that turns geofence triggers into notifications by asking a server over a
 * Socket.IO connection. start() passes the triggered IDs in an intent, and onStartCommand records
 * each one in geoIDs as pending and emits geofenceEnter for it. The server's geofenceNotification
 * reply is parsed into a GeoFence and its ID is cleared from geoIDs. Its attachment is then
 * broadcast to the overriding class, shown as a notification, or skipped as a repeat by
 * shouldNotify. Once no IDs remain pending the service stops itself, and onDestroy cancels the
 * delayed jamChecker and disconnects the socket.
 */
package co.ralrenor.geofence;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.ralrenor.common.BaseBackgroundService;
import co.ralrenor.common.models.RalreNorModel;
import co.ralrenor.common.models.NotificationAttachment;
import co.ralrenor.common.utils.Logger;
import co.ralrenor.common.utils.Util;
import co.ralrenor.geofence.repository.models.GeoFence;

import com.google.gson.Gson;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class GeoFenceService extends BaseBackgroundService {

  public static final String EVENT_TYPE = "proximity_event_type";
  public static final int EVENT_TYPE_GEOFENCE = 506;
  public static final String EVENT_DATA = "proximity_event_data";

  private static final int NOTIFICATION_ID = 984;
  private static final String TAG_LOG = "GeoFenceService";
  private static final String TAG_SOCKET = "GeoSocket";

  private static final String KEY_GEO_ID = "geofence_ids";

  private Socket socket;
  private GeoNotificationManager geoNotificationManager;

  /**
   * IDs sent to the server and not yet answered; the socket listeners and onStartCommand may run
   * on different threads, so every access locks this list.
   */
  ArrayList<String> geoIDs = new ArrayList<>();

  private Handler jamHandler = new Handler();

  @Override
  public void onCreate() {
    super.onCreate();
    geoNotificationManager = new GeoNotificationManager(this);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // On O and above, start() uses startForegroundService, which requires startForeground soon
      // after; older versions skip this call.
      startForeground(NOTIFICATION_ID, geoNotificationManager.getForegroundNotification());
    }

    // When makeSocket returns null, no listeners are attached and onStartCommand emits nothing.
    socket = Util.makeSocket(token, this, "1.0");
    if (socket != null) {
      socket
          .connect()
          .on(
              "connect",
              new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                  Logger.debug(TAG_SOCKET, "Connected");
                }
              })
          .on(
              "disconnect",
              new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                  Logger.debug(TAG_SOCKET, "Disconnected");
                }
              })
          .on("exception", errorListener)
          .on("geofenceNotification", geoAttachmentListener)
          .on("error", errorListener)
          .on("connect_error", errorListener)
          .on("connect_timeout", errorListener);
    }
    int jamTimeout = 20;
    // jamChecker runs once, 20,000 ms after creation, unless onDestroy removes it first.
    jamHandler.postDelayed(jamChecker, TimeUnit.SECONDS.toMillis(jamTimeout));
  }

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null) {
      ArrayList<String> geofenceIds = intent.getStringArrayListExtra(KEY_GEO_ID);
      if (geofenceIds != null) {
        notificationLogBuilder.append("\nGeoFence triggered for: ");
        for (String ID : geofenceIds) {
          notificationLogBuilder.append(ID).append(", ");
          Logger.debug(TAG_LOG, "Triggered ID: " + ID);
          synchronized (geoIDs) {
            geoIDs.add(ID);
          }
          // The answer comes back asynchronously through geoAttachmentListener.
          if (socket != null) socket.emit("geofenceEnter", ID);
        }
      }
    }
    return super.onStartCommand(intent, flags, startId);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Keeps jamChecker from running after the service is destroyed.
    jamHandler.removeCallbacks(jamChecker);
    if (socket != null) socket.disconnect();
  }

  @Override
  @NonNull
  protected String getTagLog() {
    return TAG_LOG;
  }

  @Override
  @Nullable
  protected String getLogFileName() {
    return "lastGeoFenceNotificationLog.txt";
  }

  @Override
  protected boolean shouldNotify(NotificationAttachment attachment) {
    // Threshold in hours, 1 when unset; the last notification time is stored under the
    // attachment's hash and reads as 0 when it was never shown.
    int hours = defaultPreferences.getInt("geofence_re_entry_threshold_hours", 1);
    long lastNotifiedTime =
        notificationListPreferences.getLong(String.valueOf(attachment.notificationHashCode()), 0);
    // Example: with a 1-hour threshold and a last showing 30 minutes ago, 1,800,000 ms is not
    // above 3,600,000, so the result is false; a never-shown attachment compares the full epoch
    // time against the threshold and gives true.
    return System.currentTimeMillis() - lastNotifiedTime > TimeUnit.HOURS.toMillis(hours);
  }

  @Override
  protected <T extends RalreNorModel> void notifyOverrider(T model, Class overridingClass) {
    /** BROADCAST BASED NOTIFICATION DISPATCHER */
    Intent intent = new Intent(this, overridingClass);
    intent.setAction("co.ralrenor.PROXIMITY_EVENT");
    intent.putExtra(GeoFenceService.EVENT_TYPE, GeoFenceService.EVENT_TYPE_GEOFENCE);
    // The cast requires model to be a GeoFence, or a ClassCastException is thrown.
    intent.putExtra(GeoFenceService.EVENT_DATA, (GeoFence) model);
    sendBroadcast(intent);
  }

  private Emitter.Listener errorListener =
      new Emitter.Listener() {
        @Override
        public void call(Object... args) {
          if (args != null && args.length > 0 && args[0] != null) {
            Exception error = null;
            // Only an Exception or a String is reported; any other payload type is dropped.
            if (args[0] instanceof Exception) error = (Exception) args[0];
            else if (args[0] instanceof String) error = new Exception((String) args[0]);
            if (error != null) onServerError(error);
          }
        }
      };

  public static void start(Context context, ArrayList<String> ID) {
    Intent intent = new Intent(context, GeoFenceService.class);
    intent.putExtra(KEY_GEO_ID, ID);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      context.startForegroundService(intent);
    } else {
      context.startService(intent);
    }
  }

  private Emitter.Listener geoAttachmentListener =
      new Emitter.Listener() {
        @Override
        public void call(Object... args) {
          if (args != null && args.length > 0 && args[0] != null) {
            // The payload's text form is parsed as JSON into a GeoFence.
            final String data = args[0].toString();
            GeoFence fence = new Gson().fromJson(data, GeoFence.class);
            // this fence is no longer pending
            synchronized (geoIDs) {
              // The ID is compared as text, matching the strings added in onStartCommand; an ID
              // that was never recorded leaves the list unchanged.
              geoIDs.remove(String.valueOf(fence.getId()));
            }
            GeoAttachment attachment = fence.getAttachment();
            if (attachment != null) {
              // handling overridden behavior
              if (overridden) {
                // The overriding path skips shouldNotify and the timestamp record, so repeats are
                // not suppressed here.
                notifyOverrider(fence, overridingClass);
              } else {
                // debugMode shows every notification regardless of the re-entry threshold.
                if (debugMode || shouldNotify(attachment)) {
                  geoNotificationManager.showNotification(fence);
                  // Records when this attachment was shown, which is the value shouldNotify reads
                  // next time.
                  notificationListPreferences
                      .edit()
                      .putLong(
                          String.valueOf(attachment.notificationHashCode()),
                          System.currentTimeMillis())
                      .apply();

                  notificationLogBuilder
                      .append("\nShowing notifications for ")
                      .append(attachment.getUrl())
                      .append(" - ")
                      .append(attachment.notificationHashCode())
                      .append(": ")
                      .append(fence.getId());

                } else {
                  // short-circuit notification
                  notificationLogBuilder
                      .append("\nIgnoring repeat notification for ")
                      .append(attachment.getUrl())
                      .append(" - ")
                      .append(attachment.notificationHashCode())
                      .append(": ")
                      .append(fence.getId());
                }
              }
            } else {
              notificationLogBuilder.append("\nNo suitable attachments for: ").append(fence.getId());
            }
            synchronized (geoIDs) {
              // Runs for every reply, with or without an attachment, so the service stops only
              // after all pending IDs have been answered.
              if (geoIDs.isEmpty()) {
                stopSelf();
              }
            }
          }
        }
      };
}
