/*
 * Retrofit endpoints for bookings: two POSTs send a PaymentModel or a BookingModel as the request
 * body, and a PUT sends an Updatepayment; each reply is decoded into CommonResponseModel.
 */
package au.com.welvaro.kirra.ServiceAPI;

import au.com.welvaro.kirra.Model.BookingModel;
import au.com.welvaro.kirra.Model.CommonResponseModel;
import au.com.welvaro.kirra.Model.PaymentModel;
import au.com.welvaro.kirra.Model.Updatepayment;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface BookingInterface {

    /**
     * The body object is serialized by the converter configured on the Retrofit instance that
     * builds this interface.
     */
    @POST("Booking/BookTicket")
    Call<CommonResponseModel> getBookingResponse(@Body PaymentModel paymentModel);

    @POST("Booking/AddBooking")
    Call<CommonResponseModel> getAddBookingResponse(@Body BookingModel bookingModel);

    @PUT("Booking/UpdatePaymentStatus")
    Call<CommonResponseModel> getUpdatepaymentResponse(@Body Updatepayment updatepayment);

}
