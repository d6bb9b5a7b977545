/*
 * Builds and posts grouped notifications for subclasses that supply the channel, group and id
 * values. createNotification reads the sound and vibration settings and configures a builder. It
 * then loads an icon and a big picture one after the other through Glide on RxJava's single
 * scheduler and hands the built Notification to a listener. If either load fails, the notification
 * is still built, without the picture. postNotification shows that notification and, on newer
 * releases, a group summary listing the titles in the static notificationsMap;
 * NotificationDeleteReceiver removes entries from that map on dismissal. Static helpers resolve
 * override classes named in the manifest meta-data.
 */
package co.ralrenor.common;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import co.ralrenor.common.models.NotificationAttachment;
import co.ralrenor.common.utils.Logger;
import co.ralrenor.common.utils.Util;

import com.bumptech.glide.Glide;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public abstract class BaseNotificationManager {

    public static final String NOTIFICATION_OVERRIDE_FILTER = "co.ralrenor.PROXIMITY_EVENT";
    public static final String NOTIFICATION_OVERRIDE_MANIFEST_KEY = "co.ralrenor.notification_override";
    /**
     * Static, so it is shared by all instances. Entries are added in postNotification, removed by
     * the delete broadcast and cleared by clearAllNotifications. HashMap keeps no order, so the
     * summary lists titles in map order.
     */
    public static final HashMap<String, String> notificationsMap = new HashMap<>();
    /**
     * Android reads the first value as a delay and then alternates on and off: wait 250 ms,
     * vibrate 100, pause 250, vibrate 100.
     */
    protected static final long[] VIBRATION_PATTERN = {250, 100, 250, 100};
    protected final Context context;
    protected final SharedPreferences sharedPreferences;
    /**
     * Re-read from preferences on each createNotification call and reused by postNotification, so
     * the summary follows the latest call's settings.
     */
    protected boolean sound;
    protected boolean vibrations;

    public BaseNotificationManager(Context context) {
        this.context = context;
        this.sharedPreferences = context.getSharedPreferences("ralrenor_preferences", Context.MODE_PRIVATE);
    }

    protected abstract int getPendingIntentRequestCode();

    protected abstract int getPendingIntentDeleteCode();

    protected abstract int getSummaryNotificationId();

    protected abstract String getGroupId();

    protected abstract String getChannelId();

    public abstract String createNotificationChannel();


    /**
     * The built notification reaches listener.onSuccess asynchronously, on the RxJava single
     * scheduler, in both the success and the failure path; a null listener discards it.
     * uniqueToken must be non-null because the delete intent hashes it.
     */
    public void createNotification(NotificationAttachment notification, String thumbnailUrl,
                                   PendingIntent pendingIntent, String uniqueToken,
                                   final SuccessListener<Notification> listener) {
        // Both settings default to true when unset.
        sound = sharedPreferences.getBoolean("notification_sound_enabled", true);
        vibrations = sharedPreferences.getBoolean("notification_vibration_enabled", true);
        // The delete intent carries uniqueToken, so dismissing this notification removes its title
        // from notificationsMap.
        final NotificationCompat.Builder nBuilder = new NotificationCompat.Builder(context, getChannelId())
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(notification.getTitle())
                .setGroup(getGroupId())
                .setColorized(true)
                .setAutoCancel(true)
                .setChannelId(getChannelId())
                .setDeleteIntent(getDeletePendingIntent(uniqueToken))
                .setOnlyAlertOnce(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setColor(ContextCompat.getColor(context, R.color.color_notification))
                .setContentText(notification.getDescription());

        if (pendingIntent != null) {
            nBuilder.setContentIntent(pendingIntent);
        }

        // With GROUP_ALERT_CHILDREN only the child notifications alert, so the group summary
        // posted later stays silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nBuilder.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN);
        }

        Uri sound = this.sound ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) : null;
        nBuilder.setSound(sound);

        long[] vibrationPattern = this.vibrations ? VIBRATION_PATTERN : null;
        nBuilder.setVibrate(vibrationPattern);

        // Mutable holder that carries the icon from the flatMap step to the final consumer,
        // because anonymous classes can capture only effectively final locals.
        final NotificationImages nImages = new NotificationImages(null,
                null);

        Single<Bitmap> bitmapPrimarySingle = getIconObservable(notification.getIconURL())
                .subscribeOn(Schedulers.single())
                .observeOn(Schedulers.single());

        // The picture is requested at 480 by 340. It is subscribed only from flatMap, after the
        // 100 by 100 icon has arrived.
        final Single<Bitmap> bitmapSecondarySingle = getIconObservable(thumbnailUrl, 480, 340)
                .subscribeOn(Schedulers.single())
                .observeOn(Schedulers.single());

        // If the icon load fails, flatMap never subscribes to the picture, and the error consumer
        // runs with icon still null.
        bitmapPrimarySingle.flatMap(new Function<Bitmap, SingleSource<Bitmap>>() {
            @Override
            public SingleSource<Bitmap> apply(Bitmap bitmapPrimary) throws Exception {
                nImages.icon = bitmapPrimary;
                return bitmapSecondarySingle;
            }
        }).subscribeOn(Schedulers.single())
                .observeOn(Schedulers.single())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmapSecondary) throws Exception {
                        nImages.image = bitmapSecondary;
                        nBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                                .bigPicture(nImages.image));
                        nBuilder.setLargeIcon(nImages.icon);
                        if (listener != null) {
                            listener.onSuccess(nBuilder.build());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Either load failed, so the notification is built with the stored icon,
                        // or none, and without the big picture style.
                        nBuilder.setLargeIcon(nImages.icon);
                        throwable.printStackTrace();
                        if (listener != null) {
                            listener.onSuccess(nBuilder.build());
                        }
                    }
                });
    }

    /**
     * Records the title under uniqueToken, posts messageNotification under groupNotificationId,
     * then posts a summary whose text joins every stored title with commas; titles A and B give
     * "A, B". The context parameter shadows the field and is used only as sub text, so the field
     * is reached as this.context.
     */
    protected void postNotification(PendingIntent contentIntent, NotificationAttachment notification,
                                    Notification messageNotification, String uniqueToken, int groupNotificationId,
                                    String title, String context) {
        // A repeated token replaces its old title rather than adding a second entry.
        notificationsMap.put(uniqueToken, notification.getTitle());

        final NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(this.context);

        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> stringStringEntry : notificationsMap.entrySet()) {
            // The separator goes before every entry except the first.
            if (sb.toString().length() > 0) {
                sb.append(", ");
            }
            sb.append(stringStringEntry.getValue());
        }

        NotificationCompat.Builder attempt = new NotificationCompat.Builder(this.context, getChannelId())
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setGroup(getGroupId())
                .setColorized(true)
                .setChannelId(getChannelId())
                .setSubText(context)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setColor(ContextCompat.getColor(this.context, R.color.color_notification))
                .setContentText(sb.toString())
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setGroupSummary(true);

        if (contentIntent != null) {
            attempt.setContentIntent(contentIntent);
        }

        Uri sound = this.sound ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) : null;
        attempt.setSound(sound);

        long[] vibrationPattern = this.vibrations ? VIBRATION_PATTERN : null;
        attempt.setVibrate(vibrationPattern);

        mNotificationManager.notify(groupNotificationId, messageNotification);
        // SDK_INT above N means API 25 or later gets the summary; on API 24 and below the child is
        // shown alone.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            mNotificationManager.notify(getSummaryNotificationId(), attempt.build());
        }
    }

    /**
     * Returns null by default; this public method can be overridden to supply an intent.
     */
    public Intent getAppIntent(Context context) {
        return null;
    }

    protected Single<Bitmap> getIconObservable(String iconUrl) {
        return getIconObservable(iconUrl, 100, 100);
    }

    protected PendingIntent getDeletePendingIntent(String uniqueId) {
        Intent intent = new Intent(context, NotificationDeleteReceiver.class);
        intent.setAction("com.zensadex.ralrenor.notification.deleted");
        intent.putExtra("notification_deleted_id", uniqueId);
        // The request code is the token's hash, so different tokens normally get separate
        // PendingIntents, and FLAG_UPDATE_CURRENT refreshes the extra when a token repeats.
        return PendingIntent.getBroadcast(context, uniqueId.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Glide's submit(...).get() blocks the subscribing thread until the bitmap is ready, so this
     * must run on a background scheduler, as createNotification arranges. ExecutionException and
     * InterruptedException become onError.
     */
    protected Single<Bitmap> getIconObservable(final String iconUrl, final int width, final int height) {
        return Single.create(new SingleOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(SingleEmitter<Bitmap> emitter) throws Exception {
                try {
                    Bitmap bitmap = Glide.with(context).asBitmap().load(iconUrl).submit(width, height).get();
                    emitter.onSuccess(bitmap);
                } catch (ExecutionException | InterruptedException e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Also empties the shared title map, so the next summary starts with no old titles.
     */
    public final void clearAllNotifications() {
        notificationsMap.clear();
        NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(this.context);
        mNotificationManager.cancelAll();
    }

    /**
     * Reads a class name from the manifest meta-data, prefixes the package name and instantiates
     * the class through its one-argument Context constructor. For example, the value
     * ".CustomManager" in package com.example becomes com.example.CustomManager, so the value must
     * begin with a dot. Any reflection failure is printed and yields null.
     */
    protected <T extends BaseNotificationManager> T getNotificationOverridingClass(
            String manifestKey) {
        String className = (String)
                Util.getManifestMetaData(context,
                        manifestKey)
                        .get(0);
        if (className != null) {
            className = context.getPackageName() + className;
            try {
                Class<?> aClass = Class.forName(className);
                Constructor<?> constructor = aClass.getConstructor(Context.class);
                return (T) constructor.newInstance(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * If a declared receiver's full name contains the meta-data value, that full name is used
     * instead, so a short name can resolve to a fully qualified one. Returns null when no name is
     * declared or the class cannot be loaded.
     */
    public static <T> Class<T> getOverridingClass(Context context) {
        ArrayList proximityIntentClass = Util.getManifestMetaData(context,
                NOTIFICATION_OVERRIDE_MANIFEST_KEY);
        String clsName = (String) proximityIntentClass.get(0);
        if (clsName != null) {
            ActivityInfo[] receivers = Util.getReceivers(context);

            // The first matching receiver wins.
            for (ActivityInfo activityInfo : receivers) {
                if (activityInfo.name.contains(clsName)) {
                    clsName = activityInfo.name;
                    break;
                }
            }

            Class<T> returnClass = null;
            try {
                returnClass = (Class<T>) Class.forName(clsName);
            } catch (Exception e) {
                Logger.error("Notification override: Invalid class name: " + clsName);
            }
            return returnClass;
        }
        return null;
    }

    /**
     * Bitmaps filled in by the Rx chain; each stays null when its load fails or is never reached.
     */
    protected static class NotificationImages {
        public Bitmap icon;
        public Bitmap image;

        public NotificationImages(Bitmap icon, Bitmap image) {
            this.icon = icon;
            this.image = image;
        }
    }
}
