/*
 * Models a beacon record parsed by Gson: Eddystone identifiers, signal readings, timestamps kept
 * as strings, an optional owning business and its attachments, plus a local bookmark flag that no
 * JSON name maps to. Given a Context, it chooses which attachment to show for the device language,
 * falls back to the physical web attachment, and can open that attachment's URL in a browser tab
 * from an Activity. Equality and hashing rest on the Eddystone UID alone. Instances travel between
 * components as Parcelables, written and read in one fixed field order.
 */
package co.ralrenor.models;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import co.ralrenor.RalreNorException;
import co.ralrenor.common.models.RalreNorModel;
import co.ralrenor.utils.Util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class NearBeacon extends RalreNorModel implements Parcelable {

    /**
     * The sole identity key, used by both equals and hashCode.
     */
    @Expose
    @SerializedName("eddystoneUID")
    private String eddystoneUID;
    @Expose
    @SerializedName("proximityID")
    private String proximityID;
    @Expose
    @SerializedName("eddystoneURL")
    private String eddystoneURL;
    @Expose
    @SerializedName("eddystoneInstance")
    private String eddystoneInstance;
    @Expose
    @SerializedName("eddystoneNamespace")
    private String eddystoneNamespace;
    @Expose
    @SerializedName("uuid")
    private String uuid;
    @Expose
    @SerializedName("advertisingInterval")
    private Double advertisingInterval;
    @Expose
    @SerializedName("txPower")
    private Integer txPower;
    @Expose
    @SerializedName("voltage")
    private Integer voltage;
    @Expose
    @SerializedName("temperature")
    private Integer temperature;
    @Expose
    @SerializedName("rssi")
    private Integer rssi;

    /**
     * Timestamps are kept as raw strings, and nothing here parses them.
     */
    @Expose
    @SerializedName("created")
    private String created;

    @Expose
    @SerializedName("updated")
    private String updated;
    @Expose
    @SerializedName("lastSeen")
    private String lastSeen;
    @Expose
    @SerializedName("attachmentsUpdated")
    private String attachmentsUpdated;

    /**
     * Nullable, so callers of getBusiness must check it before use.
     */
    @Expose
    @SerializedName("business")
    @Nullable
    private Business business;
    @Expose
    @SerializedName("attachments")
    private Attachments attachments;

    private boolean bookmarked;

    /**
     * A no-argument constructor lets Gson create instances and fill their fields by reflection.
     */
    NearBeacon() {

    }

    public String getEddystoneUID() {
        return eddystoneUID;
    }

    void setEddystoneUID(String eddystoneUID) {
        this.eddystoneUID = eddystoneUID;
    }

    /**
     * Package-private, like most accessors here; only the UID, URL, business, attachments and
     * bookmark accessors are public.
     */
    String getProximityID() {
        return proximityID;
    }

    void setProximityID(String proximityID) {
        this.proximityID = proximityID;
    }

    public String getEddystoneURL() {
        return eddystoneURL;
    }

    void setEddystoneURL(String eddystoneURL) {
        this.eddystoneURL = eddystoneURL;
    }

    String getEddystoneInstance() {
        return eddystoneInstance;
    }

    void setEddystoneInstance(String eddystoneInstance) {
        this.eddystoneInstance = eddystoneInstance;
    }

    String getEddystoneNamespace() {
        return eddystoneNamespace;
    }

    void setEddystoneNamespace(String eddystoneNamespace) {
        this.eddystoneNamespace = eddystoneNamespace;
    }

    String getUuid() {
        return uuid;
    }

    void setUuid(String uuid) {
        this.uuid = uuid;
    }

    Double getAdvertisingInterval() {
        return advertisingInterval;
    }

    void setAdvertisingInterval(Double advertisingInterval) {
        this.advertisingInterval = advertisingInterval;
    }

    Integer getTxPower() {
        return txPower;
    }

    void setTxPower(Integer txPower) {
        this.txPower = txPower;
    }

    Integer getVoltage() {
        return voltage;
    }

    void setVoltage(Integer voltage) {
        this.voltage = voltage;
    }

    Integer getTemperature() {
        return temperature;
    }

    void setTemperature(Integer temperature) {
        this.temperature = temperature;
    }

    Integer getRssi() {
        return rssi;
    }

    void setRssi(Integer rssi) {
        this.rssi = rssi;
    }

    String getCreated() {
        return created;
    }

    void setCreated(String created) {
        this.created = created;
    }

    String getUpdated() {
        return updated;
    }

    void setUpdated(String updated) {
        this.updated = updated;
    }

    String getLastSeen() {
        return lastSeen;
    }

    void setLastSeen(String lastSeen) {
        this.lastSeen = lastSeen;
    }

    String getAttachmentsUpdated() {
        return attachmentsUpdated;
    }

    void setAttachmentsUpdated(String attachmentsUpdated) {
        this.attachmentsUpdated = attachmentsUpdated;
    }

    public Business getBusiness() {
        return business;
    }

    void setBusiness(Business business) {
        this.business = business;
    }

    public Attachments getAttachments() {
        return attachments;
    }

    void setAttachments(Attachments attachments) {
        this.attachments = attachments;
    }

    public boolean isBookmarked() {
        return bookmarked;
    }

    /**
     * Public, unlike the other setters, so the bookmark state can be changed from outside the
     * package.
     */
    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    @Nullable
    public ProximityAttachment getAttachmentForCurrentLanguage(Context context) {
        // Takes the two-letter language code of the locale. For example, English gives "en", which
        // is then matched against the attachment languages. Needs non-null attachments.
        String currentLanguageCode = context.getResources().getConfiguration().locale.getLanguage();
        return getAttachments().getProximityApiAttachment(currentLanguageCode);
    }

    /**
     * Prefers the attachment for the device language when it is usable, and otherwise an active
     * physical web attachment. If neither qualifies, it returns whatever the language lookup gave,
     * which may be null or an unusable attachment. Example: locale "en", an "EN" attachment with
     * no title and an active physical web part gives the physical web part; with that part
     * inactive, it gives the untitled "EN" attachment.
     */
    @Nullable
    public BeaconAttachment getBestAvailableAttachment(Context context) {
        BeaconAttachment proximityApiAttachment = getAttachmentForCurrentLanguage(context);
        // The cast holds because the language lookup returns a ProximityAttachment or null, and
        // the null test runs first so null is never cast.
        if (proximityApiAttachment == null || !((ProximityAttachment) proximityApiAttachment).isUsable()) {
            // Needs non-null attachments, as the language lookup above does.
            PhysicalWeb physicalWeb = getAttachments().getPhysicalWebAttachment();
            if (physicalWeb != null && physicalWeb.isActive())
                proximityApiAttachment = physicalWeb;
        }

        return proximityApiAttachment;

    }

    /**
     * Opens the URL with no referrer data; the three-argument form lists the cases that throw.
     */
    public void launchUrl(Context context, BeaconAttachment attachment) {
        launchUrl(context, attachment, null);
    }

    /**
     * Throws RalreNorException when there is no URL to open or the context is not an Activity. Both
     * checks run before the browser is started.
     */
    public void launchUrl(Context context, BeaconAttachment attachment, HashMap<String, String> referrerInfo) {
        if (attachment == null || attachment.getUrl() == null)
            throw new RalreNorException("No URL associated with the provided attachment");

        if(!(context instanceof Activity))
            throw new RalreNorException("Must use activity context to start browser");

        // referrerInfo may be null here, as it is when called from the two-argument form.
        Util.startChromeTabs(context, attachment.getUrl(), true, referrerInfo);
    }

    /**
     * Compares Eddystone UIDs only, so any other field may differ. A null UID on either side makes
     * the result false, so a beacon lacking one never equals any beacon.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof NearBeacon) {
            NearBeacon beacon = (NearBeacon) obj;
            if (beacon.getEddystoneUID() != null && getEddystoneUID() != null)
                return beacon.getEddystoneUID().equals(getEddystoneUID());
        }

        return false;
    }

    @Override
    public int hashCode() {
        // A beacon without an Eddystone UID hashes to zero.
        return eddystoneUID != null ? eddystoneUID.hashCode() : 0;
    }

    /**
     * Strings are written directly, while each nullable number gets a presence byte first: 0 alone
     * for null, or 1 followed by the value. Example: a null txPower writes just 0, and a txPower
     * of -59 writes 1 then -59. The reading constructor must consume the same sequence, or every
     * later field is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eddystoneUID);
        dest.writeString(proximityID);
        dest.writeString(eddystoneURL);
        dest.writeString(eddystoneInstance);
        dest.writeString(eddystoneNamespace);
        dest.writeString(uuid);
        if (advertisingInterval == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(advertisingInterval);
        }
        if (txPower == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(txPower);
        }
        if (voltage == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(voltage);
        }
        if (temperature == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(temperature);
        }
        if (rssi == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(rssi);
        }
        dest.writeString(created);
        dest.writeString(updated);
        dest.writeString(lastSeen);
        dest.writeString(attachmentsUpdated);
        // Business and attachments are written through their own writeToParcel, and either may be
        // null.
        dest.writeParcelable(business, flags);
        dest.writeParcelable(attachments, flags);
        // The bookmark flag goes last as a single byte, 1 for true.
        dest.writeByte((byte) (bookmarked ? 1 : 0));
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a 0 presence byte restores null
     * without reading a value.
     */
    protected NearBeacon(Parcel in) {
        eddystoneUID = in.readString();
        proximityID = in.readString();
        eddystoneURL = in.readString();
        eddystoneInstance = in.readString();
        eddystoneNamespace = in.readString();
        uuid = in.readString();
        if (in.readByte() == 0) {
            advertisingInterval = null;
        } else {
            advertisingInterval = in.readDouble();
        }
        if (in.readByte() == 0) {
            txPower = null;
        } else {
            txPower = in.readInt();
        }
        if (in.readByte() == 0) {
            voltage = null;
        } else {
            voltage = in.readInt();
        }
        if (in.readByte() == 0) {
            temperature = null;
        } else {
            temperature = in.readInt();
        }
        if (in.readByte() == 0) {
            rssi = null;
        } else {
            rssi = in.readInt();
        }
        created = in.readString();
        updated = in.readString();
        lastSeen = in.readString();
        attachmentsUpdated = in.readString();
        // Each nested object is resolved with its own class loader, since the parcel stores its
        // class name.
        business = in.readParcelable(Business.class.getClassLoader());
        attachments = in.readParcelable(Attachments.class.getClassLoader());
        // Any nonzero byte reads as true.
        bookmarked = in.readByte() != 0;
    }

    public static final Creator<NearBeacon> CREATOR = new Creator<NearBeacon>() {
        @Override
        public NearBeacon createFromParcel(Parcel in) {
            return new NearBeacon(in);
        }

        @Override
        public NearBeacon[] newArray(int size) {
            return new NearBeacon[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getClassId() {
        return 704;
    }
}
