/*
 * Fetches the about-us content of a company, sending the id as the companyId query parameter, and
 * decodes it into AboutUsModel.
 */
package au.com.welvaro.kirra.ServiceAPI;

import au.com.welvaro.kirra.Model.AboutUsModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetCompanyAboutUsByCompanyId {
    @GET("CompanyAboutUs/GetCompanyAboutUsByCompanyId?")
    Call<AboutUsModel> getComapnyAboutUsResponse(@Query("companyId") String companyId);

}
