/*
 * Serves as both the events reply envelope and each event inside data. The outer object carries
 * status and message. Each element carries the event's id, name, description, venue, start and end
 * times, image, booking flag and coordinates. Every value is kept as the text Gson reads, and any
 * key that is missing leaves null. Callers must convert and null-check before use.
 */
package au.com.welvaro.kirra.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of CompanyEvents/GetAllCompanyEventsByCompanyId, and one event inside its "data" list.
 * isBookingEnabled, latitude and longitude stay Strings ("true", "-33.86") as the screens pass them on.
 */
public class EventsModel {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<EventsModel> data;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("venueName")
    @Expose
    private String venueName;
    /**
     * Start and end times are stored exactly as sent, and no format is checked here. Any date
     * parsing, and its failures, happen in the caller.
     */
    @SerializedName("startDateTime")
    @Expose
    private String startDateTime;
    @SerializedName("endDateTime")
    @Expose
    private String endDateTime;
    @SerializedName("imageIcon")
    @Expose
    private String imageIcon;
    /**
     * Gson's String adapter turns a JSON boolean true into the text "true". Callers therefore test
     * "true".equals(getIsBookingEnabled()) rather than a boolean, which also handles null.
     */
    @SerializedName("isBookingEnabled")
    @Expose
    private String isBookingEnabled;
    /**
     * Double.parseDouble on these values throws NumberFormatException for malformed text and
     * NullPointerException for null. A caller that needs a number must guard both cases; for
     * example "-33.86" parses to -33.86.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<EventsModel> getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getVenueName() {
        return venueName;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public String getImageIcon() {
        return imageIcon;
    }

    public String getIsBookingEnabled() {
        return isBookingEnabled;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
