/*
 * Loads geofences from the remote API through Retrofit and reports each outcome to the listener
 * passed with the call, not as a return value. Only the fetch-all path reaches the network, and
 * its result arrives asynchronously. The nearby and single-fence calls report an error to their
 * listener straight away.
 */
package co.ralrenor.geofence.repository.source.remote;

import androidx.annotation.NonNull;

import co.ralrenor.common.RalreNorListener;
import co.ralrenor.geofence.repository.models.GeoFence;
import co.ralrenor.geofence.repository.models.GeoFenceResponse;
import co.ralrenor.geofence.repository.source.GeoFenceSource;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GeoFenceApiSource implements GeoFenceSource {
  private final Retrofit retrofit;

  @Inject
  public GeoFenceApiSource(Retrofit retrofit) {
    this.retrofit = retrofit;
  }

  @Override
  public void fetchAllGeoFences(final RalreNorListener<ArrayList<GeoFence>> geoFences, String token) {
    // Builds the header value the service expects, so token abc123 becomes "Token abc123".
    String values = String.format("Token %1$s", token);
    // A service proxy is created from the injected Retrofit on every call, and enqueue runs the
    // request off the calling thread.
    retrofit.create(GeoFenceApiService.class).getAll(values).enqueue(new Callback<GeoFenceResponse>() {
      @Override
      public void onResponse(@NonNull Call<GeoFenceResponse> call, Response<GeoFenceResponse> response) {
        if (response.isSuccessful()) {
          geoFences.onSuccess(response.body().getResults());
        } else {
          // A non-2xx reply goes through onFailure so listeners see a single error path carrying
          // the HTTP status message.
          onFailure(call, new Throwable(response.message()));
        }
      }

      @Override
      public void onFailure(@NonNull Call<GeoFenceResponse> call, Throwable t) {
        geoFences.onError(new Exception(t));
      }
    });
  }

  @Override
  public void fetchNearbyGeoFences(
      long latitude,
      long longitude,
      RalreNorListener<ArrayList<GeoFence>> geoFences,
      String token)
  {
    geoFences.onError(new Exception("Not implemented yet"));
  }

  @Override
  public void fetchGeoFence(String id, RalreNorListener<GeoFence> geoFence, String token) {
    geoFence.onError(new Exception("Not implemented yet"));
  }
}
