/*
 * Models a business as received through Gson and passed between components as a Parcelable.
 * Identity rests only on the place ID: equals and hashCode both use it, so two instances with the
 * same ID but different names or colors count as equal. The stored color is a hex code without a
 * leading mark, and getColor turns it into an Android color int each time it is asked.
 */
package co.ralrenor.models;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;

import co.ralrenor.common.models.RalreNorModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Business extends RalreNorModel implements Parcelable {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("googlePlaceID")
    private String googlePlaceID;

    @Expose
    @SerializedName("iconURL")
    private String iconURL;

    @Expose
    @SerializedName("coverURL")
    private String coverURL;

    @Expose
    @SerializedName("color")
    private String color;

    Business() {
    }

    /**
     * Builds an instance carrying only a place ID, which is enough for equals and hashCode to
     * work.
     */
    public Business(String googlePlaceID) {
        setGooglePlaceID(googlePlaceID);
    }

    public String getName() {
        return name;
    }

    void setName(String name) {
        this.name = name;
    }

    public String getGooglePlaceID() {
        return googlePlaceID;
    }

    protected void setGooglePlaceID(String googlePlacesID) {
        this.googlePlaceID = googlePlacesID;
    }

    public String getIconURL() {
        return iconURL;
    }

    void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }

    public String getCoverURL() {
        return coverURL;
    }

    void setCoverURL(String coverURL) {
        this.coverURL = coverURL;
    }

    public String getColorCode() {
        return color;
    }

    void setColorCode(String color) {
        this.color = color;
    }

    @ColorInt
    public int getColor() {
        // A missing color falls back to white, and below an unparseable one does too, rather than
        // throwing.
        if (color == null)
            return Color.WHITE;

        try {
            // Prefixes "#" before parsing, so "FF5722" becomes "#FF5722". A stored value that
            // already starts with "#" yields "##..." and ends up white through the catch.
            return Color.parseColor(String.format("%1$s%2$s", "#", color));
        } catch (Exception e) {
            return Color.WHITE;
        }
    }

    @Override
    public int hashCode() {
        // Needs a non-null place ID. Only the place ID is used, matching equals.
        return getGooglePlaceID().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Business) {
            Business business = (Business) obj;
            // If either place ID is null the objects never compare equal, even when both are null.
            if (business.getGooglePlaceID() != null && getGooglePlaceID() != null)
                return business.getGooglePlaceID().equals(getGooglePlaceID());
        }

        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the reading constructor field for field, so adding a field means
        // changing both.
        dest.writeString(name);
        dest.writeString(googlePlaceID);
        dest.writeString(iconURL);
        dest.writeString(coverURL);
        dest.writeString(color);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected Business(Parcel in) {
        name = in.readString();
        googlePlaceID = in.readString();
        iconURL = in.readString();
        coverURL = in.readString();
        color = in.readString();
    }

    @Override
    public int getClassId() {
        return 703;
    }

    public static final Creator<Business> CREATOR = new Creator<Business>() {
        @Override
        public Business createFromParcel(Parcel in) {
            return new Business(in);
        }

        @Override
        public Business[] newArray(int size) {
            return new Business[size];
        }
    };
}
