/*
 * Payment record that Stripepay fills in full, with order id and amount kept as strings.
 */
package au.com.welvaro.kirra.Model;

public class Updatepayment {
    public String paymentGatewayId;
    public String transactionId;
    public String companyId;
    public String userId;
    public String orderId;
    public String amount;

}
