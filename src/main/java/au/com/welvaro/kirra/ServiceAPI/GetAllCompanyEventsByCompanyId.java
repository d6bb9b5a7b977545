/*
 * Fetches all events of a company by its id, decoded into EventsModel by the Retrofit converter.
 */
package au.com.welvaro.kirra.ServiceAPI;

import au.com.welvaro.kirra.Model.EventsModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetAllCompanyEventsByCompanyId {

    @GET("CompanyEvents/GetAllCompanyEventsByCompanyId?")
    Call<EventsModel> getComapnyEvents(@Query("companyId") String companyId);
}
