/*
 * Contract for asynchronous geofence lookups. Results arrive through the given listener rather
 * than a return value, and each request carries a caller-chosen tag.
 */
package co.ralrenor.geofence.repository.source;

import co.ralrenor.common.RalreNorListener;
import co.ralrenor.geofence.repository.models.GeoFence;

import java.util.ArrayList;

public interface GeoFenceSource {

    void fetchAllGeoFences(RalreNorListener<ArrayList<GeoFence>> listener, String tag);

    void fetchNearbyGeoFences(long lng, long lat, RalreNorListener<ArrayList<GeoFence>> listener, String tag);

    void fetchGeoFence(String id, RalreNorListener<GeoFence> listener, String tag);
}
