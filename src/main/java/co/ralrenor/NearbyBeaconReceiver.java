/*
 * Subscribes the app to Google Nearby Messages over BLE only. The subscription is filtered to one
 * namespace and a type taken from the device language, and matches come back as a broadcast to
 * this receiver through a PendingIntent. Each delivery only starts BackgroundBeaconService; the
 * incoming message is not read here. subscribe and unsubscribe build the same PendingIntent, so
 * unsubscribe refers to the subscription that subscribe registered.
 */
package co.ralrenor;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.RestrictTo;

import co.ralrenor.common.utils.Logger;
import co.ralrenor.utils.Util;

import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.nearby.messages.MessageFilter;
import com.google.android.gms.nearby.messages.MessagesOptions;
import com.google.android.gms.nearby.messages.NearbyPermissions;
import com.google.android.gms.nearby.messages.Strategy;
import com.google.android.gms.nearby.messages.SubscribeOptions;

import java.util.Locale;

public class NearbyBeaconReceiver extends BroadcastReceiver {

    private static final String TAG = "NearbyBeaconReceiver";
    /**
     * A fixed request code makes every getPendingIntent call yield the same PendingIntent, which
     * lets unsubscribe match what subscribe registered.
     */
    private static final int PENDING_INTENT_ID_NEARBY = 7364;

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug("Nearby", "Discovery");
        BackgroundBeaconService.start(context);
    }

    private static PendingIntent getPendingIntent(Context appContext) {
        return PendingIntent.getBroadcast(appContext.getApplicationContext(), PENDING_INTENT_ID_NEARBY,
                new Intent(appContext, NearbyBeaconReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static void subscribe(Context context) {
        // Without location permission nothing is subscribed and no error is reported.
        if(Util.hasLocationPermission(context)){
            // Takes the first two letters of the three-letter ISO language code as the message
            // type, e.g. "eng" becomes "en".
            String language = Locale.getDefault().getISO3Language().substring(0, 2);
            SubscribeOptions subscribeOptions = new SubscribeOptions.Builder()
                    .setStrategy(Strategy.BLE_ONLY)
                    .setFilter(new MessageFilter.Builder()
                            .includeNamespacedType("beaconstac-1043", language)
                            .build())
                    .build();
            Nearby.getMessagesClient(context, new MessagesOptions.Builder().setPermissions(NearbyPermissions.BLE).build())
                    .subscribe(getPendingIntent(context), subscribeOptions);
        }
    }

    static void unsubscribe(Context context) {
        if(Util.hasLocationPermission(context)) {
            Nearby.getMessagesClient(context, new MessagesOptions.Builder().setPermissions(NearbyPermissions.BLE).build())
                    .unsubscribe(getPendingIntent(context));
        }
    }
}
