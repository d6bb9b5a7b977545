/*
 * Holds a geofence attachment's active flag, title, description, icon URL and URL in fields
 * inherited from NotificationAttachment, with public getters and protected setters. Reading from a
 * Parcel is left wholly to the superclass constructor, and CREATOR hands each Parcel to it.
 */
package co.ralrenor.geofence;

import android.os.Parcel;

import co.ralrenor.common.models.NotificationAttachment;

/**
 * The attachment of a geofence, sent by the server inside the fence's "attachment" object. Its URL
 * is the "finalURL" field.
 */
public class GeoAttachment extends NotificationAttachment {

    /**
     * Package-private, so only code in this package can build an empty instance; every field keeps
     * its default until a protected setter is called.
     */
    GeoAttachment() {
    }

    protected GeoAttachment(Parcel in) {
        super(in);
    }

    /**
     * A missing "active" flag counts as inactive.
     */
    @Override
    public boolean isActive() {
        // Unboxes only after the null check, because unboxing a null Boolean would throw
        // NullPointerException.
        return active != null && active;
    }

    @Override
    protected void setActive(Boolean active) {
        this.active = active;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    protected void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    protected void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String getIconURL() {
        return iconURL;
    }

    @Override
    protected void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    protected void setUrl(String url) {
        this.url = url;
    }

    /**
     * Parcelable factory found by the name CREATOR; newArray only allocates, leaving every slot
     * null.
     */
    public static final Creator<GeoAttachment> CREATOR = new Creator<GeoAttachment>() {
        @Override
        public GeoAttachment createFromParcel(Parcel in) {
            return new GeoAttachment(in);
        }

        @Override
        public GeoAttachment[] newArray(int size) {
            return new GeoAttachment[size];
        }
    };
}
