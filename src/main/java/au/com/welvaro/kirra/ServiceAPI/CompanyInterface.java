/*
 * Company lookups: one GET lists all company details and takes no parameters, and the other
 * fetches a single company using the key query parameter.
 */
package au.com.welvaro.kirra.ServiceAPI;

import au.com.welvaro.kirra.Model.CompanyDetailsModel;
import au.com.welvaro.kirra.Model.GetCompanies;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CompanyInterface {

    @GET("Company/GetAllCompanyDetails ")
    Call<GetCompanies> getCompaniesResponse();


    @GET("Company/GetCompanyById?")
    Call<CompanyDetailsModel> getCompanyById(@Query("key") String key);

}
