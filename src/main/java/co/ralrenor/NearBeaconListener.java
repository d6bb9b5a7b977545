/*
 * Callback for beacons found, lost or updated, and for scanning errors.
 */
package co.ralrenor;

import co.ralrenor.models.NearBeacon;

import java.util.ArrayList;

public interface NearBeaconListener {
	void onBeaconFound(ArrayList<NearBeacon> nearBeacon);

	void onBeaconLost(ArrayList<NearBeacon> nearBeacons);

	void onUpdate(ArrayList<NearBeacon> beacons);

	void onError(RalreNorException exception);
}
