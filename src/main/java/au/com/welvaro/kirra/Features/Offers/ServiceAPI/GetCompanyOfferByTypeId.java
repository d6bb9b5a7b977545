/*
 * A Retrofit GET that returns ComapnyOffers for an offerTypeId and a companyId; CurrentOffers
 * passes its category id and company id.
 */
package au.com.welvaro.kirra.Features.Offers.ServiceAPI;

import au.com.welvaro.kirra.Model.ComapnyOffers;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetCompanyOfferByTypeId {
    @GET("CompanyOffer/GetCompanyOfferByOfferTypeId??")
    Call<ComapnyOffers>OfferTypeResponse(@Query("offerTypeId") String offerTypeId,
                                         @Query("companyId") String companyId);
}
