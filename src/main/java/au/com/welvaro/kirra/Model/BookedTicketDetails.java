/*
 * Holds one booked ticket as Gson reads it from JSON. Gson fills each private field by reflection
 * under the key named in its @SerializedName. There are only getters, so the object does not
 * change after parsing. A key missing from the JSON leaves its field null, so any getter here can
 * return null.
 */
package au.com.welvaro.kirra.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One booked ticket in the "data" list of Tickets (CompanyTicketTransaction/GetBookedTicketDetails).
 * Dates, counts and amounts stay Strings as sent.
 */
public class BookedTicketDetails {

    @SerializedName("eventName")
    @Expose
    private String eventName;
    @SerializedName("venueName")
    @Expose
    private String venueName;
    @SerializedName("eventDate")
    @Expose
    private String eventDate;
    @SerializedName("eventImage")
    @Expose
    private String eventImage;
    @SerializedName("noOfTickets")
    @Expose
    private String noOfTickets;
    /**
     * The JSON key starts with a lowercase q, and the getter keeps that casing as getqRCodePath.
     * The Java name can be renamed freely, but changing the annotation string stops the value from
     * being read.
     */
    @SerializedName("qRCodePath")
    @Expose
    private String qRCodePath;
    @SerializedName("currencyCode")
    @Expose
    private String currencyCode;
    @SerializedName("amount")
    @Expose
    private String amount;

    public String getEventName() {
        return eventName;
    }

    public String getVenueName() {
        return venueName;
    }

    public String getEventDate() {
        return eventDate;
    }

    public String getEventImage() {
        return eventImage;
    }

    public String getNoOfTickets() {
        return noOfTickets;
    }

    public String getqRCodePath() {
        return qRCodePath;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getAmount() {
        return amount;
    }
}
