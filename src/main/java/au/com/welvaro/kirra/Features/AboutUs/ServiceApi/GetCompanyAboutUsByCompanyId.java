/*
 * Retrofit declaration of a GET request for a company's about-us data, with the id sent as the
 * companyId query parameter.
 */
package au.com.welvaro.kirra.Features.AboutUs.ServiceApi;

import au.com.welvaro.kirra.Model.AboutUsModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetCompanyAboutUsByCompanyId {
    @GET("CompanyAboutUs/GetCompanyAboutUsByCompanyId?")
    Call<AboutUsModel> getComapnyAboutUsResponse(@Query("companyId") String companyId);
}
