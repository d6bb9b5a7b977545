/*
 * Record of one location that is built only through its constructor and has no setters. The
 * constructor takes all eighteen values, in a fixed order, as text. Only nine of them have
 * getters: id, name, the address parts, phone and website.
 */
package au.com.welvaro.kirra.Model;

/**
 * One company location, built by LocationsList from the "location_list" array of
 * Location/GetLocationByCompanyId. Every value is kept as the text read from the JSON.
 */
public class Locations {
    private String id, companyId, name, address1, address2, city, state, country, phone, website,
            isActive, latitude, longitude, createdBy, createdOn, updatedBy, updatedOn, version;

    /**
     * All parameters are Strings and positional. A caller that swaps two of them, such as latitude
     * and longitude or address1 and address2, still compiles but stores them in the wrong fields.
     * Nulls are stored as given.
     */
    public Locations(String id, String companyId, String name, String address1, String address2, String city,
                     String state, String country, String phone, String website, String isActive,
                     String latitude, String longitude, String createdBy, String createdOn,
                     String updatedBy, String updatedOn, String version) {
        this.id = id;
        this.companyId = companyId;
        this.name = name;
        this.address1 = address1;
        this.address2 = address2;
        this.city = city;
        this.state = state;
        this.country = country;
        this.phone = phone;
        this.website = website;
        this.isActive = isActive;
        this.latitude = latitude;
        this.longitude = longitude;
        this.createdBy = createdBy;
        this.createdOn = createdOn;
        this.updatedBy = updatedBy;
        this.updatedOn = updatedOn;
        this.version = version;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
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
}
