/*
 * Runs background beacon scanning as a started service, in the foreground on Android O and later.
 * onCreate decides through shouldStart whether to run, then builds a BeaconFlowable in
 * initObserver and subscribes beaconConsumer on io threads. Each ranged batch is either broadcast
 * to an overriding class or turned into notifications. Attachments already shown are skipped by
 * checking timestamps stored under their hash code in notificationListPreferences. The service
 * stops itself once enough active beacons are handled, after a time limit, or when the batch is
 * null. onDestroy stops the flowable, disposes the subscription and resets the global Rx error
 * handler.
 */
package co.ralrenor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LruCache;

import co.ralrenor.common.BaseBackgroundService;
import co.ralrenor.common.models.RalreNorModel;
import co.ralrenor.common.models.NotificationAttachment;
import co.ralrenor.common.utils.Constants;
import co.ralrenor.common.utils.Logger;
import co.ralrenor.di.ServiceDaggerInjector;
import co.ralrenor.models.NearBeacon;
import co.ralrenor.models.RangedBeacons;
import co.ralrenor.rx.BeaconFlowable;
import co.ralrenor.rx.ScannerFlowable;
import co.ralrenor.utils.Util;

import com.google.gson.Gson;
import com.zensadex.beaconstac.scanner.BeaconstacScanner;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class BackgroundBeaconService extends BaseBackgroundService {
	private static final String TAG = "BackgroundBeaconService";
	private static final int NOTIFICATION_ID = 983;
	private NotificationManager notificationManager;
	private BeaconFlowable beaconFlowable;
	/**
	 * Beacons handled during this service instance, whether they were notified, ignored or
	 * broadcast. Its size drives the stop condition in beaconConsumer.
	 */
	private HashSet<NearBeacon> beaconsFound;
	private Disposable beaconDisposable;

	@Inject
	LruCache<String, NearBeacon> cache;
	@Inject
	Gson gson;

	@Override
	public void onCreate() {
		// cache and gson must be set before initObserver passes them into the BeaconFlowable.
		ServiceDaggerInjector.getComponent().inject(this);
		super.onCreate();
		notificationManager = new NotificationManager(this);

		// A service launched with startForegroundService must call startForeground soon after, or
		// the system raises an error. That is why this call also repeats in onStartCommand.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			startForeground(NOTIFICATION_ID, notificationManager.getForegroundNotification());

		// When the conditions fail, no flowable is built, so onDestroy skips all scanner cleanup.
		if (shouldStart(this)) {
			if(co.ralrenor.common.utils.Util.isRalreNor(this))
				RalreNor.observing = true;

			initObserver();
			//After 30 secs, stop the service anyway if scanning takes too long
			jamHandler.postDelayed(jamChecker, TimeUnit.SECONDS.toMillis(30));
			beaconsFound = new HashSet<>();
			// This handler is process-wide, so for the lifetime of this service it catches Rx
			// errors from any stream. onDestroy sets it back to null.
			RxJavaPlugins.setErrorHandler(errorConsumer);

			if (beaconFlowable != null) {
				boolean cleared = beaconFlowable.evictCacheIfStale();
				notificationLogBuilder.append("Cache cleared: ").append(cleared);
				// The subscription is made only when the flowable reports itself cancelled. Both
				// observeOn and subscribeOn use io threads, so beaconConsumer does not run on the
				// main thread.
				if (beaconFlowable.cancelled) {
					beaconDisposable = beaconFlowable
							.observeOn(Schedulers.io())
							.subscribeOn(Schedulers.io())
							.subscribe(beaconConsumer, errorConsumer);
				}
			}
		} else
			stopSelf();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!shouldStart(this)) {
			notificationLogBuilder.append("\nStopping from onStartCommand");
			// startForeground is still called after stopSelf below, because the foreground
			// requirement applies even to a service that is about to stop.
			stopSelf();
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			startForeground(NOTIFICATION_ID, notificationManager.getForegroundNotification());
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported, and any bind attempt throws. The service is used only through
		// start.
		throw new UnsupportedOperationException("Not yet implemented");
	}

	@Override
	protected @Nullable
	String getLogFileName() {
		return "lastNotificationLog.txt";
	}

	@NonNull
	@Override
	protected String getTagLog() {
		return TAG;
	}

	@Override
	public void onDestroy() {
		if (beaconFlowable != null) {
			// The flag passes on whether the app is in the background at the moment the service
			// ends.
			beaconFlowable.stop(Util.isAppIsInBackground(this));

			if (beaconDisposable != null && !beaconDisposable.isDisposed()) {
				beaconDisposable.dispose();
			}
			RxJavaPlugins.setErrorHandler(null);
			if(co.ralrenor.common.utils.Util.isRalreNor(this))
				RalreNor.observing = false;
		}
		super.onDestroy();
	}

	/**
	 * Returns false and starts nothing when shouldStart fails. Otherwise it uses
	 * startForegroundService on O and later and a plain start before that.
	 */
	public static boolean start(Context context) {
		if (!shouldStart(context))
			return false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			context.startForegroundService(new Intent(context, BackgroundBeaconService.class));
		else
			context.startService(new Intent(context, BackgroundBeaconService.class));
		return true;
	}

	/**
	 * Reads the Context-dependent inputs and hands them to the static overload, so the decision
	 * can be checked without a Context.
	 */
	private static boolean shouldStart(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("ralrenor_preferences", Context.MODE_PRIVATE);
		boolean isRalreNor = co.ralrenor.common.utils.Util.isRalreNor(context);
		int error = Util.getError(context);
		Class overridingClass = NotificationManager.getOverridingClass(context);

		return shouldStart(preferences, error, Util.isAppIsInBackground(context), isRalreNor, overridingClass != null);
	}

	/**
	 * @param preferences The shared {@link SharedPreferences} used by the library
	 * @param error       The error returned when validating the authToken
	 * @return boolean Should it start
	 */
	static boolean shouldStart(SharedPreferences preferences, int error, boolean isInBackground, boolean isRalreNor, boolean hasOverridingClass) {
		// A missing background flag counts as disabled, and a missing auth token counts as not
		// authenticated.
		boolean isBackgroundScanningAllowed = preferences.getBoolean("background_notifications_enabled", false);
		boolean isRalreNorAuthenticated = preferences.getString("ralrenor_auth_token", null) != null;

		//The RalreNor app skips the auth token and background setting checks
		if (isRalreNor) {
			isBackgroundScanningAllowed = true;
			isRalreNorAuthenticated = true;
		}
		boolean isAuthTokenValid = false;

		if (isBackgroundScanningAllowed) {
			if (isRalreNorAuthenticated) {
				// Any non-zero error is logged through the Constants message table and blocks the
				// start.
				boolean isError = error != 0;
				if(isError) Logger.error("Background scanning: " + Constants.errorMessages.get(error));
				isAuthTokenValid = !isError;
			} else
				Logger.error("Background scanning: SDK not initialized");
		}

		// For example, with the RalreNor app, error 0, the app in the foreground and no overriding
		// class, the result is false. Scanning also needs the background or an overriding class.
		return isBackgroundScanningAllowed && isRalreNorAuthenticated && isAuthTokenValid && (isInBackground || hasOverridingClass);
	}
	@Override
	protected boolean shouldNotify(NotificationAttachment notificationAttachment) {
	    // Uses the same check as the static overload, against this service's notification history.
	    return shouldNotify(notificationListPreferences, notificationAttachment);
	}

    @Override
    protected <T extends RalreNorModel> void notifyOverrider(@Nullable T model, Class overridingClass) {
		Intent intent = new Intent(this, overridingClass);
        // A beacon sends type 505 with the beacon as extra data, and a null model sends 507 with
        // no data. The cast means only NearBeacon models can be passed.
        if (model != null){
            intent.putExtra("proximity_event_type", 505);
            intent.putExtra("proximity_event_data", (NearBeacon) model);
        }else
            intent.putExtra("proximity_event_type", 507);

		// Overriders receive events as a broadcast with this action, not as notifications.
		intent.setAction("co.ralrenor.PROXIMITY_EVENT");
		sendBroadcast(intent);
    }

	static boolean shouldNotify(SharedPreferences preferences, NotificationAttachment notificationAttachment) {
		// A missing attachment or URL always passes, and beaconConsumer then logs it as having no
		// suitable attachment.
		if (notificationAttachment == null || notificationAttachment.getUrl() == null)
			return true;

		// The key is the attachment's hash code as a string. A stored time means it was shown
		// before, so for example a key holding any timestamp returns false.
		long lastTime = preferences.getLong(String.valueOf(notificationAttachment.notificationHashCode()), 0);

		return lastTime == 0;
	}

	/**
	 * Once set, this flag is never reset within the instance, so later batches also apply their
	 * editor.
	 */
	private boolean newBeacons = false;
	private Consumer<RangedBeacons> beaconConsumer = new Consumer<RangedBeacons>() {
		@Override
		public void accept(RangedBeacons beacons) {
			if (beacons != null) {
				notificationLogBuilder.append("\nScanner: ")
						.append("Got ").append(beaconFlowable.getEddystoneBeaconsInRange().size())
						.append(" eddystone beacons");

				notificationLogBuilder.append("\nObserver: ")
						.append(beaconFlowable.getInactiveLinksInRange().size())
						.append(" notifications are inactive");

				notificationLogBuilder.append("\nObserver: ").append("Got ")
						.append(beacons.allBeacons.size())
						.append(" links");

				// An empty batch within 10 seconds of createdTime only waits. After that, the
				// service stops, and when no beacons are in range it first clears the history and
				// tells the overrider.
				if (beacons.allBeacons.isEmpty()) {
					if (System.currentTimeMillis() - createdTime > TimeUnit.SECONDS.toMillis(10)) {
						if (beaconFlowable.getEddystoneBeaconsInRange().isEmpty()) {
							boolean isBeforeOMr1OrScreenOn = Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1 ||
									Util.isScreenOn(BackgroundBeaconService.this);
							if (isBeforeOMr1OrScreenOn) {
								// Clearing the history lets attachments that were already shown
								// notify again on a later run. This happens only before O_MR1 or
								// while the screen is on.
								notificationListPreferences.edit().clear().apply();

						if (overridden)
							notifyOverrider(null, overridingClass);

							}
						}

						stopSelf();
					}
					return;
				}

				SharedPreferences.Editor editor = notificationListPreferences.edit();
				for (NearBeacon beacon : beacons.allBeacons) {
					if (overridden)
						notifyOverrider(beacon, overridingClass);
					else {
						NotificationAttachment notificationAttachment = beacon.getBestAvailableAttachment(getApplicationContext());
						// debugMode skips the repeat check. When shouldNotify is false the
						// attachment is non-null, so the log below can safely read its hash code.
						if (!debugMode && !shouldNotify(notificationAttachment)) {
							notificationLogBuilder.append("\nIgnoring repeat notification for ")
									.append(beacon.getEddystoneURL()).append(" - ")
									.append(notificationAttachment.notificationHashCode());
						} else if (!beaconsFound.contains(beacon)) {
							if (notificationAttachment == null || notificationAttachment.getUrl() == null) {
								notificationLogBuilder.append("\nNo suitable attachments for ")
										.append(beacon.getEddystoneURL());
							} else {
								// The timestamp is staged first and saved with one apply after the
								// loop, which marks the attachment as shown for later runs.
								editor.putLong(String.valueOf(notificationAttachment.notificationHashCode()),
										System.currentTimeMillis());
								notificationManager.showNotification(beacon, notificationAttachment);
								newBeacons = true;
								notificationLogBuilder.append("\nShowing notifications for ")
										.append(beacon.getEddystoneURL()).append(" - ")
										.append(notificationAttachment.notificationHashCode());
							}
						}
					}
					// Every beacon is recorded, including broadcast and ignored ones, so all of
					// them count toward the stop condition.
					beaconsFound.add(beacon);
				}

				if (newBeacons) editor.apply();

				int beaconsInRangeCount = beaconFlowable.getEddystoneBeaconsInRange().size();
				int inactiveLinkCount = beaconFlowable.getInactiveLinksInRange().size();
				// For example, with 5 beacons in range and 2 inactive links, the service stops
				// once 3 distinct beacons are found, or after 12 seconds in any case.
				if (beaconsFound.size() >= (beaconsInRangeCount - inactiveLinkCount)
						|| System.currentTimeMillis() - createdTime > TimeUnit.SECONDS.toMillis(12))
					stopSelf();

			} else {
				notificationLogBuilder.append("\n\nGot null data");
				stopSelf();
			}
		}
	};

	private Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
		@Override
		public void accept(Throwable throwable) throws Exception {
			// Wraps the Throwable in an Exception so onServerError receives its expected type.
			onServerError(new Exception(throwable));
		}
	};

	private void initObserver() {
		BeaconstacScanner scanner = new BeaconstacScanner(this);
		// The scanner reports results every 4 seconds.
		scanner.setCallbackInterval(TimeUnit.SECONDS.toMillis(4));
		ScannerFlowable flowable = new ScannerFlowable(scanner);
		// The socket is built from the token. The scanner stream, cache and gson together feed the
		// BeaconFlowable that onCreate subscribes to.
		beaconFlowable = new BeaconFlowable(co.ralrenor.common.utils.Util.makeSocket(token, this, "2.1.8"),
				flowable, cache, gson);
	}
}
