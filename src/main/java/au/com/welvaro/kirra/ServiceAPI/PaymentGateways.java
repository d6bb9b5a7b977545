/*
 * Declares the same endpoint and method as the PaymentGateways interface in the
 * Payments.ServiceAPI package, here under the ServiceAPI package.
 */
package au.com.welvaro.kirra.ServiceAPI;

import au.com.welvaro.kirra.Model.PaymentGateWayModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PaymentGateways {

    @GET("PaymentGateways/GetPaymentGatewaysForCompany?")
    Call<PaymentGateWayModel> getParmentgatewaysResponse(@Query("companyId") String companyId);

}
