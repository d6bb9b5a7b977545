/*
 * A Retrofit GET that returns offer categories as OffersCategoriesModel for the id passed in the
 * companyFeaturesId query parameter.
 */
package au.com.welvaro.kirra.Features.Offers.ServiceAPI;

import au.com.welvaro.kirra.Model.OffersCategoriesModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CompanyOffer {
    @GET("CompanyOffer/GetOfferTypesByCompanyFeatureId?")
    Call<OffersCategoriesModel>getAllOfferResponse(@Query("companyFeaturesId") String companyFeaturesId);
}
