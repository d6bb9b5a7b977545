/*
 * Wraps beacon scanning, authentication and geofencing behind one object that feeds scan results
 * to one of two listener types. The constructor injects dependencies and sets up background
 * notifications. If no token is stored, it sends an authentication request; success stores the
 * token and restarts any scan requested in the meantime. startScanning checks preconditions,
 * records the listener, builds the matching stream in initObserver once a token exists and
 * subscribes to it; stopScanning clears both listeners and stops the stream. The static observing
 * flag and the token field tie these paths together, and geofencing calls go to a client built on
 * first use that also receives auth results.
 */
package co.ralrenor;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LruCache;

import co.ralrenor.common.AsyncCall;
import co.ralrenor.common.AuthCompleteListener;
import co.ralrenor.common.RalreNorApiService;
import co.ralrenor.common.RalreNorAuth;
import co.ralrenor.common.utils.Constants;
import co.ralrenor.common.utils.Logger;
import co.ralrenor.di.DaggerInjector;
import co.ralrenor.geofence.GeoFencing;
import co.ralrenor.geofence.GeoNotificationManager;
import co.ralrenor.models.NearBeacon;
import co.ralrenor.models.RangedBeacons;
import co.ralrenor.rx.BeaconFlowable;
import co.ralrenor.rx.BeaconObservable;
import co.ralrenor.rx.ScannerFlowable;
import co.ralrenor.rx.ScannerObservable;
import co.ralrenor.utils.Util;

import com.google.gson.Gson;
import com.zensadex.beaconstac.scanner.BeaconstacScanner;
import com.zensadex.beaconstac.scanner.ScannerException;
import com.zensadex.beaconstac.scanner.utils.Preconditions;

import dagger.Lazy;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * A class to agreggate Eddystone URL packets from registered beacons.
 *
 * <p> RalreNor.Builder() example
 * <p/>
 *
 * <pre>
 * {@code
 *
 *    final RalreNor ralreNor = new RalreNor.Builder(this).build();
 *
 * }
 * </pre>
 */

@SuppressWarnings({"WeakerAccess", "unused"})
public final class RalreNor implements AuthCompleteListener {
    // Static, so it is shared by every RalreNor instance. startScanning sets it even while auth is
    // pending, so onAuthResponse knows to restart the scan. Only stopScanning clears it.
    static boolean observing;
    private Context context = null;
    private RalreNorAuth auth = null;
    // Null until a token is read from preferences under "ralrenor_auth_token" or returned by
    // authentication; while it is null, startScanning only records the listener and logs that it
    // is waiting.
    private String token;
    private SharedPreferences sharedPreferences;
    private boolean backgroundNotificationsEnabled = false;
    // Milliseconds between scanner callbacks, replaced in the constructor by the builder's value,
    // whose default is also 5000 ms.
    private long callbackInterval = TimeUnit.SECONDS.toMillis(5L);

    // Set by DaggerInjector at the top of the constructor, before the constructor uses it to
    // create the API service.
    @Inject
    Retrofit retrofit;

    @Inject
    Gson gson;

    // Held behind Lazy so the cache is created on the first get() only; the deprecated stream
    // receives it in initObserver and clearNotificationCache may evict it directly.
    @Deprecated
    @Inject
    Lazy<LruCache<String, RalreNorBeacon>> lazyCacheInjector;

    // Same lazy pattern as the deprecated cache, used for the NearBeaconListener path.
    @Inject
    Lazy<LruCache<String, NearBeacon>> nearBeaconCache;

    // At most one of these two listeners is set at a time, because each startScanning overload
    // throws IllegalStateException when the other type is already registered.
    private RalreNorListener ralreNorListener;
    private NearBeaconListener nearBeaconListener;

    @Deprecated
    private BeaconObservable beaconObservable;
    // Built by initObserver only when a NearBeaconListener is set; its cancelled flag tells
    // startScanning whether a new subscription is needed.
    private BeaconFlowable beaconFlowable;
    // Stays null until one of the geofence methods is called, so auth callbacks are forwarded to
    // it only after that.
    private GeoFencing geoFencing;
    // Subscription made by startScanning(NearBeaconListener) and disposed by stopScanning.
    private Disposable beaconFlowableDisposable;

    @Deprecated
    private Observer<BeaconUpdate> observer = new Observer<BeaconUpdate>() {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(BeaconUpdate beaconUpdate) {
            if (ralreNorListener != null) {
                ralreNorListener.onBeaconFound(beaconUpdate.foundBeacons);
                ralreNorListener.onBeaconLost(beaconUpdate.lostBeacons);
                ralreNorListener.onUpdate(beaconUpdate.allBeacons);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (ralreNorListener != null) {
                ralreNorListener.onError(new RalreNorException(e.getMessage()));
            }
        }

        @Override
        public void onComplete() {
        }
    };

    // Posts to the main looper because initObserver installs this as the process-wide RxJava error
    // handler, which can be invoked from any thread. When neither listener is set the error is
    // dropped.
    private Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(final Throwable throwable) throws Exception {
            // Copied into locals so the posted Runnable uses the listeners as they were when the
            // error arrived, even if stopScanning clears the fields before it runs.
            final RalreNorListener listener = ralreNorListener;
            final NearBeaconListener nearListener = nearBeaconListener;
            if (listener != null || nearListener != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The deprecated listener wins when both are set; the else branch only
                        // runs with nearListener non-null, which the guard above ensures.
                        if (listener != null)
                            listener.onError(new RalreNorException(throwable.getMessage()));
                        else
                            nearListener.onError(new RalreNorException(throwable.getMessage()));
                    }
                });
            }
        }
    };

    // Receives batches on the main thread after startScanning(NearBeaconListener) subscribes it; a
    // null batch is ignored and a non-empty one always reaches the listener.
    protected Consumer<RangedBeacons> beaconConsumer = new Consumer<RangedBeacons>() {
        @Override
        public void accept(RangedBeacons rangedBeacons) {
            if (rangedBeacons == null)
                return;
            if (rangedBeacons.allBeacons.isEmpty()) {
                int eddystoneCount = beaconFlowable.getEddystoneBeaconsInRange().size();
                boolean hasEddystoneBeacons = eddystoneCount > 0;
                // Compares counts only. Example: 3 Eddystone beacons in range with 1 inactive
                // link, 5 s after scan start, holds the empty update back; with 3 inactive links,
                // or 12 s or more after start, it is delivered.
                boolean inActiveHasMatchingEddystones = beaconFlowable.getInactiveLinksInRange().size() == eddystoneCount;

                // Hold back an empty update while beacons in range are still being resolved shortly after scan start
                if (hasEddystoneBeacons && !inActiveHasMatchingEddystones
                        && System.currentTimeMillis() - beaconFlowable.scanStartTime < TimeUnit.SECONDS.toMillis(12))
                    return;
            }
            // Found and lost are reported before the full list, so the listener sees the changes
            // before the new snapshot.
            nearBeaconListener.onBeaconFound(rangedBeacons.foundBeacons);
            nearBeaconListener.onBeaconLost(rangedBeacons.lostBeacons);
            nearBeaconListener.onUpdate(rangedBeacons.allBeacons);
        }
    };

    // Injection must come first because retrofit is read below; the background flag goes into an
    // editor that is applied later, together with the rest of the setup.
    private RalreNor(Builder builder) {
        DaggerInjector.getComponent().inject(this);

        this.context = builder.context;
        this.backgroundNotificationsEnabled = builder.backgroundNotificationsEnabled;
        this.auth = builder.auth;
        this.callbackInterval = builder.callbackInterval;

        // The token is kept in the SDK's own private preferences file, so a later construction
        // skips authentication.
        sharedPreferences = context.getSharedPreferences("ralrenor_preferences", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("ralrenor_auth_token", null);

        // Both notification channels are created on every construction, before background work is
        // scheduled below.
        new NotificationManager(context).createNotificationChannel();
        new GeoNotificationManager(context).createNotificationChannel();

        final SharedPreferences.Editor editor = sharedPreferences.edit();

        // Passes false so this write is committed by the single apply at the end of the
        // constructor rather than here.
        updateBackgroundBackgroundBehaviour(editor, false);

        TaskRemoveListenerService.start(context);


        RalreNorApiService ralreNorApiService = retrofit.create(RalreNorApiService.class);

        // Authentication runs only when no token was stored; otherwise the stored token is used as
        // is and the editor is applied right away.
        if (token == null) {

            try {
                HashMap<String, Object> paramObject = new HashMap<>();
                // Builder.build rejects an empty organization list, so index 0 exists; only the
                // first organization is sent.
                paramObject.put("organization", auth.getOrganizations().get(0));
                // The developer token is sent in the header as "Token <value>", while the device
                // and app details go in the request body.
                String header = String.format("Token %1$s", auth.getRalreNorToken());
                paramObject.put("deviceID", Util.getDeviceId(context));
                paramObject.put("appIdentifier", context.getPackageName());
                paramObject.put("deviceModel", Build.BRAND + " " + Build.MODEL);
                paramObject.put("os", "android");
                paramObject.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
                // The same version string is passed to makeSocket in initObserver, so both places
                // need changing together.
                paramObject.put("sdkVersion", "2.1.8");
                paramObject.put("appVersion", Util.getAppVersion(context));

                Call<RalreNorAuth> call = ralreNorApiService.authenticate(header, paramObject);
                // Asynchronous: the constructor returns before any response, so token stays null
                // until onAuthResponse runs.
                call.enqueue(new Callback<RalreNorAuth>() {
                    @Override
                    public void onResponse(@NonNull Call<RalreNorAuth> call, @NonNull Response<RalreNorAuth> response) {
                        // Only status 200 with a body counts as success; any other response is
                        // reported with the HTTP message, or with "Invalid token" when that
                        // message is empty.
                        if (response.code() == 200 && response.body() != null) {
                            onAuthResponse(response.body(), editor);
                        } else {
                            String message = "Invalid token";
                            if (response.message() != null && response.message().length() > 0) {
                                message = response.message();
                            }
                            onAuthError(new Throwable(String.format("Authentication failed: %1$s", message)));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<RalreNorAuth> call, @NonNull Throwable t) {
                        onAuthError(t);
                    }
                });
            } catch (Exception e) {
                // An exception while building the request is only printed; no listener is told,
                // and token stays null.
                e.printStackTrace();
            } finally {
                // Applied at once to commit the background flag; the token added later by
                // onAuthResponse is committed by a second apply on the same editor.
                editor.apply();
            }

        } else {
            editor.apply();
        }
    }

    @Override
    public void onAuthResponse(RalreNorAuth authResponse, @Nullable SharedPreferences.Editor editor) {
        Logger.debug("RalreNor Auth: ", "Success");
        token = authResponse.getRalreNorToken();
        if (editor != null)
            editor.putString("ralrenor_auth_token", token);
        // observing may have been set by startScanning during the wait; calling startScanning
        // again with the stored listener now finds a token, builds the stream and subscribes.
        if (observing) {
            if (ralreNorListener != null)
                startScanning(ralreNorListener);
            else if (nearBeaconListener != null)
                startScanning(nearBeaconListener);
        }
        if (editor != null)
            editor.apply();
        if (geoFencing != null)
            geoFencing.onAuthResponse(authResponse, null);
    }

    @Override
    public void onAuthError(Throwable error) {
        // Only one listener is told, and the deprecated RalreNorListener takes precedence.
        Logger.error(error.getMessage());

        if (ralreNorListener != null)
            ralreNorListener.onError(new RalreNorException(error.getMessage(), RalreNorException.ErrorCodes.AUTH_ERROR));
        else if (nearBeaconListener != null)
            nearBeaconListener.onError(new RalreNorException(error.getMessage(), RalreNorException.ErrorCodes.AUTH_ERROR));

        if (geoFencing != null)
            geoFencing.onAuthError(error);
    }

    // Returns the first failing check in order: initial scanner preconditions, then app in
    // background, then a nonzero code from Util.getError mapped through Constants.errorMessages;
    // null means every check passed.
    private final RalreNorException checkScannerPreExceptions() {
        RalreNorException exception;
        exception = checkInitialPreconditions(context);
        if (exception != null)
            return exception;
        int scannerErrorCode = Util.getError(context);
        if (Util.isAppIsInBackground(context))
            exception = new RalreNorException("Scanner cannot be started while the app is in the background");
        else if (scannerErrorCode != 0)
            exception = new RalreNorException(Constants.errorMessages.get(scannerErrorCode));
        return exception;
    }

    /**
     * Instruct the RalreNor SDK to start scanning for Eddystone packets in range.
     * <p>
     * The startScanning method should be called after the RalreNorListener is created.
     *
     * @param ralreNorListener the listener callback to receive beacon event updates
     */
    @Deprecated
    public void startScanning(RalreNorListener ralreNorListener) {
        // A failing check is only reported to the listener; the method still records the listener
        // and carries on.
        RalreNorException exception = checkScannerPreExceptions();
        // Only the other listener type is rejected, so a second call with the same type, as
        // onAuthResponse makes, passes.
        if (this.nearBeaconListener != null)
            throw new IllegalStateException("Scanner is already running");
        if (ralreNorListener == null)
            throw new RalreNorException("Listener can't be null");
        if (exception != null)
            ralreNorListener.onError(exception);

        // Assigned before initObserver, which picks the stream type from whichever listener is
        // set.
        this.ralreNorListener = ralreNorListener;

        // Skipped without a token, because the socket is opened with it; onAuthResponse calls back
        // into this method once the token arrives.
        if (beaconObservable == null && token != null) {
            initObserver();
        }
        observing = true;

        if (token == null) {
            Logger.warning("RalreNor Auth: Waiting for auth to complete");
        } else {
            // Subscribes only while the previous subscription is disposed, so a repeated call does
            // not attach the observer twice.
            if (beaconObservable.disposed) {
                beaconObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(observer);
            }
        }
    }

    /**
     * Instruct the RalreNor SDK to start scanning for Eddystone packets in range.
     * <p>
     * The startScanning method should be called after the NearBeaconListener is created.
     *
     * @param nearBeaconListener the listener callback to receive NearBeacon event updates
     */
    public void startScanning(NearBeaconListener nearBeaconListener) {
        RalreNorException exception = checkScannerPreExceptions();
        if (this.ralreNorListener != null)
            throw new IllegalStateException("Scanner is already running");
        if (nearBeaconListener == null)
            throw new RalreNorException("Listener can't be null");
        if (exception != null)
            nearBeaconListener.onError(exception);

        this.nearBeaconListener = nearBeaconListener;

        if (beaconFlowable == null && token != null) {
            initObserver();
        }
        observing = true;

        if (token == null) {
            Logger.warning("RalreNor Auth: Waiting for auth to complete");
        } else {
            // A flowable that is still live is left as it is; a new subscription is made only
            // after it has been cancelled.
            if (!beaconFlowable.cancelled) {
                return;
            }
            // Scanning runs on the io scheduler and results arrive on the main thread; errors go
            // to errorConsumer, the same consumer initObserver installs globally.
            beaconFlowableDisposable = beaconFlowable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(beaconConsumer, errorConsumer);
        }
    }

    /**
     * Instruct the RalreNor SDK to stop scanning for Eddystone packets.
     * <p>
     */
    public void stopScanning() {
        // Both listeners are cleared, so afterwards startScanning accepts either listener type.
        ralreNorListener = null;
        nearBeaconListener = null;
        if (beaconFlowableDisposable != null) {
            beaconFlowableDisposable.dispose();
        }
        // The deprecated observable is stopped in preference to the flowable when both exist;
        // neither is stopped if observing was already false.
        if (observing) {
            if (beaconObservable != null) {
                beaconObservable.stop();
            } else if (beaconFlowable != null) {
                beaconFlowable.stop();
            }
        }
        observing = false;
    }

    /**
     * Enables/disables background notifications
     *
     * @param enabled enable background notifications
     */
    public void enableBackgroundNotifications(boolean enabled) {
        // Unlike the constructor, this applies the editor at once and subscribes or unsubscribes
        // background work immediately.
        backgroundNotificationsEnabled = enabled;
        updateBackgroundBackgroundBehaviour(sharedPreferences.edit(), true);
    }

    /**
     * Clears notification cache and beacon caches
     */
    public void clearNotificationCache() {
        // Clears the stored notification groups first, then the beacon cache of the active
        // listener type; with no listener set, only the notification store is cleared.
        context.getSharedPreferences("last_notification_group_combined", Context.MODE_PRIVATE).edit().clear().apply();
        if (ralreNorListener != null) {
            if (beaconObservable != null) {
                beaconObservable.clearCache();
            } else {
                // Before initObserver has built the stream, the injected cache is evicted
                // directly; calling get() here creates it if it did not exist yet.
                lazyCacheInjector.get().evictAll();
            }
        } else if (nearBeaconListener != null) {
            if (beaconFlowable != null) {
                beaconFlowable.clearCache();
            } else {
                nearBeaconCache.get().evictAll();
            }
        }
    }

    /**
     * Enables debugging local notifications for background scanning
     * @param enabled enables debugging if set to true
     */
    public void enableNotificationDebugMode(boolean enabled) {
        // Written to the app's default preferences, not to the SDK's private file used elsewhere
        // in this class.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("debug_mode_preference", enabled).apply();
    }

    // Writes the flag and subscribes or unsubscribes the nearby-beacon receiver; the job service
    // is only touched on API 21 and above. With apply false, the caller must apply the editor.
    private void updateBackgroundBackgroundBehaviour(SharedPreferences.Editor editor, boolean apply) {
        editor.putBoolean("background_notifications_enabled", backgroundNotificationsEnabled);
        if (backgroundNotificationsEnabled) {
            NearbyBeaconReceiver.subscribe(context);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                BackgroundJobService.schedule(context);
        } else {
            NearbyBeaconReceiver.unsubscribe(context);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                BackgroundJobService.unSchedule(context);
        }
        if (apply)
            editor.apply();
    }

    public AsyncCall<Void> startGeoFenceMonitoring() {
        // Each geofence method builds the client on first use through getGeoFencingClient.
        return getGeoFencingClient().startMonitoring();
    }

    public AsyncCall<Void> stopGeoFenceMonitoring() {
        return getGeoFencingClient().stopObserving();
    }

    public void setGeoFenceReentryThreshold(int thresholdInSeconds) {
        getGeoFencingClient().setGeoFenceReentryThreshold(thresholdInSeconds);
    }

    public boolean isGeoFenceMonitoringEnabled() {
        return getGeoFencingClient().isGeoFenceMonitoringEnabled();
    }

    private GeoFencing getGeoFencingClient() {
        if (geoFencing == null) {
            geoFencing = new GeoFencing.Builder(context).build();
        }
        return geoFencing;
    }

    public boolean isScanning() {
        // Reads the static flag, so it is true from the moment startScanning is called, even while
        // auth is pending, and it is shared by all instances.
        return observing;
    }

    /**
     * Returns whether background notifications are enabled
     *
     * @return true if background notifications are enabled
     */
    public boolean isBackgroundNotificationEnabled() {
        // Reads the persisted value rather than the field, so it reflects the last applied editor
        // and is false when the key was never written.
        return sharedPreferences.getBoolean("background_notifications_enabled", false);
    }

    // Creates the scanner stream matching the listener type in use
    private void initObserver() {
        // Builds a new scanner on each call with the configured interval; the socket is opened
        // with the current token, and both callers only reach here with a non-null token.
        BeaconstacScanner scanner = new BeaconstacScanner(context);
        scanner.setCallbackInterval(callbackInterval);
        // The deprecated listener takes precedence, though startScanning keeps at most one type
        // set.
        if (ralreNorListener != null) {
            ScannerObservable scannerObservable = new ScannerObservable(scanner);
            beaconObservable = new BeaconObservable(co.ralrenor.common.utils.Util.makeSocket(token, context, "2.1.8"),
                    scannerObservable, lazyCacheInjector.get(), gson);
        } else if (nearBeaconListener != null) {
            ScannerFlowable scannerFlowable = new ScannerFlowable(scanner);
            beaconFlowable = new BeaconFlowable(co.ralrenor.common.utils.Util.makeSocket(token, context, "2.1.8"),
                    scannerFlowable, nearBeaconCache.get(), gson);
        }
        // Installs errorConsumer as the process-wide RxJava error handler, replacing any handler
        // set earlier in the process.
        RxJavaPlugins.setErrorHandler(errorConsumer);
    }

    private RalreNorException checkInitialPreconditions(Context context) {
        // The scanner's error code is kept in the converted exception, so callers can tell
        // failures apart.
        ScannerException scannerException = Preconditions.checkInitialPreconditions(context);
        if (scannerException != null)
            return new RalreNorException(scannerException.getMessage(), scannerException.getErrorCode());
        return null;
    }

    /**
     * Class to build the RalreNor object.
     * <p>
     * <pre>
     * {@code
     *    final RalreNor ralreNor = new RalreNor.Builder(this)
     *                                          .build();
     * }
     * </pre>
     */
    public static final class Builder {


        /**
         * Package-private so the RalreNor constructor can read these values directly.
         */
        Context context = null;
        boolean backgroundNotificationsEnabled = false;
        RalreNorAuth auth = null;
        long callbackInterval = TimeUnit.SECONDS.toMillis(5L);


        /**
         * Create a default instance of a {@link RalreNor.Builder}
         *
         * @param context the context of the application.
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set this to true to enable background notifications. Background jobs are scheduled on API >= 21.
         * <p>
         * Default: false
         *
         * @return this builder
         */
        public Builder setBackgroundNotificationsEnabled(boolean enable) {
            this.backgroundNotificationsEnabled = enable;
            return this;
        }


        /**
         * Interval at which you want to receive update for nearby beacons
         * <p>default callback interval is 5 seconds. It can't be more than 15 seconds</p>
         *
         * @param timeInSeconds time in seconds
         */
        public Builder setCallBackInterval(int timeInSeconds) {
            // Accepts 0 to 15 seconds inclusive; for example 10 becomes 10000 ms. A negative or
            // larger value throws and keeps the previous interval.
            if (timeInSeconds < 0)
                throw new RalreNorException("Setting a negative time value can create branches in time! Unstable dimensional " +
                        "openings. Spatial paradoxes! Time loops!");

            if (timeInSeconds > 15)
                throw new RalreNorException("Callback interval can't be more than 15 seconds");

            this.callbackInterval = TimeUnit.SECONDS.toMillis(timeInSeconds);
            return this;
        }

        /**
         * Combines all of the options that have been set and returns a new {@link RalreNor} object.
         * <p>
         * The developer token and organization are read from the Manifest.
         * <p>
         *
         * @return A {@link RalreNor} built with parameters of this {@link RalreNor.Builder}
         */
        public RalreNor build() throws RalreNorException {

            // Any auth value set before is replaced by what the manifest holds.
            auth = co.ralrenor.common.utils.Util.getTokenFromManifest(context);

            // The constructor sends the token and the first organization, so the token and a
            // non-empty organization list must both be present.
            if (auth == null || auth.getRalreNorToken() == null || auth.getOrganizations() == null || auth.getOrganizations().isEmpty()) {
                throw new RalreNorException("\"Developer token is missing. Add it your AndroidManifest.xml as follows\n\n" +
                        "\t\t\t\t<meta-data android:name=\"co.ralrenor.api_key\"\n" +
                        "\t\t\t\tandroid:value=\"MY_DEV_TOKEN\"/>\n\n" +
                        "\t\t\t\t<meta-data android:name=\"co.ralrenor.organization_id\"\n" +
                        "\t\t\t\tandroid:value=\"123\"/>\n");
            }

            return new RalreNor(this);
        }
    }
}
