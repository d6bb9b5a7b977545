/*
 * Fetches a company's locations by its id as a raw ResponseBody for the caller to parse.
 */
package au.com.welvaro.kirra.ServiceAPI;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LocationInterface {

    @GET("Location/GetLocationByCompanyId?")
    Call<ResponseBody> getGetLocationResponse(@Query("companyId") String id);
}
