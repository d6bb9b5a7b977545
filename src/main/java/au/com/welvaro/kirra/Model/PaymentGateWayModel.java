/*
 * Unwraps the gateways reply. status and message describe the call, and the "data" array is read
 * into PaymentTypes elements under the field paymentTypes. getPaymentTypes returns that list, or
 * null when data is absent.
 */
package au.com.welvaro.kirra.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of PaymentGateways/GetPaymentGatewaysForCompany: the company's gateways under "data".
 */
public class PaymentGateWayModel {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<PaymentTypes> paymentTypes;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<PaymentTypes> getPaymentTypes() {
        return paymentTypes;
    }
}
