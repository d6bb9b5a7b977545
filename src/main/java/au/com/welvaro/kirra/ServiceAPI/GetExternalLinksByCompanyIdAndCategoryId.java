/*
 * Fetches external links by company id and category id, as CompanyExternalLinks does, but decodes
 * the reply into InterMedaiateModel instead of LinkCardsModel.
 */
package au.com.welvaro.kirra.ServiceAPI;

import au.com.welvaro.kirra.Model.InterMedaiateModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetExternalLinksByCompanyIdAndCategoryId {

    @GET("CompanyExternalLinks/GetExternalLinksByCompanyIdAndCategoryId?")
    Call<InterMedaiateModel> getExternalLinkByCompanyCategoryResponse(@Query("companyId") String companyId, @Query("categoryId") String categoryId);
}
