/*
 * Registers the account's geofences with the Play services geofencing client so that entering any
 * of them is broadcast to GeoReceiver. startMonitoring fetches the fences from the repository with
 * the saved auth token, caches them and hands them to addGeoFences. If no token was stored at
 * construction, the call is parked until onAuthResponse supplies one. stopObserving unregisters
 * the fences tied to the same PendingIntent. The outcome of adding or removing is kept as the
 * geofence_monitoring flag that isGeoFenceMonitoringEnabled reads. Instances come from Builder,
 * and the repository field is filled by injection inside the constructor.
 */
package co.ralrenor.geofence;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.ralrenor.common.AsyncCall;
import co.ralrenor.common.AuthCompleteListener;
import co.ralrenor.common.ErrorListener;
import co.ralrenor.common.RalreNorAuth;
import co.ralrenor.common.RalreNorListener;
import co.ralrenor.common.SuccessListener;
import co.ralrenor.common.utils.Logger;
import co.ralrenor.geofence.di.GeoInjector;
import co.ralrenor.geofence.repository.models.GeoFence;
import co.ralrenor.geofence.repository.models.PendingGeoFenceCall;
import co.ralrenor.geofence.repository.source.GeoFenceRepository;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as an AuthCompleteListener so that a startMonitoring call made before a token exists can
 * resume once authentication reports back.
 */
public class GeoFencing implements AuthCompleteListener {

    /**
     * Request code for the broadcast PendingIntent. Adding and removing use the same code and
     * receiver, so both refer to one PendingIntent.
     */
    public static final int GEO_INTENT_REQUEST_ID = 3981;

    private final Context context;
    private final @NonNull GeofencingClient geofencingClient;
    /**
     * Holds only the geofence_monitoring flag, in a file separate from the preferences that store
     * the auth token.
     */
    private SharedPreferences geoFencePreferences;

    /**
     * Created lazily and reused, so add and remove calls pass the same PendingIntent object.
     */
    private PendingIntent geofencePendingIntent;
    /**
     * Read from preferences at construction and replaced by onAuthResponse; while it is null,
     * startMonitoring must defer.
     */
    private String token;
    /**
     * Set when startMonitoring ran without a token. Together with the stored call, it tells
     * onAuthResponse to resume the fetch.
     */
    private boolean monitoringPending;
    /**
     * The call object already handed to the caller, so the deferred result reaches the listeners
     * attached to it. A second startMonitoring before authentication replaces it.
     */
    private PendingGeoFenceCall<Void> monitoringPendingAsyncCall;

    /**
     * Filled by GeoInjector in the constructor and must be set before any fetch or cache call.
     */
    @Inject
    GeoFenceRepository repository;

    private GeoFencing(Builder builder) {
        // Injection runs first so that repository is available to every later method.
        GeoInjector.getComponent().inject(this);
        context = builder.context;
        geofencingClient = LocationServices.getGeofencingClient(context);
        SharedPreferences preferences = context.getSharedPreferences("ralrenor_preferences", Context.MODE_PRIVATE);
        geoFencePreferences = context.getSharedPreferences("geofencing_preferences", Context.MODE_PRIVATE);
        // A missing key leaves token null, which sends startMonitoring down the deferred path.
        token = preferences.getString("ralrenor_auth_token", null);
    }

    /**
     * Returns at once; the result arrives later through the listeners set on the returned call.
     */
    public AsyncCall<Void> startMonitoring() {
        PendingGeoFenceCall<Void> pendingCall = new PendingGeoFenceCall<>();
        if (token != null) {
            fetchGeoFences(pendingCall, token);
        } else {
            monitoringPending = true;
            monitoringPendingAsyncCall = pendingCall;
        }
        return pendingCall;
    }

    /**
     * On success the fences are cached before they are registered, so the cache is updated even
     * when registration later fails for lack of permission or an empty list.
     */
    private void fetchGeoFences(final PendingGeoFenceCall<Void> pendingCall, String token) {
        repository.fetchAllGeoFences(new RalreNorListener<ArrayList<GeoFence>>() {
            @Override
            public void onSuccess(ArrayList<GeoFence> geoFences) {
                repository.cacheGeoFences(context, geoFences);
                addGeoFences(geoFences, pendingCall.getSuccessListener(), pendingCall.getErrorListener());
            }

            @Override
            public <E extends Exception> void onError(E e) {
                Logger.error("GeoFencing setup: Failed - " + e.getMessage());
                // Listeners are read at callback time, so listeners attached to the returned call
                // after startMonitoring returned are still reached.
                if (pendingCall.getErrorListener() != null) {
                    pendingCall.getErrorListener().onError(e);
                }
            }

        }, token);
    }

    /**
     * Clears the monitoring flag only when removal succeeds; on failure the flag keeps its
     * previous value.
     */
    public AsyncCall<Void> stopObserving() {
        final PendingGeoFenceCall<Void> pendingCall = new PendingGeoFenceCall<>();
        geofencingClient.removeGeofences(getGeoFencePendingIntent())
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Logger.debug("GeoFencing disable", "Success");
                        geoFencePreferences.edit().putBoolean("geofence_monitoring", false).apply();
                        if (pendingCall.getSuccessListener() != null) {
                            pendingCall.getSuccessListener().onSuccess(aVoid);
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Logger.error("GeoFencing disable: Failed - " + e.getMessage());
                        if (pendingCall.getErrorListener() != null) {
                            pendingCall.getErrorListener().onError(e);
                        }
                    }
                });
        return pendingCall;
    }

    /**
     * Fine location permission is checked at runtime only on Android M and later, where it can be
     * denied after install. An empty input list is reported as an error, not as a success.
     */
    void addGeoFences(final List<GeoFence> geoFences, final SuccessListener<Void> successListener, final ErrorListener errorListener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            Logger.error("GeoFencing setup: Failed - Location permission not available");
            if (errorListener != null) {
                errorListener.onError(new Exception("Location permission not available"));
            }
            return;
        }

        // Start monitoring geofences
        ArrayList<Geofence> geofenceList = new ArrayList<>();
        // Each fence's numeric id becomes its request id, which GeoReceiver reads back; only entry
        // is watched and fences never expire. Example: id 42, lat 12.9, lng 77.6 and radius 200
        // give a 200 m circle with request id "42".
        for (GeoFence geoFence : geoFences) {
            double lat = geoFence.getLat();
            double lng = geoFence.getLng();
            Geofence geoFenceItem = new Geofence.Builder()
                    .setRequestId(String.valueOf(geoFence.getId()))
                    .setCircularRegion(lat, lng, geoFence.getRadius())
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .build();
            geofenceList.add(geoFenceItem);
        }
        // Checked after the loop, so it fires only when the input list is empty.
        if (geofenceList.isEmpty()) {
            Logger.warning("GeoFencing setup: No geofences in your account");
            if (errorListener != null) {
                errorListener.onError(new Exception("No geofences in your account"));
            }
            return;
        }
        // Registration is asynchronous, and the monitoring flag is written only in the success
        // callback.
        geofencingClient.addGeofences(getGeoFencingRequest(geofenceList), getGeoFencePendingIntent())
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Logger.debug("GeoFencing setup", "success");
                        if (successListener != null) {
                            successListener.onSuccess(aVoid);
                        }
                        // Written after the success listener runs, so a listener that reads
                        // isGeoFenceMonitoringEnabled synchronously still sees the previous value.
                        geoFencePreferences.edit().putBoolean("geofence_monitoring", true).apply();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Logger.error("GeoFencing setup: Failed - " + e.getMessage());
                        if (errorListener != null) {
                            errorListener.onError(e);
                        }
                    }
                });
    }

    private GeofencingRequest getGeoFencingRequest(List<Geofence> geoFences) {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        // A device that is already inside a fence at registration gets an enter event right away.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
        builder.addGeofences(geoFences);
        return builder.build();
    }

    private PendingIntent getGeoFencePendingIntent() {
        // Cached on first use, so repeated calls return the identical object.
        if (geofencePendingIntent != null) {
            return geofencePendingIntent;
        }
        Intent intent = new Intent(context, GeoReceiver.class);
        // FLAG_UPDATE_CURRENT reuses an existing PendingIntent with the same request code and
        // target and replaces its extras.
        geofencePendingIntent = PendingIntent.getBroadcast(context, GEO_INTENT_REQUEST_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return geofencePendingIntent;
    }

    @Override
    public void onAuthResponse(RalreNorAuth authResponse, @Nullable SharedPreferences.Editor editor) {
        // The token is updated on every auth response, even when nothing is pending.
        token = authResponse.getRalreNorToken();
        if (monitoringPending && monitoringPendingAsyncCall != null) {
            // The stored call's listeners, attached when startMonitoring returned, receive the
            // outcome of this fetch.
            fetchGeoFences(monitoringPendingAsyncCall, token);
            // Cleared after the fetch starts. The stored call reference stays set but is ignored
            // while the flag is false.
            monitoringPending = false;
        }
    }

    @Override
    public void onAuthError(Throwable error) {
        // Cancels the deferred fetch, so a later auth response will not start it. The stored call
        // is not notified here.
        monitoringPending = false;
    }

    /**
     * Accepts 1 to 100 inclusive, so 0 or 101 throws. The value goes to the default shared
     * preferences, not to the geofencing file.
     */
    public void setGeoFenceReentryThreshold(int hours) {
        if (hours < 1 || hours > 100) {
            throw new IllegalArgumentException("Invalid threshold time");
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("geofence_re_entry_threshold_hours", hours).apply();
    }

    /**
     * The only way to construct GeoFencing, since its constructor is private.
     */
    public static final class Builder {
        final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public GeoFencing build() {
            return new GeoFencing(this);
        }
    }

    /**
     * Reports the last outcome of adding or removing fences, and false until a registration has
     * succeeded.
     */
    public boolean isGeoFenceMonitoringEnabled() {
        return geoFencePreferences.getBoolean("geofence_monitoring", false);
    }

    /**
     * Reads the fences that the fetch path stored through cacheGeoFences.
     */
    ArrayList<GeoFence> getCachedGeoFences() {
        return repository.fetchFromCache(context);
    }
}
