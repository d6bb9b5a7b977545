/*
 * Re-registers geofences in the background and then stops. start() launches it only when the
 * geofence_monitoring preference is true. onStartCommand checks connectivity and then either
 * restarts monitoring through GeoFencing or, after a reboot, re-adds the cached fences; success
 * and error both call safeStop. The running flag keeps later start commands from launching a
 * second sync until onDestroy clears it.
 */
package co.ralrenor.geofence;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.ralrenor.common.BaseBackgroundService;
import co.ralrenor.common.ErrorListener;
import co.ralrenor.common.SuccessListener;
import co.ralrenor.common.models.RalreNorModel;
import co.ralrenor.common.models.NotificationAttachment;
import co.ralrenor.common.utils.Util;

public class GeoFenceSyncService extends BaseBackgroundService {

  private static final String KEY_REBOOT = "reboot_completed";
  private static final String TAG = "GeoFenceSyncService";

  /**
   * True from the first handled start command until onDestroy.
   */
  private boolean running = false;

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // Repeated starts while a sync is in progress only reach the base class.
    if (running) return super.onStartCommand(intent, flags, startId);
    boolean rebootCompleted = intent.getBooleanExtra(KEY_REBOOT, false);

    GeoFencing geofencing = new GeoFencing.Builder(this).build();
    ConnectivityManager connectivityManager =
        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    SuccessListener<Void> voidSuccessListener =
        new SuccessListener<Void>() {
          @Override
          public void onSuccess(Void data) {
            // Success and failure both end the service the same way.
            safeStop();
          }
        };
    ErrorListener<Exception> voidErrorListener =
        new ErrorListener<Exception>() {
          @Override
          public void onError(Exception e) {
            safeStop();
          }
        };
    // With internet, monitoring restarts from scratch. Offline, cached fences are re-added only
    // after a reboot. Offline with no reboot, neither runs and the service stops.
    if (Util.isInternetEnabled(connectivityManager)) {
      geofencing
          .startMonitoring()
          .setSuccessListener(voidSuccessListener)
          .setErrorListener(voidErrorListener);

    } else if (rebootCompleted) {
      geofencing.addGeoFences(
          geofencing.getCachedGeoFences(), voidSuccessListener, voidErrorListener);
    } else {
      safeStop();
    }
    // Set whichever branch ran.
    running = true;
    return super.onStartCommand(intent, flags, startId);
  }

  public static boolean start(Context context) {
    return start(context, false);
  }

  public static boolean start(Context context, boolean rebootCompleted) {
    // Monitoring stays off until this preference is set; it reads as false when missing.
    boolean isMonitoringEnabled =
        context
            .getSharedPreferences("geofencing_preferences", Context.MODE_PRIVATE)
            .getBoolean("geofence_monitoring", false);
    if (isMonitoringEnabled) {
      Intent service = new Intent(context, GeoFenceSyncService.class);
      service.putExtra(KEY_REBOOT, rebootCompleted);
      context.startService(service);
    }
    // Tells the caller whether the service was started.
    return isMonitoringEnabled;
  }

  @Override
  protected boolean shouldNotify(NotificationAttachment attachment) {
    // This service never shows notifications, so notifyOverrider is empty and no log file is
    // named.
    return false;
  }

  @Override
  protected <T extends RalreNorModel> void notifyOverrider(T model, Class overridingClass) {}

  @Nullable
  @Override
  protected String getLogFileName() {
    return null;
  }

  @NonNull
  @Override
  protected String getTagLog() {
    return TAG;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Lets the next start run a sync again.
    running = false;
  }
}
