/*
 * Fetches the contact-us details of a company by its id, decoded into UserContactModel.
 */
package au.com.welvaro.kirra.ServiceAPI;

import au.com.welvaro.kirra.Model.UserContactModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ContactUsInterface {

    @GET("ContactUs/GetContactUsByCompanyId?")
    Call<UserContactModel> getCOntactUsbyComapanyIdResponse(@Query("companyId") String companyId);


}
