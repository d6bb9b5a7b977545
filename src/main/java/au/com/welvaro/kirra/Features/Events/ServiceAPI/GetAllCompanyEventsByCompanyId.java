/*
 * Declares, for Retrofit, a GET request for a company's events that sends the given id as the
 * companyId query parameter.
 */
package au.com.welvaro.kirra.Features.Events.ServiceAPI;

import au.com.welvaro.kirra.Model.EventsModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetAllCompanyEventsByCompanyId {

    @GET("CompanyEvents/GetAllCompanyEventsByCompanyId?")
    Call<EventsModel> getComapnyEvents(@Query("companyId") String companyId);
}
