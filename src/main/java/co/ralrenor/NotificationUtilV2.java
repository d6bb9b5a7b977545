/*
 * Builds and posts beacon notifications for a NearbyMessage on its own, without the base protocol
 * class. showNotification first checks a per-URL timestamp to suppress repeats within 12 hours,
 * then reads the sound and vibration settings into fields and builds the notification. It then
 * loads the icon on an RxJava single-thread scheduler and posts from the callback.
 * postNotification adds the title to a static URL-to-title map shared by all instances, rebuilds a
 * group summary listing every stored title, and posts both. It also stores the post time that the
 * repeat check reads. Tap intents come from an overriding subclass named in the Manifest
 * meta-data, or fall back to the message URL.
 */
package co.ralrenor;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import co.ralrenor.common.NotificationDeleteReceiver;
import co.ralrenor.utils.Util;

import com.bumptech.glide.Glide;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

@Deprecated
public class NotificationUtilV2 {
    private static final String CHANNEL_ID = "notify.nearby.beacons";
    private static final String GROUP_ID = "com.zensadex.ralrenor.links";
    private static final int NOTIFICATION_SUMMARY_ID = 11001;
    private static final int PI_REQUEST_CODE = 110011001;
    private static final int PI_DELETE_REQUEST_CODE = 1100101001;

    /**
     * Android reads this as alternating off and on durations in milliseconds: wait 250, vibrate
     * 100, wait 250, vibrate 100.
     */
    private static final long[] VIBRATION_PATTERN = {250, 100, 250, 100};

    private final Context context;
    /**
     * Set in showNotification and read again in postNotification for the summary, so they hold the
     * values from the last showNotification call on this instance.
     */
    private boolean sound;
    private boolean vibrations;
    private final SharedPreferences sharedPreferences;
    /**
     * Maps each message URL to the time it was last posted; shouldNotify reads it.
     */
    private final SharedPreferences notificationListPreferences;
    /**
     * Static and guarded by synchronizing on itself, so titles from every instance build one
     * summary text; only clearAllNotifications empties it.
     */
    final static HashMap<String, String> notificationsMap = new HashMap<>();

    public NotificationUtilV2(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences("ralrenor_preferences", Context.MODE_PRIVATE);
        notificationListPreferences = context.getSharedPreferences("last_notification_group_combined", Context.MODE_PRIVATE);
    }

    public final String createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            CharSequence name = context.getString(R.string.notification_channel_name);
            String description = context.getString(R.string.notification_channel_description);
            int importance = android.app.NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            mChannel.setDescription(description);
            mChannel.enableVibration(true);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(mChannel);
        }
        return CHANNEL_ID;
    }

    private PendingIntent getPendingIntent(NearbyMessage nearbyMessage) {
        Intent appIntent = getOverriddenIntent();
        // The override is consulted even when the message is null, so an overriding
        // getBeaconIntent may receive null.
        Intent beaconIntent = getOverriddenBeaconIntent(nearbyMessage);
        if (nearbyMessage != null && beaconIntent == null) {
            beaconIntent = Util.getChromeTabIntent(context, nearbyMessage.getUrl(), true);
        }
        // With a message, the beacon intent or its URL fallback is used; null means the summary,
        // which gets the app intent or no PendingIntent at all.
        Intent finalIntent = nearbyMessage != null ? beaconIntent : appIntent;
        if (finalIntent == null) {
            return null;
        }
        // The request code comes from the message hash, which is its URL hash, so each URL keeps
        // its own content intent under FLAG_UPDATE_CURRENT.
        int requestCode = nearbyMessage == null ? PI_REQUEST_CODE : nearbyMessage.hashCode();
        return PendingIntent.getActivity(context, requestCode, finalIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent getDeletePendingIntent(String notificationDeletedId) {
        Intent deleteIntent = new Intent(context, NotificationDeleteReceiver.class);
        deleteIntent.setAction("com.zensadex.ralrenor.notification.deleted");
        deleteIntent.putExtra("notification_deleted_id", notificationDeletedId);
        // The request code follows the URL, so each URL keeps its own delete PendingIntent and
        // its own extra. A null id falls back to the fixed request code.
        int requestCode = notificationDeletedId == null ? PI_DELETE_REQUEST_CODE : notificationDeletedId.hashCode();
        return PendingIntent.getBroadcast(context, requestCode, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public final boolean showNotification(final NearbyMessage nearbyMessage) {
        // A repeat within 12 hours returns false without touching any notification.
        if (!shouldNotify(nearbyMessage)) {
            return false;
        }
        sound = sharedPreferences.getBoolean("notification_sound_enabled", true);
        vibrations = sharedPreferences.getBoolean("notification_vibration_enabled", true);

        // The delete intent carries the URL, so the receiver can tell which notification was
        // dismissed.
        final NotificationCompat.Builder nBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(nearbyMessage.getTitle())
                .setGroup(GROUP_ID)
                .setColorized(true)
                .setAutoCancel(true)
                .setChannelId(CHANNEL_ID)
                .setDeleteIntent(getDeletePendingIntent(nearbyMessage.getUrl()))
                .setOnlyAlertOnce(true)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setColor(ContextCompat.getColor(context, R.color.color_notification))
                .setContentText(nearbyMessage.getDescription());

        PendingIntent contentIntent = getPendingIntent(nearbyMessage);
        if (contentIntent != null) {
            nBuilder.setContentIntent(contentIntent);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Only the summary in the group plays sound and vibration; child notifications stay
            // silent.
            nBuilder.setGroupAlertBehavior(Notification.GROUP_ALERT_SUMMARY);
        }

        if (!sound) {
            nBuilder.setSound(null);
        } else {
            nBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }
        // A null pattern turns vibration off for this notification.
        nBuilder.setVibrate(vibrations ? VIBRATION_PATTERN : null);

        // The icon is fetched off the caller's thread, so the method returns true before anything
        // is posted.
        getIconObservable(nearbyMessage.getIconURL())
                .subscribeOn(Schedulers.single())
                .observeOn(Schedulers.single())
                .subscribe(new SingleObserver<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull Bitmap bitmap) {
                        nBuilder.setLargeIcon(bitmap);
                        postNotification(nearbyMessage, nBuilder.build());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Post without a large icon if the download failed
                        postNotification(nearbyMessage, nBuilder.build());
                    }
                });

        return true;
    }

    private Single<Bitmap> getIconObservable(final String iconUrl) {
        return Single.create(new SingleOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(SingleEmitter<Bitmap> emitter) {
                try {
                    // Glide's get() blocks until the 100x100 bitmap is ready, which is why this
                    // runs on Schedulers.single(); a load failure surfaces as ExecutionException
                    // and goes to onError.
                    emitter.onSuccess(Glide.with(context).asBitmap().load(iconUrl).submit(100, 100).get());
                } catch (ExecutionException | InterruptedException e) {
                    emitter.onError(e);
                }
            }
        });
    }

    private void postNotification(NearbyMessage nearbyMessage, Notification notification) {
        final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        StringBuilder titles = new StringBuilder();
        // Put and iteration share one lock, so a concurrent clear or post cannot change the map
        // mid-loop.
        synchronized (notificationsMap) {
            notificationsMap.put(nearbyMessage.getUrl(), nearbyMessage.getTitle());
            for (Map.Entry<String, String> entry : notificationsMap.entrySet()) {
                // The separator goes before every title but the first, e.g. titles A and B give
                // "A, B" in HashMap order, which is unspecified.
                if (titles.toString().length() > 0) {
                    titles.append(", ");
                }
                titles.append(entry.getValue());
            }
        }

        final NotificationCompat.Builder nSummaryBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setGroup(GROUP_ID)
                .setColorized(true)
                .setChannelId(CHANNEL_ID)
                .setSubText(context.getString(R.string.notification_compat_description))
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setColor(ContextCompat.getColor(context, R.color.color_notification))
                .setContentText(titles.toString())
                .setOnlyAlertOnce(true)
                .setGroupSummary(true);

        PendingIntent contentIntent = getPendingIntent(null);
        if (contentIntent != null) {
            nSummaryBuilder.setContentIntent(contentIntent);
        }

        if (!sound) {
            nSummaryBuilder.setSound(null);
        } else {
            nSummaryBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }
        nSummaryBuilder.setVibrate(vibrations ? VIBRATION_PATTERN : null);
        // The same URL gives the same id, so a repeat posting replaces the earlier notification
        // instead of adding one.
        int id = nearbyMessage.hashCode();
        notificationManager.notify(id, notification);
        // The summary is posted only above API 24; on older versions the child notification stands
        // alone.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            notificationManager.notify(NOTIFICATION_SUMMARY_ID, nSummaryBuilder.build());
        }

        // Recording the time after posting is what makes shouldNotify suppress this URL for the
        // next 12 hours.
        notificationListPreferences.edit().putLong(nearbyMessage.getUrl(), System.currentTimeMillis()).apply();
    }

    public final void clearAllNotifications() {
        synchronized (notificationsMap) {
            notificationsMap.clear();
        }
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // cancelAll removes every notification of the app, not only the ones posted here.
        manager.cancelAll();
    }

    /**
     * Returns the app intent of the notification overriding class tagged in the Manifest file,
     * or null if none is tagged.
     */
    private Intent getOverriddenIntent() {
        NotificationUtilV2 listener = getNotificationOverridingClass();
        if (listener != null) {
            return listener.getAppIntent(context);
        }

        return null;
    }

    /**
     * Returns the intent for the given message from the notification overriding class tagged
     * in the Manifest file, or null if none is tagged.
     *
     * @param nearbyMessage The message whose notification will be delivered
     */
    private Intent getOverriddenBeaconIntent(NearbyMessage nearbyMessage) {
        NotificationUtilV2 listener = getNotificationOverridingClass();

        if (listener != null) {
            return listener.getBeaconIntent(context, nearbyMessage);
        }

        return null;
    }

    private NotificationUtilV2 getNotificationOverridingClass() {
        // Check for a custom notification class
        List<?> custom_classes = co.ralrenor.common.utils.Util.getManifestMetaData(context, "co.ralrenor.notification_util");
        // Only the first meta-data entry is used.
        String custom_class = (String) custom_classes.get(0);

        if (custom_class != null) {
            // The value is appended to the package name, so it is expected as a relative class
            // name starting with a dot, e.g. ".MyNotificationUtil".
            custom_class = context.getPackageName() + custom_class;

            try {
                Class<?> classInstance = Class.forName(custom_class);
                Constructor<?> classConstructor = classInstance.getConstructor(Context.class);
                // The class needs a public constructor taking a Context and must extend
                // NotificationUtilV2; any failure prints the stack trace and yields null, so the
                // default behaviour applies.
                return (NotificationUtilV2) classConstructor.newInstance(context);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        return null;
    }

    /**
     * Can be overridden to return the intent opening your application from the summary notification.
     */
    public Intent getAppIntent(Context context) {
        return null;
    }

    /**
     * By default no intent is returned, so the message URL is opened instead; subclasses override
     * this per message.
     */
    public Intent getBeaconIntent(Context context, NearbyMessage nearbyMessage) {
        return null;
    }

    private boolean shouldNotify(NearbyMessage nearbyMessage) {
        // Suppress repeat notifications for the same URL within 12 hours
        long timeStamp = notificationListPreferences.getLong(nearbyMessage.getUrl(), 0);
        // A URL never posted reads 0 and passes; exactly 12 hours after the last post still
        // suppresses, because the comparison is strict.
        return System.currentTimeMillis() - timeStamp > TimeUnit.HOURS.toMillis(12);
    }
}
