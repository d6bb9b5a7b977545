/*
 * Fetches every configuration entry of a company by its id, decoded into GetCompanyConfiguration
 * by the Retrofit converter.
 */
package au.com.welvaro.kirra.ServiceAPI;

import au.com.welvaro.kirra.Model.GetCompanyConfiguration;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CompanyConfigurationInterface {

    @GET("CompanyConfiguration/GetAllCompanyConfiguration?")
    Call<GetCompanyConfiguration> CompanyConfigurationResponse(@Query("companyId") String companyId);
}
