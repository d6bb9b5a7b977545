/*
 * Gson-mapped response envelope holding a message, status, status code, a loosely typed data
 * payload, a payment id and several monetary totals. Every amount is kept as the raw string from
 * the JSON and is never parsed here.
 */
package au.com.welvaro.kirra.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommonResponseModel {

    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The Java field is capitalised, but the JSON key stays "status" because of the annotation.
     */
    @SerializedName("status")
    @Expose
    private String Status;
    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    /**
     * Declared as Object, so Gson fills it with a generic tree by default: a map for a JSON
     * object, a list for an array, a Double for a number. Callers must check the runtime type
     * before casting.
     */
    @SerializedName("data")
    @Expose
    private Object data;
    @SerializedName("paymentId")
    private String paymentId;

    @SerializedName("totalOrderDetailsAmount")
    @Expose
    private String totalOrderDetailsAmount;

    @SerializedName("totalGSTAmount")
    @Expose
    private String totalGSTAmount;
    @SerializedName("totalShippingAmount")
    @Expose
    private String totalShippingAmount;
    @SerializedName("totalAmount")
    @Expose
    private String totalAmount;
    @SerializedName("categoryAmount")
    @Expose
    private String categoryAmount;


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public Object getData() {
        return data;
    }

    /**
     * Accepts only a String, while getData returns whatever Gson stored, so a value read back may
     * not be a String.
     */
    public void setData(String data) {
        this.data = data;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getTotalOrderDetailsAmount() {
        return totalOrderDetailsAmount;
    }

    public void setTotalOrderDetailsAmount(String totalOrderDetailsAmount) {
        this.totalOrderDetailsAmount = totalOrderDetailsAmount;
    }

    public String getTotalGSTAmount() {
        return totalGSTAmount;
    }

    public void setTotalGSTAmount(String totalGSTAmount) {
        this.totalGSTAmount = totalGSTAmount;
    }

    public String getTotalShippingAmount() {
        return totalShippingAmount;
    }

    public void setTotalShippingAmount(String totalShippingAmount) {
        this.totalShippingAmount = totalShippingAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getCategoryAmount() {
        return categoryAmount;
    }

    public void setCategoryAmount(String categoryAmount) {
        this.categoryAmount = categoryAmount;
    }
}
