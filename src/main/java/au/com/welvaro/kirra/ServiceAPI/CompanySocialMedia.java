/*
 * Fetches the social media entries of a company by its id, decoded into SocialMediaModel.
 */
package au.com.welvaro.kirra.ServiceAPI;

import au.com.welvaro.kirra.Model.SocialMediaModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CompanySocialMedia {

    @GET("CompanySocialMedia/GetAllCompanySocialMedias?")
    Call<SocialMediaModel> getCompanySocialMediaResponse(@Query("companyId") String id);
}
