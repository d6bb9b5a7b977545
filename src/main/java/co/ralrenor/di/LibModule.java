/*
 * Supplies the library's Gson, two beacon LruCaches and a Retrofit client; the scope annotations
 * decide how long each object lives in a component.
 */
package co.ralrenor.di;

import androidx.collection.LruCache;

import co.ralrenor.RalreNorBeacon;
import co.ralrenor.models.NearBeacon;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;
import dagger.Reusable;

import javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class LibModule {
    @Provides @Reusable
    public Gson provideGson() {
        return new Gson();
    }

    @Provides @Singleton
    public LruCache<String, RalreNorBeacon> provideBeaconCache() {
        // Default LruCache sizing counts each entry as one, so at most 50 beacons are kept before
        // the least recently used one is evicted.
        return new LruCache<>(50);
    }

    @Provides @Singleton
    public LruCache<String, NearBeacon> provideNearBeaconCache() {
        return new LruCache<>(50);
    }

    @Provides
    public Retrofit getRetrofit() {
        // Unscoped, so every request builds a new client; the system property overrides the base
        // URL.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("ralrenor.api.url", "https://api.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

}
