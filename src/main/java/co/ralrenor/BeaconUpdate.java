/*
 * Holds three beacon lists: all, found and lost.
 */
package co.ralrenor;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class BeaconUpdate {
	@NonNull public ArrayList<RalreNorBeacon> foundBeacons = new ArrayList<>();
	@NonNull public ArrayList<RalreNorBeacon> lostBeacons = new ArrayList<>();
	@NonNull public ArrayList<RalreNorBeacon> allBeacons = new ArrayList<>();

	public BeaconUpdate(ArrayList<RalreNorBeacon> allBeacons, ArrayList<RalreNorBeacon> foundBeacons,
						ArrayList<RalreNorBeacon> lostBeacons) {
		// Each list is copied, so the caller's list can change without affecting this one, and a
		// null argument leaves an empty list.
		if (allBeacons != null) this.allBeacons = new ArrayList<>(allBeacons);
		if (foundBeacons != null) this.foundBeacons = new ArrayList<>(foundBeacons);
		if (lostBeacons != null) this.lostBeacons = new ArrayList<>(lostBeacons);
	}
}
