/*
 * Fetches a company's card links by company id and returns the unparsed ResponseBody for the
 * caller to read.
 */
package au.com.welvaro.kirra.ServiceAPI;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetAllCompanyCardLinks {

    @GET("CompanyCardLinks/GetAllCompanyCardLinks?")
    Call<ResponseBody> getAllCompanyCardLinksResponse(@Query("companyId") String id);
}
