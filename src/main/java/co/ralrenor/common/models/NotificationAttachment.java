/*
 * Abstract Parcelable model for a notification attachment, holding title, description, icon URL,
 * an optional active flag and a URL that Gson maps from JSON, while subclasses supply the getters
 * and setters. The Parcel constructor and writeToParcel must use the same field order, and two
 * hash methods combine the text fields.
 */
package co.ralrenor.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public abstract class NotificationAttachment extends RalreNorModel implements Parcelable {
    @SuppressWarnings("WeakerAccess")
    public abstract String getDescription();

    @SuppressWarnings("WeakerAccess")
    public abstract String getTitle();

    @SuppressWarnings("WeakerAccess")
    public abstract String getIconURL();

    @SuppressWarnings("WeakerAccess")
    public abstract String getUrl();

    @ClassType
    @Override
    public int getClassId() {
        return ClassType.BEACON_ATTACHMENT;
    }

    @SerializedName("description")
    @Expose
    protected String description;
    @SerializedName("title")
    @Expose
    protected String title;
    @SerializedName("iconURL")
    @Expose
    protected String iconURL;
    @SuppressWarnings("WeakerAccess")
    @SerializedName("active")
    @Expose
    protected Boolean active;

    @SuppressWarnings("WeakerAccess")
    public abstract boolean isActive();

    /**
     * Filled from the JSON key finalURL rather than url.
     */
    @SerializedName("finalURL")
    @Expose
    protected String url;

    @SuppressWarnings("unused")
    protected NotificationAttachment() {
    }

    @SuppressWarnings("unused")
    protected abstract void setDescription(String description);

    @SuppressWarnings("unused")
    protected abstract void setTitle(String title);

    @SuppressWarnings("unused")
    protected abstract void setIconURL(String iconURL);

    @SuppressWarnings("unused")
    protected abstract void setActive(Boolean active);

    @SuppressWarnings("unused")
    protected abstract void setUrl(String url);

    @SuppressWarnings("WeakerAccess")
    protected NotificationAttachment(Parcel in) {
        this.title = in.readString();
        this.description = in.readString();
        this.iconURL = in.readString();
        byte activeVal = in.readByte();
        // Byte 0 restores null and 1 restores true; any other value, such as the 2 written for
        // false, gives false.
        this.active = activeVal == 0 ? null : activeVal == 1;
        this.url = in.readString();
    }

    /**
     * The order title, description, iconURL, active byte, url must match the Parcel constructor;
     * swapping any two strings would put them into the wrong fields when read back.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeString(this.iconURL);
        parcel.writeByte((byte) (active == null ? 0 : active ? 1 : 2));
        parcel.writeString(this.url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sums the hashes of the non-null text fields and ignores active and url. Because addition
     * ignores order, title "a" (97) with description "b" (98) and the reverse both give 195.
     */
    @Override
    public int hashCode() {
        int hashCode = 0;
        if (this.title != null)
            hashCode += this.title.hashCode();
        if (this.description != null)
            hashCode += this.description.hashCode();
        if (this.iconURL != null)
            hashCode += this.iconURL.hashCode();
        return hashCode;
    }

    /**
     * Like hashCode but without iconURL, so attachments that differ only in icon share this value.
     */
    @SuppressWarnings("WeakerAccess")
    public int notificationHashCode() {
        int hashCode = 0;
        if (this.title != null)
            hashCode += this.title.hashCode();
        if (this.description != null)
            hashCode += this.description.hashCode();
        return hashCode;
    }

}
