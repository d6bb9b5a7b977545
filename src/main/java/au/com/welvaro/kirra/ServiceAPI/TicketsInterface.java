/*
 * Ticket endpoints: one GET lists a company's ticket types as AddTicketDetailsModel, and the other
 * lists the tickets a user has booked with that company as Tickets.
 */
package au.com.welvaro.kirra.ServiceAPI;

import au.com.welvaro.kirra.Model.AddTicketDetailsModel;
import au.com.welvaro.kirra.Model.Tickets;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TicketsInterface {

    @GET("CompanyTicketType/GetAllCompanyTicketTypes?")
    Call<AddTicketDetailsModel> getAllComapnyTicketsResponse(@Query("companyId") String companyId);

    @GET("CompanyTicketTransaction/GetBookedTicketDetails?")
    Call<Tickets> getBookedTicketDetailsResponse(@Query("companyId") String id,@Query("userId")String userId);

}
