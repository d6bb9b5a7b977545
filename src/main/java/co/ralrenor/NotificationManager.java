/*
 * Beacon notification adapter on top of BaseNotificationProtocol. It registers the channels, hands
 * ids, request codes, group key and channel to the base class through the overridden getters, and
 * builds the tap intents. showNotification asks the base class to build a notification for a
 * NearBeacon's attachment and, once that succeeds, to post it together with the app intent for the
 * summary. Custom intents come from a class named in the Manifest meta-data, returned by
 * getNotificationOverridingClass and cast to this type. Such a class therefore subclasses
 * NotificationManager and overrides getAppIntent or getBeaconIntent.
 */
package co.ralrenor;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import co.ralrenor.common.SuccessListener;
import co.ralrenor.common.models.NotificationAttachment;
import co.ralrenor.common.utils.BaseNotificationProtocol;
import co.ralrenor.models.NearBeacon;
import co.ralrenor.models.ProximityAttachment;
import co.ralrenor.utils.Util;

public class NotificationManager extends BaseNotificationProtocol<NearBeacon> {
    /**
     * Default-importance channel returned by createNotificationChannel and getChannelId for beacon
     * notifications.
     */
    private static final String CHANNEL_ID = "notify.nearby.beacons";
    private static final String GROUP_ID = "com.zensadex.ralrenor.links";
    private static final int NOTIFICATION_SUMMARY_ID = 11001;
    private static final int PI_REQUEST_CODE = 110011001;
    private static final int PI_DELETE_REQUEST_CODE = 1100101001;
    /**
     * Low-importance, silent channel used only by the ongoing foreground notification.
     */
    private static final String CHANNEL_ID_BACKGROUND = "notify.nearby.beacons.scan";

    public NotificationManager(Context context) {
        super(context);
    }

    @Override
    public final String createNotificationChannel() {
        // Below Android O no channels are registered, and the method only returns the id.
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

            // The second channel has low importance, with vibration, lights, sound and badge all
            // turned off, for the scan notification.
            description = context.getString(R.string.background_notification_channel_description);
            mChannel = new NotificationChannel(CHANNEL_ID_BACKGROUND, context.getString(R.string.background_notification_channel_name),
                    android.app.NotificationManager.IMPORTANCE_LOW);
            mChannel.setDescription(description);
            mChannel.enableVibration(false);
            mChannel.enableLights(false);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mChannel.setShowBadge(false);
            mChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mChannel);
        }

        return CHANNEL_ID;
    }

    private PendingIntent getPendingIntent(@Nullable NearBeacon nearbyMessage, NotificationAttachment notificationAttachment) {
        Intent appIntent = getOverriddenIntent();
        Intent beaconIntent = nearbyMessage != null ? getOverriddenBeaconIntent(nearbyMessage) : null;
        // With a beacon but no override, tapping opens the attachment's URL through Util's tab
        // intent.
        if (nearbyMessage != null && beaconIntent == null) {
            beaconIntent = Util.getChromeTabIntent(context, notificationAttachment.getUrl(), true);
        }
        // A beacon uses the beacon intent or its URL fallback; without a beacon only the
        // overriding app intent is used, and if none is supplied null is returned.
        Intent finalIntent = nearbyMessage != null ? beaconIntent : appIntent;
        if (finalIntent == null) {
            return null;
        }
        // Per-beacon request codes keep each beacon's PendingIntent separate, because with equal
        // request codes FLAG_UPDATE_CURRENT would overwrite one beacon's intent with the next. The
        // beaconless intent uses the fixed code.
        int requestCode = nearbyMessage == null ? PI_REQUEST_CODE : nearbyMessage.hashCode();
        return PendingIntent.getActivity(context, requestCode, finalIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public final void showNotification(final NearBeacon nearbyMessage, final NotificationAttachment notificationAttachment) {
        // Only a ProximityAttachment carries a banner image; other attachment types pass null.
        String bannerImageURL = ProximityAttachment.class.isAssignableFrom(notificationAttachment.getClass()) ?
                ((ProximityAttachment) notificationAttachment).getBannerImageURL() : null;
        createNotification(notificationAttachment, bannerImageURL, getPendingIntent(nearbyMessage, notificationAttachment), nearbyMessage.getEddystoneUID(), new SuccessListener<Notification>() {
            @Override
            public void onSuccess(Notification data) {
                // Nothing is posted until createNotification reports success through this
                // callback; the intent built here with a null beacon is the app intent or null.
                postNotification(getPendingIntent(null, notificationAttachment), notificationAttachment, data, nearbyMessage.getEddystoneUID(), nearbyMessage.hashCode(),
                        context.getString(R.string.app_name), context.getString(R.string.notification_compat_description));
            }
        });
    }

    public final Notification getForegroundNotification() {
        // The ongoing flag and indeterminate progress make this a persistent status notification
        // on the silent background channel; nothing here posts it.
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

    /**
     * Looks up the notification overriding class tagged in the Manifest file (beacon one first,
     * then the geofence one) and returns its app intent, or null if none is tagged.
     */
    @Override
    protected Intent getOverriddenIntent() {
        NotificationManager listener = (NotificationManager) getNotificationOverridingClass("co.ralrenor.notification_util");
        if (listener == null) {
            listener = (NotificationManager) getNotificationOverridingClass("co.ralrenor.geo_notification_util");
        }
        if (listener != null) {
            return listener.getAppIntent(context);
        }
        return null;
    }

    /**
     * Looks up the notification overriding class tagged in the Manifest file and returns
     * its intent for the given beacon, or null if none is tagged.
     *
     * @param nearBeacon The beacon whose attachment will be delivered
     */
    @Override
    protected Intent getOverriddenBeaconIntent(NearBeacon nearBeacon) {
        // Unlike getOverriddenIntent, only the beacon key is consulted, so a class registered
        // solely under the geofence key never supplies beacon intents.
        NotificationManager listener = (NotificationManager) getNotificationOverridingClass("co.ralrenor.notification_util");

        if (listener != null) {
            return listener.getBeaconIntent(context, nearBeacon);
        }

        return null;
    }

    @Override
    protected Intent getOverriddenGeoFenceIntent(NearBeacon nearbyMessage) {
        // This manager never supplies geofence intents.
        return null;
    }

    /**
     * The default of no intent makes getPendingIntent fall back to the attachment URL; an
     * overriding subclass returns its own.
     */
    public Intent getBeaconIntent(Context context, NearBeacon nearbyMessage) {
        return null;
    }

    /**
     * These getters hand the constants above to the base class, which builds and posts
     * notifications with them.
     */
    @Override
    protected String getGroupId() {
        return GROUP_ID;
    }

    @Override
    protected int getSummaryNotificationId() {
        return NOTIFICATION_SUMMARY_ID;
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
    protected String getChannelId() {
        return CHANNEL_ID;
    }
}
