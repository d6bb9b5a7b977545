/*
 * Retrofit service with a single GET that sends the company id as the companyId query parameter
 * and returns a SocialMediaModel.
 */
package au.com.welvaro.kirra.Features.SocialMedia.ServiceAPI;

import au.com.welvaro.kirra.Model.SocialMediaModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CompanySocialMedia {

    @GET("CompanySocialMedia/GetAllCompanySocialMedias?")
    Call<SocialMediaModel> getCompanySocialMediaResponse(@Query("companyId") String companyId );
}
