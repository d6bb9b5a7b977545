/*
 * Fetches a company's offers of one offer type; offerTypeId and companyId are both sent as query
 * parameters, and the reply is decoded into ComapnyOffers.
 */
package au.com.welvaro.kirra.ServiceAPI;

import au.com.welvaro.kirra.Model.ComapnyOffers;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetCompanyOfferByTypeId {

    @GET("CompanyOffer/GetCompanyOfferByOfferTypeId??")
    Call<ComapnyOffers> OfferTypeResponse(@Query("offerTypeId") String offerTypeId, @Query("companyId") String companyId);
}
