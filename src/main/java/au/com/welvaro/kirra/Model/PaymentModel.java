/*
 * Plain holder of a payment's transaction fields plus lists of ticket-type and user details; all
 * fields are public and set directly, with no checks.
 */
package au.com.welvaro.kirra.Model;

import java.util.ArrayList;
import java.util.List;

public class PaymentModel {

    public String transactionId;
    public String transactionDate;
    public String totalCost;
    public String companyEventId;
    public String paymentGatewayId;
    public String userId;


    public String companyId;
    public String transactionStatus;

    public ArrayList<ticketTypeDetails> ticketTypeDetails;
    public List<userDetails> userDetails;


}
