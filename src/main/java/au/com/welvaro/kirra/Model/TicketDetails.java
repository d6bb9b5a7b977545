/*
 * Holds ticket data in one of three shapes, chosen by constructor. The first is a ticket type with
 * id, name, code, title, counts, available quantity, unit cost, currency, description and a view
 * value. The second is a contact with name, mobile number and email. The third is a container of
 * two TicketDetails lists, one of tickets and one of user details. Each constructor sets only its
 * own fields and leaves the rest null or 0; setters change single fields afterwards.
 */
package au.com.welvaro.kirra.Model;

import java.util.List;

public class TicketDetails {
    private String id;
    public String name;
    private String code;
    private String Name;
    private String Title;
    /**
     * ticketCount, maxcount and totaltickets are plain ints, so unset ones read 0; no constructor
     * sets totaltickets, only setTotaltickets does.
     */
    private int ticketCount;
    private int maxcount;
    private int totaltickets;
    /**
     * Boxed Double: null unless a constructor or setter supplies a value, and unboxing null in
     * arithmetic throws NullPointerException.
     */
    private Double availableQuanity;
    private Double individualCost;
    private String Currency;
    private String ticketdesc;
    private String view;
    private String MobileNo;
private String Email;
    /**
     * Container form: keeps the given lists as they are, without copying, and leaves every other
     * field null or 0.
     */
    public TicketDetails(List<TicketDetails> ticketDetails, List<TicketDetails> userDetails) {
        this.ticketDetails = ticketDetails;
        UserDetails = userDetails;
    }

    /**
     * Contact form: sets only name, MobileNo and Email.
     */
    public TicketDetails(String name, String mobileNo, String email) {
        this.name = name;
        MobileNo = mobileNo;
        Email = email;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getCurrency() {
        return Currency;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    private List<TicketDetails> ticketDetails;
    private List<TicketDetails> UserDetails;





    /**
     * maxcount comes before ticketCount in the argument list, so the limit goes fifth and the
     * current count sixth; for example (..., 10, 2, ...) gives maxcount 10 and ticketCount 2.
     */
    public TicketDetails(String id, String name, String code, String title, int maxcount, int ticketCount, Double availableQt, Double individualCost,String CurrencyCode,String ticketdesc,String view) {
        this.id = id;
        this.name = name;
        this.code = code;
        Title=title;
        this.maxcount=maxcount;
        this.ticketCount=ticketCount;
        this.availableQuanity=availableQt;
        this.individualCost=individualCost;
        this.Currency=CurrencyCode;
        this.ticketdesc=ticketdesc;
        this.view=view;

    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the lower-case name field, which the ticket-type and contact constructors set and
     * the container constructor leaves null.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getTicketCount() {
        return ticketCount;
    }

    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }

    public int getMaxcount() {
        return maxcount;
    }

    public void setMaxcount(int maxcount) {
        this.maxcount = maxcount;
    }

    public Double getAvailableQuanity() {
        return availableQuanity;
    }

    public void setAvailableQuanity(Double availableQuanity) {
        this.availableQuanity = availableQuanity;
    }

    public Double getIndividualCost() {
        return individualCost;
    }

    public void setIndividualCost(Double individualCost) {
        this.individualCost = individualCost;
    }

    public String getTicketdesc() {
        return ticketdesc;
    }

    public void setTicketdesc(String ticketdesc) {
        this.ticketdesc = ticketdesc;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this object.
     */
    public List<TicketDetails> getTicketDetails() {
        return ticketDetails;
    }

    public void setTicketDetails(List<TicketDetails> ticketDetails) {
        this.ticketDetails = ticketDetails;
    }

    public List<TicketDetails> getUserDetails() {
        return UserDetails;
    }

    public void setUserDetails(List<TicketDetails> userDetails) {
        UserDetails = userDetails;
    }

    public int getTotaltickets() {
        return totaltickets;
    }

    public void setTotaltickets(int totaltickets) {
        this.totaltickets = totaltickets;
    }
}
