/*
 * Persists the geofence list as one JSON string in private shared preferences and reads it back.
 * GeoFenceResponse serves as the JSON wrapper, so the stored text holds a results array.
 */
package co.ralrenor.geofence.repository.source.local;

import android.content.Context;
import android.content.SharedPreferences;

import co.ralrenor.geofence.repository.models.GeoFence;
import co.ralrenor.geofence.repository.models.GeoFenceResponse;
import co.ralrenor.geofence.repository.source.CacheSource;

import com.google.gson.Gson;

import java.util.ArrayList;

import javax.inject.Inject;

public class GeoFenceCacheSource implements CacheSource {

    @Inject
    public GeoFenceCacheSource() {
    }

    @Override
    public void cacheGeoFences(Context context, ArrayList<GeoFence> geofences) {
        Gson gson = new Gson();
        GeoFenceResponse response = new GeoFenceResponse();
        response.setResults(geofences);

        String geoFences = gson.toJson(response);
        SharedPreferences pref = context.getSharedPreferences("geofencing_preferences", Context.MODE_PRIVATE);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        // Each call replaces the whole stored list.
        pref.edit().putString("geofences_cache", geoFences).apply();
    }

    @Override
    public ArrayList<GeoFence> fetchFromCache(Context context) {
        Gson gson = new Gson();
        ArrayList<GeoFence> geofences = new ArrayList<>();

        SharedPreferences preferences = context.getSharedPreferences("geofencing_preferences",
                Context.MODE_PRIVATE);
        String cache = preferences.getString("geofences_cache", null);
        // With nothing cached the empty list is returned. If the stored JSON lacks results,
        // getResults yields null instead.
        if (cache != null) {
            GeoFenceResponse response = gson.fromJson(cache, GeoFenceResponse.class);
            geofences = response.getResults();
        }

        return geofences;
    }

}
