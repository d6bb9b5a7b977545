package com.zensadex.beaconstac.scanner;

import java.util.ArrayList;

/**
 * Scanner events, all delivered on the main thread.
 */
public interface ScanCallbacks {

    void onError(ScannerException e);

    /**
     * The beacons in range, every callback interval (possibly empty).
     */
    void onScan(ArrayList<Beacon> beacons);

    void onBeaconFound(Beacon beacon);

    /**
     * A new reading of a beacon already in range.
     */
    void onBeaconProximity(Beacon beacon);

    void onBeaconLost(Beacon beacon);

    /**
     * The first beacon came into range.
     */
    void onRegionEntry();

    /**
     * The last beacon in range was lost.
     */
    void onRegionExit();
}
