/*
 * Retrofit interface with one POST to the auth path, sending an Authorization header and a map
 * body.
 */
package co.ralrenor.common;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface RalreNorApiService {
    @POST("auth")
    Call<RalreNorAuth> authenticate(@Header("Authorization") String authorization,
                                   @Body HashMap<String, Object> body);

}
