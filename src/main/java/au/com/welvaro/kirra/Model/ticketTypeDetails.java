/*
 * Pairs a company ticket type id with its per-ticket cost, kept as a string, and a seat count, all
 * set once by the constructor.
 */
package au.com.welvaro.kirra.Model;

public class ticketTypeDetails
{
    public String companyTicketTypeId;
    public String individualTicketTypeCost;
    public int numberOfSeats;
    public ticketTypeDetails(String companyTicketTypeId,String individualTicketTypeCost,int numberOfSeats){
        this.companyTicketTypeId=companyTicketTypeId;
        this.individualTicketTypeCost=individualTicketTypeCost;
        this.numberOfSeats=numberOfSeats;
    }
}
