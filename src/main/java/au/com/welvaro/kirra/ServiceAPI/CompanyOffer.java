/*
 * Fetches the offer types of a company feature, decoded into OffersCategoriesModel, the model that
 * CategoryInterface.getAllOfferResponse also uses.
 */
package au.com.welvaro.kirra.ServiceAPI;

import au.com.welvaro.kirra.Model.OffersCategoriesModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CompanyOffer {
    @GET("CompanyOffer/GetOfferTypesByCompanyFeatureId?")
    Call<OffersCategoriesModel> getAllOfferResponse(@Query("companyFeaturesId") String id);
}
