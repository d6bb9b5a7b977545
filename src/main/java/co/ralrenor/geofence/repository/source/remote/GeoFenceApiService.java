/*
 * Declares the Retrofit endpoint that sends a GET to geofences, passing the caller's Authorization
 * header value unchanged.
 */
package co.ralrenor.geofence.repository.source.remote;

import co.ralrenor.geofence.repository.models.GeoFenceResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface GeoFenceApiService {
  @GET("geofences")
  Call<GeoFenceResponse> getAll(@Header("Authorization") String text);

}
