/*
 * Retrofit GET endpoints that list categories for a company feature id or a company module id,
 * each id sent as a query parameter.
 */
package au.com.welvaro.kirra.ServiceAPI;

import au.com.welvaro.kirra.Model.ComapnyFeaturesModel;
import au.com.welvaro.kirra.Model.OffersCategoriesModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CategoryInterface {

    @GET("Category/GetAllCategoriesByCompanyFeatureId?")
    Call<ComapnyFeaturesModel> getCategoriesByCompanyResponse(@Query("companyFeaturesId") String id);

    /**
     * Returns the raw ResponseBody, so the caller must parse and close it itself.
     */
    @GET("Category/GetAllCategoriesByCompanyModuleId?")
    Call<ResponseBody> getCategoriesByCompanyModuleIdResponse(@Query("companyModuleId") String id);

    /**
     * Calls the same path as getCategoriesByCompanyResponse but decodes the reply into
     * OffersCategoriesModel.
     */
    @GET("Category/GetAllCategoriesByCompanyFeatureId?")
    Call<OffersCategoriesModel> getAllOfferResponse(@Query("companyFeaturesId") String id);

}
