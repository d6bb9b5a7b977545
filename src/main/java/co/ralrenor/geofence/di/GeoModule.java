/*
 * Supplies the Gson-backed Retrofit client that the API source uses.
 */
package co.ralrenor.geofence.di;

import dagger.Provides;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class GeoModule {

    @Provides
    public Retrofit getRetrofit() {
        // The base URL is read from the ralrenor.geofence.url system property and falls back to
        // the built-in default when it is unset.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("ralrenor.geofence.url", "https://geofence-api.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit;
    }
}
