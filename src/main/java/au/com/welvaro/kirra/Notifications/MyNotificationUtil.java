/*
 * Beacon notification manager that decides what a tapped nearby-beacon notification opens. It
 * builds the intent only from the beacon's best available attachment.
 */
package au.com.welvaro.kirra.Notifications;

import android.content.Context;
import android.content.Intent;

import au.com.welvaro.kirra.Widgets.WebViewActivity;

import co.ralrenor.NotificationManager;
import co.ralrenor.models.BeaconAttachment;
import co.ralrenor.models.NearBeacon;

/**
 * RalreNor notification manager that opens a beacon's attachment URL in WebViewActivity.
 */
public class MyNotificationUtil extends NotificationManager {

    public MyNotificationUtil(Context context) {
        super(context);
    }

    /**
     * Returns null when the beacon has no business or no attachment is available. Otherwise the
     * attachment URL travels in the "url" extra.
     */
    @Override
    public Intent getBeaconIntent(Context context, NearBeacon beacon) {
        if (beacon.getBusiness() != null) {
            BeaconAttachment attachment = beacon.getBestAvailableAttachment(context);
            if (attachment != null) {
                Intent mIntent = new Intent(context, WebViewActivity.class);
                mIntent.putExtra("url", attachment.getUrl());
                return mIntent;
            }
        }
        return null;
    }
}
