/*
 * Fetches all news items of a company by its id, decoded into NewsData.
 */
package au.com.welvaro.kirra.ServiceAPI;

import au.com.welvaro.kirra.Model.NewsData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NewsInterFace {

    @GET("CompanyNews/GetAllCompanyNews?")
    Call<NewsData> getAllCompanyNewsResponse(@Query("companyId") String id);
}
