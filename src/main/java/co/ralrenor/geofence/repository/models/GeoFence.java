/*
 * Holds one geofence as read from JSON by Gson and passed between Android components as a
 * Parcelable. Coordinates are kept as strings and parsed on demand. The Parcel constructor and
 * writeToParcel mirror each other field by field.
 */
package co.ralrenor.geofence.repository.models;

import android.os.Parcel;
import android.os.Parcelable;

import co.ralrenor.common.models.RalreNorModel;
import co.ralrenor.geofence.GeoAttachment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeoFence extends RalreNorModel implements Parcelable  {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("organization")
    private int organization;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("latitude")
    private String latitude;

    @Expose
    @SerializedName("longitude")
    private String longitude;

    @Expose
    @SerializedName("radius")
    private int radius;

    @Expose
    @SerializedName("created")
    private String created;

    @Expose
    @SerializedName("updated")
    private String updated;

    @Expose
    @SerializedName("attachment")
    private GeoAttachment attachment;

    public GeoFence() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or reordering a field in
     * one place without the other misaligns every later read.
     */
    protected GeoFence(Parcel in) {
        id = in.readInt();
        organization = in.readInt();
        name = in.readString();
        url = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        radius = in.readInt();
        created = in.readString();
        updated = in.readString();
        // Uses GeoAttachment's class loader so the nested Parcelable can be recreated. The result
        // is null when writeToParcel wrote a null attachment.
        attachment = in.readParcelable(GeoAttachment.class.getClassLoader());
    }

    @Override
    public int getClassId() {
        return 708;
    }

    public int getId() {
        return id;
    }

    /**
     * Parses the stored string on each call, so a latitude of "52.5" gives 52.5, while a null or
     * non-numeric value throws.
     */
    public double getLat() {
        return Double.parseDouble(latitude);
    }

    /**
     * Same parsing and failure rules as getLat, applied to longitude.
     */
    public double getLng() {
        return Double.parseDouble(longitude);
    }

    public int getRadius() {
        return radius;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getOrganization() {
        return organization;
    }

    public GeoAttachment getAttachment() {
        return attachment;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(organization);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeInt(radius);
        dest.writeString(created);
        dest.writeString(updated);
        dest.writeParcelable(attachment, flags);
    }

    public static final Parcelable.Creator<GeoFence> CREATOR = new Parcelable.Creator<GeoFence>() {
        @Override
        public GeoFence createFromParcel(Parcel in) {
            return new GeoFence(in);
        }

        @Override
        public GeoFence[] newArray(int size) {
            return new GeoFence[size];
        }
    };
}
