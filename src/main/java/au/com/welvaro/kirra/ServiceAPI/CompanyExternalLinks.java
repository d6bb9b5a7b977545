/*
 * Fetches a company's external links for one category; both ids go in the query string, companyId
 * first and then categoryId.
 */
package au.com.welvaro.kirra.ServiceAPI;

import au.com.welvaro.kirra.Model.LinkCardsModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CompanyExternalLinks {

    @GET("CompanyExternalLinks/GetExternalLinksByCompanyIdAndCategoryId")
    Call<LinkCardsModel> getCompanyExternalLinksResponse(@Query("companyId") String id,@Query("categoryId")String id2);
}
