/*
 * Declares one Retrofit GET call that fetches a company's contact details by the companyId query
 * parameter and returns a Call for the caller to run.
 */
package au.com.welvaro.kirra.Features.ContactUs.ServiceAPI;

import au.com.welvaro.kirra.Model.UserContactModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ContactUsInterface {

    @GET("ContactUs/GetContactUsByCompanyId?")
    public Call<UserContactModel> getCOntactUsbyComapanyIdResponse(@Query("companyId") String companyId);

}
