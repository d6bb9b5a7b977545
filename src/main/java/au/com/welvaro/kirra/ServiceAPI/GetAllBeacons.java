/*
 * Fetches all beacon UUIDs as a raw ResponseBody that the caller parses.
 */
package au.com.welvaro.kirra.ServiceAPI;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;

public interface GetAllBeacons {

    @GET("Beacons/GetAllBeaconUUID")
    Call<ResponseBody> getAllBeaconUUIDResponse();
}
