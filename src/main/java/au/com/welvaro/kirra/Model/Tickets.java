/*
 * Gson model for the booked-tickets response. It holds a status, a status code and a message, all
 * as strings, plus the list of booked tickets. The getters and setters only read and write these
 * fields.
 */
package au.com.welvaro.kirra.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Tickets {
    @SerializedName("status")
    @Expose
    private String Status;
    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The server's JSON key "data" fills this list, so the Java field name can change freely while
     * the annotation value must stay "data".
     */
    @SerializedName("data")
    @Expose
    private List<BookedTicketDetails> getbookedtickets;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<BookedTicketDetails> getGetbookedtickets() {
        return getbookedtickets;
    }

    public void setGetbookedtickets(List<BookedTicketDetails> getbookedtickets) {
        this.getbookedtickets = getbookedtickets;
    }
}
