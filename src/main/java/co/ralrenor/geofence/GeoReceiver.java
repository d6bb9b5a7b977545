/*
 * Receives the geofencing broadcasts that GeoFencing registers. It drops events that cannot be
 * parsed or that carry an error, and passes the request ids of the triggering fences to
 * GeoFenceService.
 */
package co.ralrenor.geofence;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import co.ralrenor.common.utils.Logger;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingEvent;

import java.util.ArrayList;
import java.util.List;

public class GeoReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        if (geofencingEvent == null) {
            Logger.error("GeoFencing: Invalid event");
            return;
        }
        if (geofencingEvent.hasError()) {
            Logger.error("GeoFencing: " + GeofenceStatusCodes.getStatusCodeString(geofencingEvent.getErrorCode()));
            return;
        }

        String transition;
        // Unknown transition codes fall back to "enter", and the label is used only in the log
        // line below.
        switch (geofencingEvent.getGeofenceTransition()) {
            case Geofence.GEOFENCE_TRANSITION_ENTER:
                transition = "enter";
                break;
            case Geofence.GEOFENCE_TRANSITION_EXIT:
                transition = "exit";
                break;

            case Geofence.GEOFENCE_TRANSITION_DWELL:
                transition = "dwell";
                break;
            default:
                transition = "enter";
        }

        Log.e("Geofence triggered", transition);

        List<Geofence> geofences = geofencingEvent.getTriggeringGeofences();
        ArrayList<String> geofenceIds = new ArrayList<>();
        // Request ids are the string fence ids set in GeoFencing.addGeoFences, for example "42"
        // for fence 42. All triggering fences in one event go to the service together as one list.
        for (Geofence geofence : geofences) {
            geofenceIds.add(geofence.getRequestId());
        }
        GeoFenceService.start(context, geofenceIds);
    }

}
