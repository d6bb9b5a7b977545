package co.ralrenor;

import android.content.Intent;

import co.ralrenor.common.utils.Logger;
import co.ralrenor.geofence.repository.models.GeoFence;
import co.ralrenor.models.NearBeacon;

/**
 * ProximityEvent class gives access to processing proximity event
 */
public class ProximityEvent {

    /**
     * Values of the EVENT_TYPE extra. A missing extra reads as 0, matches no type, and is logged
     * as invalid.
     */
    public static final int EVENT_TYPE_GEOFENCE = 506;
    public static final int EVENT_TYPE_BEACON = 505;
    public static final int EVENT_TYPE_BEACON_EXIT = 507;
    public static final String EVENT_TYPE = "proximity_event_type";
    /**
     * Holds a NearBeacon or a GeoFence Parcelable depending on the type. Beacon exit carries no
     * data.
     */
    public static final String EVENT_DATA = "proximity_event_data";

    /*
    This method will process the intent for proximity event and callback
    Listener methods based on event type
    @param intent received intent for any proximity event
    @param listener contains callback events for processing without any background thread
     */
    public static void process(Intent intent, Listener listener) {
        // Only the listener is checked. A null intent throws at getIntExtra.
        if (listener == null) {
            throw new IllegalArgumentException("ProximityListener cannot be null");
        }
        int eventType = intent.getIntExtra(EVENT_TYPE, 0);
        switch (eventType) {
            case EVENT_TYPE_BEACON:
                // Null when the extra is missing, and passed to the listener as is.
                NearBeacon nearBeacon = intent.getParcelableExtra(EVENT_DATA);
                listener.onBeaconDetected(nearBeacon);
                break;
            case EVENT_TYPE_GEOFENCE:
                GeoFence geoFence = intent.getParcelableExtra(EVENT_DATA);
                listener.onGeoFenceDetected(geoFence);
                break;
            case EVENT_TYPE_BEACON_EXIT:
                listener.onBeaconRegionExit();
                break;
            default:
                Logger.error("ProximityEvent: Invalid event type");
                break;
        }
    }

    /**
     * Called synchronously on the thread that calls process.
     */
    public interface Listener {
        void onBeaconDetected(NearBeacon beacon);

        void onGeoFenceDetected(GeoFence geoFence);

        void onBeaconRegionExit();
    }
}
