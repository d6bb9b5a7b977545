/*
 * Declares two Retrofit GET endpoints for ticket data that pass their ids as query parameters: one
 * for a company's ticket types, one for the tickets a user has booked.
 */
package au.com.welvaro.kirra.Features.Tickets.ServiceApi;

import au.com.welvaro.kirra.Model.AddTicketDetailsModel;
import au.com.welvaro.kirra.Model.Tickets;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TicketsInterface {
    @GET("CompanyTicketType/GetAllCompanyTicketTypes?")
    Call<AddTicketDetailsModel> getAllComapnyTicketsResponse(@Query("companyId") String companyId);
    /**
     * Booked tickets are scoped by both company and user, so the call needs both values.
     */
    @GET("CompanyTicketTransaction/GetBookedTicketDetails?")
    Call<Tickets> getBookedTicketDetailsResponse(@Query("companyId") String companyId,
                                                             @Query("userId") String userId);
}
