package co.ralrenor.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A {@link BroadcastReceiver} that listens for notification delete requests and acts accordingly.
 */
public class NotificationDeleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Removing the id drops its title from the next summary text. A missing or unknown id
        // changes nothing.
        if (intent.hasExtra("notification_deleted_id")) {
            String uniqueId = intent
                    .getStringExtra("notification_deleted_id");
            BaseNotificationManager.notificationsMap.remove(uniqueId);
        }
    }
}
