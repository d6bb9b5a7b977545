/*
 * Represents one Eddystone beacon for the deprecated listener path. It is either filled by Gson
 * from the JSON keys named in the SerializedName annotations or built from a scanned Beacon.
 * Equality and hashing use only the Eddystone UID, so two readings of the same beacon count as one
 * in sets and caches. launchUrl opens the server-supplied notification URL when one exists, and
 * otherwise the beacon's own URL.
 */
package co.ralrenor;

import android.app.Activity;
import android.content.Context;

import co.ralrenor.common.models.RalreNorModel;
import co.ralrenor.utils.Util;

import com.google.gson.annotations.SerializedName;
import com.zensadex.beaconstac.scanner.Beacon;

import java.util.Date;
import java.util.HashMap;

/**
 * Used only by the deprecated RalreNorListener path. getClassId returns -1 for this model.
 */
@Deprecated
public class RalreNorBeacon extends RalreNorModel {

    @Override
    public int getClassId() {
        return -1;
    }

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("eddystoneURL")
    private String eddystoneURL;

    @SerializedName("eddystoneInstance")
    private String eddystoneInstance;

    @SerializedName("eddystoneNamespace")
    private String eddystoneNamespace;

    @SerializedName("eddystoneUID")
    private String eddystoneUID;

    @SerializedName("txPower")
    private String txPower;

    @SerializedName("rssi")
    private String rssi;

    /**
     * The JSON key "physicalWeb" maps to the nested Notification object; beacons built from a scan
     * leave it null.
     */
    @SerializedName("physicalWeb")
    private Notification notification;

    @SerializedName("temperature")
    private String temperature;

    @SerializedName("advertisingInterval")
    private String advertisingInterval;

    @SerializedName("voltage")
    private String voltage;


    public RalreNorBeacon() {

    }

    public RalreNorBeacon(Beacon beacon) {
        // Beacons that do not advertise Eddystone are rejected before any field is set.
        if(!beacon.isEddystone()){
            throw new IllegalArgumentException(beacon.getDeviceAddress() + " does not support Eddystone");
        }

        uuid = beacon.getUuidString();
        eddystoneInstance = beacon.getInstance();
        eddystoneNamespace = beacon.getNamespace();
        // The UID is the namespace followed by the instance, and stays null if either part is
        // missing; equals then returns false for that beacon.
        if (eddystoneInstance != null && eddystoneNamespace != null)
            eddystoneUID = eddystoneNamespace + eddystoneInstance;

        // Numeric readings are stored as strings, the same form the JSON fields use.
        txPower = String.valueOf(beacon.getEddyStoneTxPower());
        rssi = String.valueOf(beacon.getRssi());
        temperature = String.valueOf(beacon.getTemperature());
        advertisingInterval = String.valueOf(beacon.getTransmissionInterval());

        voltage = String.valueOf(beacon.getBatteryPercentage() * 30);

        eddystoneURL = beacon.getUrl();
    }

    public Notification getNotification() {
        return notification;
    }

    public String getEddystoneUID() {
        return eddystoneUID;
    }

    /**
     * Parses the stored string; a null or non-numeric value yields 0.
     */
    public int getRssi() {
        int val = 0;
        try {
            val = Integer.parseInt(rssi);
        } catch (NumberFormatException e) {
            e.getMessage();
        }
        return val;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RalreNorBeacon) {
            RalreNorBeacon temp = (RalreNorBeacon) o;
            if (temp.getEddystoneUID() == null || getEddystoneUID() == null)
                 return false;
            return temp.getEddystoneUID().equals(this.getEddystoneUID());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only eddystoneUID, with 0 for a null UID.
        return eddystoneUID == null ? 0 : eddystoneUID.hashCode();
    }

    public void launchUrl(Context context) {
        launchUrl(context, null);
    }

    public void launchUrl(Context context, HashMap<String, String> customQueryParams) {
        // Checks the runtime class, so an application or service context throws before anything is
        // opened.
        if (!Activity.class.isAssignableFrom(context.getClass())) {
            throw new RalreNorException("Must use activity context to start browser");
        }

        // customQueryParams may be null, which is what the one-argument overload passes.
        Util.startChromeTabs(context, getNotification() != null ? getNotification().getEddystoneURL() : eddystoneURL, true, customQueryParams);
    }

    /**
     * Server-supplied content for a beacon; getUpdated parses the stored ISO string again on each
     * call.
     */
    public class Notification {

        @SerializedName("active")
        private Boolean active;

        @SerializedName("updated")
        private String updated;

        @SerializedName("title")
        private String title;

        @SerializedName("description")
        private String description;

        @SerializedName("eddystoneURL")
        private String eddystoneURL;

        @SerializedName("icon")
        private String icon;


        public String getEddystoneURL() {
            return eddystoneURL;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public Boolean isActive() {
            return active;
        }

        public Date getUpdated() {
            return Util.IsoToDate(updated);
        }

        public String getDescription() {
            return description;
        }

    }
}
