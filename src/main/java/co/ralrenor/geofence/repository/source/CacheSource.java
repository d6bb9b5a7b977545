/*
 * Contract for storing a geofence list and reading it back, with a Context giving storage access.
 */
package co.ralrenor.geofence.repository.source;

import android.content.Context;

import co.ralrenor.geofence.repository.models.GeoFence;

import java.util.ArrayList;

public interface CacheSource {

    void cacheGeoFences(Context context, ArrayList<GeoFence> geofences);

    ArrayList<GeoFence> fetchFromCache(Context context);
}
