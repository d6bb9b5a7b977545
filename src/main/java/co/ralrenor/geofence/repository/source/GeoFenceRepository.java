/*
 * Single entry point for geofence data. Network fetch methods pass straight to the API source with
 * the caller's listener and tag, and cache methods pass straight to the local source. The
 * repository keeps no state beyond these two sources.
 */
package co.ralrenor.geofence.repository.source;

import android.content.Context;

import co.ralrenor.common.RalreNorListener;
import co.ralrenor.geofence.repository.models.GeoFence;
import co.ralrenor.geofence.repository.source.local.GeoFenceCacheSource;
import co.ralrenor.geofence.repository.source.remote.GeoFenceApiSource;

import java.util.ArrayList;

import javax.inject.Inject;

public class GeoFenceRepository implements GeoFenceSource, CacheSource {

    private final GeoFenceApiSource remote;

    private final GeoFenceCacheSource local;

    @Inject
    public GeoFenceRepository(GeoFenceApiSource remote, GeoFenceCacheSource local) {
        this.remote = remote;
        this.local = local;
    }

    @Override
    public void fetchAllGeoFences(RalreNorListener<ArrayList<GeoFence>> listener, String tag) {
        remote.fetchAllGeoFences(listener, tag);
    }

    @Override
    public void fetchNearbyGeoFences(long lng, long lat, RalreNorListener<ArrayList<GeoFence>> listener, String tag) {
        // Arguments are forwarded in the same lng-then-lat order as the interface signature.
        remote.fetchNearbyGeoFences(lng, lat, listener, tag);
    }

    @Override
    public void fetchGeoFence(String id, RalreNorListener<GeoFence> listener, String tag) {
        remote.fetchGeoFence(id, listener, tag);
    }

    /**
     * Only stores the list. Nothing here links a remote fetch to the cache, so callers decide when
     * to cache results.
     */
    @Override
    public void cacheGeoFences(Context context, ArrayList<GeoFence> geofences) {
        local.cacheGeoFences(context, geofences);
    }

    @Override
    public ArrayList<GeoFence> fetchFromCache(Context context) {
        return local.fetchFromCache(context);
    }

}
