package co.ralrenor;

import java.util.ArrayList;

/**
 * The listener interface for receiving RalreNor beacon event updates.
 */

@Deprecated
public interface RalreNorListener {

    /**
     * It notifies when new beacons are found.
     *
     * @param beacons new {@link RalreNorBeacon}s found
     */
    void onBeaconFound(ArrayList<RalreNorBeacon> beacons);
    /**
     * It notifies previously found beacons are lost.
     *
     * @param beacons lost {@link RalreNorBeacon}s
     */
    void onBeaconLost(ArrayList<RalreNorBeacon> beacons);
    /**
     * It notifies the current status, given it's not a found/lost event.
     *
     * @param beacons update of the current beacons range.
     */
    void onUpdate(ArrayList<RalreNorBeacon> beacons);
    /**
     * It notifies errors.
     *
     * @param ralreNorError error during initialization or while scanning
     */
    void onError(RalreNorException ralreNorError);
}
