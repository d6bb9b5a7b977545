/*
 * Declares the Retrofit endpoints for the booking and payment steps. Each method sends its model
 * as the JSON request body and returns an unexecuted Call whose reply is parsed into
 * CommonResponseModel.
 */
package au.com.welvaro.kirra.Features.Tickets.ServiceApi;

import au.com.welvaro.kirra.Model.BookingModel;
import au.com.welvaro.kirra.Model.CommonResponseModel;
import au.com.welvaro.kirra.Model.PaymentModel;
import au.com.welvaro.kirra.Model.Updatepayment;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface BookingInterface {
    @POST("Booking/AddBooking")
    Call<CommonResponseModel> getAddBookingResponse(@Body BookingModel bookingModel);

    @POST("Booking/BookTicket")
    Call<CommonResponseModel> getBookingResponse(@Body PaymentModel paymentModel);

    /**
     * This is the only PUT endpoint here. MakePayment sends the same Updatepayment type, but by
     * POST.
     */
    @PUT("Booking/UpdatePaymentStatus")
    Call<CommonResponseModel> getUpdatepaymentResponse(@Body Updatepayment updatePayment);

    @POST("Booking/MakePayment")
    Call<CommonResponseModel> getMakePaymentResponse(@Body Updatepayment paymentRequest);
}
