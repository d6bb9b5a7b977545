/*
 * Declares the Retrofit GET for company news, sending the id as the companyId query parameter.
 */
package au.com.welvaro.kirra.Features.News.ServiceAPI;

import au.com.welvaro.kirra.Model.NewsData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NewsInterFace {

    @GET("CompanyNews/GetAllCompanyNews?")
    Call<NewsData> getAllCompanyNewsResponse(@Query("companyId") String companyId);

}
