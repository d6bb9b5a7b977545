/*
 * Serves as both the contact reply envelope and each set of contact details in data. The outer
 * object carries status and message. Each element carries address lines, city, state, country,
 * phone, website and coordinates, all as text. A key missing from the JSON leaves its field null,
 * which callers must allow for when they build addresses or map positions.
 */
package au.com.welvaro.kirra.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of ContactUs/GetContactUsByCompanyId, and one set of contact details inside its "data" list.
 * Latitude and longitude stay Strings; the caller parses them.
 */
public class UserContactModel {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<UserContactModel> data;
    /**
     * An address part left null by a missing key prints as "null" when joined with +. A caller
     * building an address line should skip null parts.
     */
    @SerializedName("address1")
    @Expose
    private String address1;
    @SerializedName("address2")
    @Expose
    private String address2;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("website")
    @Expose
    private String website;
    /**
     * Double.parseDouble throws NumberFormatException on malformed text and NullPointerException
     * on null, so a caller building a map position should check both. For example, "-33.86" parses
     * to -33.86.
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

    public List<UserContactModel> getData() {
        return data;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public String getPhone() {
        return phone;
    }

    public String getWebsite() {
        return website;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
