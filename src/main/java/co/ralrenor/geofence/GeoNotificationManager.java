/*
 * Builds and posts geofence-entry notifications through the shared notification base class, which
 * it supplies with channel, group, summary id and request codes. showNotification creates a
 * notification from a fence's attachment with a tap intent keyed by the fence id. It then posts it
 * with a second, app-level intent from getPendingIntent(null). Tap intents come from an overriding
 * class when one is found. Otherwise a fence opens its attachment URL and the app-level intent
 * falls back to getAppIntent. createNotificationChannel registers the channel on Android O and
 * later, and getForegroundNotification builds an ongoing notification under a different channel
 * id.
 */
package co.ralrenor.geofence;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import co.ralrenor.common.SuccessListener;
import co.ralrenor.common.utils.BaseNotificationProtocol;
import co.ralrenor.common.utils.Util;
import co.ralrenor.geofence.repository.models.GeoFence;

/**
 * Posts a notification when a geofence is entered. A class registered under
 * "co.ralrenor.geo_notification_util" can replace the tap intents.
 */
public class GeoNotificationManager extends BaseNotificationProtocol<GeoFence> {

    /**
     * Request code for the app-level PendingIntent. Fence intents use the fence id instead, so
     * each fence gets its own PendingIntent.
     */
    private static final int PI_REQUEST_CODE = 110011001;
    private static final int PI_DELETE_REQUEST_CODE = 1100101001;
    private static final String CHANNEL_ID = "notify.nearby.geofence";
    private static final String GROUP_ID = "com.zensadex.ralrenor.links";
    private static final int NOTIFICATION_SUMMARY_ID = 11001;
    /**
     * Used only by the foreground notification; createNotificationChannel registers CHANNEL_ID,
     * not this one.
     */
    private static final String CHANNEL_ID_BACKGROUND = "notify.nearby.beacons.scan";

    public GeoNotificationManager(Context context) {
        super(context);
    }

    /**
     * The fence id is passed both as a string tag and as an int. The post step runs only inside
     * the success callback of createNotification.
     */
    public void showNotification(final GeoFence geoFence) {
        createNotification(geoFence.getAttachment(), null, getPendingIntent(geoFence),
                String.valueOf(geoFence.getId()), new SuccessListener<Notification>() {
                    @Override
                    public void onSuccess(Notification notification) {
                        postNotification(getPendingIntent(null), geoFence.getAttachment(), notification,
                                String.valueOf(geoFence.getId()), geoFence.getId(),
                                context.getString(R.string.app_name),
                                context.getString(R.string.notification_compat_description));
                    }
                });
    }

    /**
     * With a fence, returns the override's intent, or else one that opens the attachment URL. With
     * null, returns the overridden app intent. Returns null when no intent results, so callers
     * must accept a missing PendingIntent.
     */
    private PendingIntent getPendingIntent(@Nullable GeoFence geoFence) {
        Intent intent = null;
        Intent customIntent = null;
        PendingIntent pendingIntent;
        if (geoFence != null) {
            intent = getOverriddenGeoFenceIntent(geoFence);
            // Fall back to opening the attachment URL in a Chrome tab
            if (intent == null) {
                intent = Util.getChromeTabIntent(context, geoFence.getAttachment().getUrl(), true);
            }
        } else {
            customIntent = getOverriddenIntent();
        }

        if (geoFence == null) {
            intent = customIntent;
        }

        if (intent == null) {
            return null;
        } else {
            // Distinct request codes stop FLAG_UPDATE_CURRENT from merging PendingIntents. For
            // example, fence 7 uses code 7 and the app-level intent uses PI_REQUEST_CODE, so
            // updating one leaves the other intact.
            int requestCode = geoFence == null ? PI_REQUEST_CODE : geoFence.getId();
            pendingIntent = PendingIntent.getActivity(context,
                    requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return pendingIntent;
    }

    @Override
    protected String getChannelId() {
        return CHANNEL_ID;
    }

    @Override
    protected String getGroupId() {
        return GROUP_ID;
    }

    @Override
    protected int getSummaryNotificationId() {
        return NOTIFICATION_SUMMARY_ID;
    }

    @Override
    protected int getPendingIntentDeleteCode() {
        return PI_DELETE_REQUEST_CODE;
    }

    @Override
    protected int getPendingIntentRequestCode() {
        return PI_REQUEST_CODE;
    }

    @Override
    protected Intent getOverriddenBeaconIntent(GeoFence geoFence) {
        // Geofence notifications have no beacon intent, so this is fixed at null.
        return null;
    }

    @Override
    public String createNotificationChannel() {
        // Channels exist only from API 26. Earlier versions skip creation but still get the id
        // back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The user-visible name of the channel.
            CharSequence name = context.getString(R.string.notification_channel_name_geofence);
            // The user-visible description of the channel.
            String description = context.getString(R.string.notification_channel_description_geofence);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(getChannelId(), name, importance);
            // Configure the notification channel.
            mChannel.setDescription(description);
            mChannel.enableVibration(true);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(mChannel);
        }
        return getChannelId();
    }

    /**
     * Shows an indeterminate progress bar and cannot be swiped away because it is ongoing. Nothing
     * in this class posts it.
     */
    public final Notification getForegroundNotification() {
        Notification notification;
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID_BACKGROUND)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.geo_bg_notification_title))
                .setColorized(true)
                .setOngoing(true)
                .setProgress(0, 0, true)
                .setColor(ContextCompat.getColor(context, R.color.color_notification_background))
                .setContentText(context.getString(R.string.geo_bg_notification_text));

        notification = notificationBuilder.build();
        return notification;
    }

    @Override
    protected Intent getOverriddenIntent() {
        // Starts from the app's own intent and replaces it when an overriding class is found. The
        // geofence-specific key is tried before the generic one.
        Intent intent = getAppIntent(context);
        BaseNotificationProtocol overriddenNotificationUtil = (BaseNotificationProtocol)
                getNotificationOverridingClass("co.ralrenor.geo_notification_util");
        if (overriddenNotificationUtil == null) {
            overriddenNotificationUtil = (BaseNotificationProtocol)
                    getNotificationOverridingClass("co.ralrenor.notification_util");
        }
        if (overriddenNotificationUtil != null) {
            intent = overriddenNotificationUtil.getAppIntent(context);
        }
        return intent;
    }

    @Nullable
    @Override
    protected Intent getOverriddenGeoFenceIntent(GeoFence geoFence) {
        // Only the geofence-specific key is consulted here. The object found must be a
        // GeoNotificationManager, or the cast throws.
        GeoNotificationManager notificationManager = (GeoNotificationManager)
                getNotificationOverridingClass(
                        "co.ralrenor.geo_notification_util");
        if (notificationManager != null) {
            return notificationManager.getGeoFenceIntent(context, geoFence);
        }
        return null;
    }

    @Nullable
    public Intent getGeoFenceIntent(Context context, GeoFence geoFence) {
        return null;
    }
}
