/*
 * Posts an Android notification for each beacon, grouped under GROUP_ID, with a summary
 * notification listing every title posted so far. showNotification reads the sound and vibration
 * preferences into fields and builds the beacon notification. It then loads the icon with Glide on
 * the single scheduler and hands off to postNotification. postNotification posts the beacon
 * notification and builds the summary from the same fields. Click intents come from an overriding
 * NotificationUtil looked up under a key, falling back to a Chrome tab for the beacon's Eddystone
 * URL. A second, silent low-importance channel backs the ongoing foreground scan notification.
 */
package co.ralrenor.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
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

import co.ralrenor.RalreNorBeacon;
import co.ralrenor.R;
import co.ralrenor.common.utils.BaseNotificationProtocol;

import com.bumptech.glide.Glide;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

@Deprecated
public class NotificationUtil extends BaseNotificationProtocol<RalreNorBeacon> {
    private static final String CHANNEL_ID = "notify.nearby.beacons";
    private static final String GROUP_ID = "com.zensadex.ralrenor.links";
    private static final String CHANNEL_ID_BACKGROUND = "notify.nearby.beacons.scan";
    /**
     * A fixed id, so each post replaces the one existing summary instead of adding another.
     */
    private static final int NOTIFICATION_SUMMARY_ID = 11001;
    /**
     * Request code for the app-wide PendingIntent used by the summary, when no beacon is given.
     */
    private static final int PI_REQUEST_CODE = 110011001;
    private static final int PI_DELETE_REQUEST_CODE = 1100101001;
    /**
     * Backed by the private "ralrenor_preferences" file, which holds the sound and vibration
     * switches.
     */
    private final SharedPreferences sharedPreferences;

    /**
     * Set by showNotification and read later in postNotification on the single scheduler thread,
     * so the summary uses whichever values were read last.
     */
    private boolean sound;
    private boolean vibrations;

    /**
     * Static and shared by all instances, keyed by Eddystone UID, so a repeated beacon replaces
     * its title instead of adding a second entry.
     */
    static final HashMap<String, String> notificationsMap = new HashMap<>();

    public NotificationUtil(Context context) {
        super(context);
        sharedPreferences = context.getSharedPreferences("ralrenor_preferences", Context.MODE_PRIVATE);
    }

    /*
     * Create Notification channels for devices on API level 26 and above
     */
    @Override
    public final String createNotificationChannel() {
        // Channels exist only from API 26; below that nothing is created, but CHANNEL_ID is still
        // returned for the builders.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Allow notifications for Nearby Beacon as notification channel for beacon
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            CharSequence name = context.getString(R.string.notification_channel_name);
            String description = context.getString(R.string.notification_channel_description);

            NotificationChannel mChannel;
            // Default importance lets beacon notifications make sound, while the background
            // channel below stays quiet.
            mChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);

            // Configure the notification channel.
            mChannel.setDescription(description);
            mChannel.enableVibration(true);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(mChannel);

            String description_background = context.getString(R.string.background_notification_channel_description);
            // The background channel has low importance, no vibration, lights, badge or sound, and
            // is used by getForegroundNotification.
            mChannel = new NotificationChannel(
                    CHANNEL_ID_BACKGROUND, context.getString(R.string.background_notification_channel_name),
                    NotificationManager.IMPORTANCE_LOW);
            mChannel.setDescription(description_background);
            mChannel.enableVibration(false);
            mChannel.enableLights(false);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mChannel.setShowBadge(false);
            mChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mChannel);
        }
        return CHANNEL_ID;
    }

    /**
     * With a beacon, the app-wide intent is replaced by the beacon intent from the overriding
     * class, or else by a Chrome tab intent for the beacon's Eddystone URL with the app parameter.
     * Without a beacon, the app-wide intent is used as is. For example, a null beacon and no
     * overriding class give a null intent, so this returns null and the summary gets no content
     * intent.
     */
    private PendingIntent getPendingIntent(RalreNorBeacon beacon) {
        Intent intent = getOverriddenIntent();

        Intent actionIntent = beacon != null ? getOverriddenBeaconIntent(beacon) : null;

        if (beacon != null && actionIntent == null) {
            actionIntent = Util.getChromeTabIntent(context, beacon.getNotification().getEddystoneURL(), true);
        }

        if (beacon != null) {
            intent = actionIntent;
        }

        if (intent == null) {
            return null;
        }

        // Each beacon uses its own hashCode as the request code, so beacons get separate
        // PendingIntents; FLAG_UPDATE_CURRENT refreshes the extras of one that already exists with
        // the same code.
        int pendingIntentCode = beacon == null ? PI_REQUEST_CODE : beacon.hashCode();

        return PendingIntent.getActivity(context, pendingIntentCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /*
     * Use this to display beacon notification
     *
     * @param RalreNorBeacon beacon
     */
    public final void showNotification(final RalreNorBeacon beacon) {
        // Both switches default to true when the key has never been written.
        sound = sharedPreferences.getBoolean("notification_sound_enabled", true);
        vibrations = sharedPreferences.getBoolean("notification_vibration_enabled", true);
        // setOnlyAlertOnce keeps a repost under the same id from alerting again, and the delete
        // intent is tied to the beacon's Eddystone UID.
        final NotificationCompat.Builder nBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(beacon.getNotification().getTitle())
                .setGroup(GROUP_ID)
                .setColorized(true)
                .setAutoCancel(true)
                .setChannelId(CHANNEL_ID)
                .setDeleteIntent(getDeletePendingIntent(beacon.getEddystoneUID()))
                .setOnlyAlertOnce(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setColor(ContextCompat.getColor(context, R.color.color_notification))
                .setContentText(beacon.getNotification().getDescription());
        PendingIntent pendingIntent = getPendingIntent(beacon);
        if (pendingIntent != null) {
            nBuilder.setContentIntent(pendingIntent);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // With GROUP_ALERT_SUMMARY only the group summary alerts, and child beacon
            // notifications stay silent.
            nBuilder.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY);
        }

        if (!sound) {
            nBuilder.setSound(null);
        } else {
            nBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }

        if (!vibrations) {
            nBuilder.setVibrate(null);
        } else {
            // The pattern waits 250 ms, vibrates 100 ms, pauses 250 ms and vibrates another 100
            // ms.
            nBuilder.setVibrate(new long[]{250, 100, 250, 100});
        }

        // Glide's get() blocks, so the load runs on Schedulers.single(), and posting happens after
        // showNotification has returned. Both outcomes post; a failed icon load only drops the
        // large icon.
        getIconObservable(beacon.getNotification().getIcon()).subscribeOn(Schedulers.single())
                .observeOn(Schedulers.single())
                .subscribe(new SingleObserver<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        nBuilder.setLargeIcon(bitmap);
                        postNotification(beacon, nBuilder.build());
                    }

                    @Override
                    public void onError(Throwable e) {
                        postNotification(beacon, nBuilder.build());
                    }
                });
    }

    @Override
    protected Single<Bitmap> getIconObservable(final String iconUrl) {
        return Single.create(new SingleOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(SingleEmitter<Bitmap> emitter) throws Exception {
                try {
                    // Asks for a 100 x 100 pixel bitmap and waits for it on the current thread.
                    Bitmap bitmap = Glide.with(context).asBitmap().load(iconUrl).submit(100, 100).get();
                    emitter.onSuccess(bitmap);
                } catch (ExecutionException | InterruptedException e) {
                    emitter.onError(e);
                }
            }
        });
    }

    private void postNotification(RalreNorBeacon beacon, Notification notification) {
        // Records the title before the summary text is built, so the summary includes this beacon.
        notificationsMap.put(beacon.getEddystoneUID(), beacon.getNotification().getTitle());

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);

        StringBuilder mBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : notificationsMap.entrySet()) {
            // Puts ", " before every title but the first; titles A then B give "A, B", in HashMap
            // iteration order rather than posting order.
            if (!mBuilder.toString().isEmpty() && mBuilder.toString().length() > 0) {
                mBuilder.append(", ");
            }
            mBuilder.append(entry.getValue());
        }

        final NotificationCompat.Builder nBuilder =
                new NotificationCompat.Builder(context, CHANNEL_ID).setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(context.getString(R.string.app_name))
                        .setGroup(GROUP_ID)
                        .setColorized(true)
                        .setChannelId(CHANNEL_ID)
                        .setSubText(
                                context.getString(R.string.notification_compat_description))
                        .setVisibility(
                                NotificationCompat.VISIBILITY_PUBLIC)
                        .setColor(ContextCompat.getColor(context, R.color.color_notification))
                        .setContentText(mBuilder.toString())
                        .setOnlyAlertOnce(true)
                        .setGroupSummary(true);

        PendingIntent compatPendingIntent = getPendingIntent(null);
        if (compatPendingIntent != null) {
            nBuilder.setContentIntent(compatPendingIntent);
        }

        if (!sound) {
            nBuilder.setSound(null);
        } else {
            nBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }

        if (!vibrations) {
            nBuilder.setVibrate(null);
        } else {
            nBuilder.setVibrate(new long[]{250, 100, 250, 100});
        }

        // The beacon's hashCode is its notification id, so beacons with equal hashes share one
        // slot and the later post replaces the earlier.
        notificationManagerCompat.notify(beacon.hashCode(), notification);

        // The check is strictly greater than N (API 24), so the summary is posted only from API
        // 25; on older versions only the beacon notification appears.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.N) {
            Notification notificationSummary = nBuilder.build();
            notificationManagerCompat.notify(NOTIFICATION_SUMMARY_ID, notificationSummary);
        }
    }

    /**
     * Built as an ongoing notification with an indeterminate progress bar (0, 0, true) on the
     * silent background channel.
     */
    public final Notification getForegroundNotification() {
        return new NotificationCompat.Builder(context, CHANNEL_ID_BACKGROUND)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.background_notification_title))
                .setColorized(true)
                .setOngoing(true)
                .setProgress(0, 0, true)
                .setColor(ContextCompat.getColor(context, R.color.color_notification_background))
                .setContentText(context.getString(R.string.background_notification_text))
                .build();
    }

    @Override
    protected Intent getOverriddenGeoFenceIntent(RalreNorBeacon beacon) {
        return null;
    }

    @Override
    protected Intent getOverriddenIntent() {
        // Looks up an app-supplied subclass under the "co.ralrenor.notification_util" key. With
        // none, there is no app intent.
        NotificationUtil notificationUtil =
                (NotificationUtil) getNotificationOverridingClass("co.ralrenor.notification_util");
        return notificationUtil != null ? notificationUtil.getAppIntent(context) : null;
    }

    @Override
    protected String getGroupId() {
        return GROUP_ID;
    }

    @Override
    protected int getPendingIntentRequestCode() {
        return PI_REQUEST_CODE;
    }

    @Override
    protected int getPendingIntentDeleteCode() {
        return PI_DELETE_REQUEST_CODE;
    }

    @Override
    protected int getSummaryNotificationId() {
        return NOTIFICATION_SUMMARY_ID;
    }

    @Override
    protected String getChannelId() {
        return CHANNEL_ID;
    }

    /**
     * Returns null by default; a subclass registered under the overriding key supplies the beacon
     * click intent, and null makes getPendingIntent fall back to a Chrome tab.
     */
    public Intent getBeaconIntent(Context context, RalreNorBeacon beacon) {
        return null;
    }

    @Override
    protected Intent getOverriddenBeaconIntent(RalreNorBeacon beacon) {
        // The registered class is cast to NotificationUtil, so it has to extend this class.
        NotificationUtil notificationUtil =
                (NotificationUtil) getNotificationOverridingClass("co.ralrenor.notification_util");
        return notificationUtil != null ? notificationUtil.getBeaconIntent(context, beacon) : null;
    }
}
