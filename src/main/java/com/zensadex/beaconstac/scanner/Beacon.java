package com.zensadex.beaconstac.scanner;

import android.bluetooth.le.ScanRecord;
import android.os.ParcelUuid;
import android.os.SystemClock;

import com.zensadex.beaconstac.scanner.filters.SignalFilter;
import com.zensadex.beaconstac.scanner.utils.IBeaconParser;

/**
 * One seen device, keyed by its address. An Eddystone device sends UID, URL and TLM frames in
 * turn, and each frame fills in its part; an iBeacon gives its UUID and tx power.
 */
public class Beacon {

    static final ParcelUuid EDDYSTONE_SERVICE_UUID = ParcelUuid.fromString("0000FEAA-0000-1000-8000-00805F9B34FB");

    private static final int FRAME_UID = 0x00;
    private static final int FRAME_URL = 0x10;
    private static final int FRAME_TLM = 0x20;
    private static final String[] URL_SCHEMES = {"http://www.", "https://www.", "http://", "https://"};
    private static final String[] URL_EXPANSIONS = {".com/", ".org/", ".edu/", ".net/", ".info/", ".biz/",
            ".gov/", ".com", ".org", ".edu", ".net", ".info", ".biz", ".gov"};

    private final String deviceAddress;
    private final SignalFilter signalFilter;
    private boolean eddystone;
    private String namespace;
    private String instance;
    private String url;
    private String uuidString;
    private int txPower;
    private double temperature;
    private int batteryVoltage;
    private long transmissionInterval;
    private long lastSeen = -1;

    Beacon(String deviceAddress, SignalFilter signalFilter) {
        this.deviceAddress = deviceAddress;
        this.signalFilter = signalFilter;
    }

    /**
     * Reads one advertisement of this device. False (and nothing kept) when it is neither an
     * Eddystone frame this parser knows nor an iBeacon.
     */
    boolean update(ScanRecord scanRecord, int rssi) {
        byte[] frame = scanRecord.getServiceData(EDDYSTONE_SERVICE_UUID);
        byte[] bytes = scanRecord.getBytes();
        boolean parsed;
        if (frame != null) {
            parsed = parseEddystone(frame);
        } else if (bytes != null && bytes.length > 29 && IBeaconParser.isBeacon(bytes)) {
            uuidString = IBeaconParser.getUUID(bytes).toString();
            txPower = IBeaconParser.getTxPower(bytes);
            parsed = true;
        } else {
            parsed = false;
        }
        if (!parsed) {
            return false;
        }
        long now = SystemClock.elapsedRealtime();
        if (lastSeen >= 0) {
            transmissionInterval = now - lastSeen;
        }
        lastSeen = now;
        signalFilter.onRange(rssi);
        return true;
    }

    private boolean parseEddystone(byte[] frame) {
        if (frame.length < 2) {
            return false;
        }
        int frameType = frame[0] & 0xff;
        if (frameType == FRAME_UID && frame.length >= 18) {
            txPower = frame[1];
            namespace = toHex(frame, 2, 10);
            instance = toHex(frame, 12, 6);
            String uid = namespace + instance;
            uuidString = uid.substring(0, 8) + "-" + uid.substring(8, 12) + "-" + uid.substring(12, 16)
                    + "-" + uid.substring(16, 20) + "-" + uid.substring(20);
        } else if (frameType == FRAME_URL && frame.length >= 3) {
            String decoded = decodeUrl(frame);
            if (decoded == null) {
                return false;
            }
            txPower = frame[1];
            url = decoded;
        } else if (frameType == FRAME_TLM && frame.length >= 14 && frame[1] == 0) {
            batteryVoltage = ((frame[2] & 0xff) << 8) | (frame[3] & 0xff);
            int rawTemperature = ((frame[4] & 0xff) << 8) | (frame[5] & 0xff);
            // 0x8000 means the beacon has no sensor; otherwise signed 8.8 fixed point.
            if (rawTemperature != 0x8000) {
                temperature = ((short) rawTemperature) / 256.0;
            }
        } else {
            return false;
        }
        eddystone = true;
        return true;
    }

    private static String decodeUrl(byte[] frame) {
        int scheme = frame[2] & 0xff;
        if (scheme >= URL_SCHEMES.length) {
            return null;
        }
        StringBuilder builder = new StringBuilder(URL_SCHEMES[scheme]);
        for (int i = 3; i < frame.length; i++) {
            int b = frame[i] & 0xff;
            if (b < URL_EXPANSIONS.length) {
                builder.append(URL_EXPANSIONS[b]);
            } else if (b > 0x20 && b < 0x7f) {
                builder.append((char) b);
            }
        }
        return builder.toString();
    }

    private static String toHex(byte[] bytes, int offset, int length) {
        StringBuilder builder = new StringBuilder(length * 2);
        for (int i = offset; i < offset + length; i++) {
            builder.append(String.format("%02x", bytes[i] & 0xff));
        }
        return builder.toString();
    }

    void onOutOfRange() {
        signalFilter.onOutOfRange();
    }

    public boolean isEddystone() {
        return eddystone;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getInstance() {
        return instance;
    }

    public String getUrl() {
        return url;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    /**
     * The iBeacon proximity UUID, or for Eddystone the 16-byte namespace and instance in UUID form.
     */
    public String getUuidString() {
        return uuidString;
    }

    /**
     * Calibrated tx power: at 0 m from an Eddystone UID/URL frame, at 1 m for an iBeacon.
     */
    public int getEddyStoneTxPower() {
        return txPower;
    }

    /**
     * The RSSI through this beacon's signal filter.
     */
    public int getRssi() {
        return signalFilter.calculateRSSI();
    }

    /**
     * Degrees Celsius from the last TLM frame, 0 without one.
     */
    public double getTemperature() {
        return temperature;
    }

    /**
     * From the TLM battery voltage, 3000 mV and above being 100.
     */
    public int getBatteryPercentage() {
        return Math.min(100, batteryVoltage / 30);
    }

    /**
     * Milliseconds between the last two advertisements received.
     */
    public long getTransmissionInterval() {
        return transmissionInterval;
    }

    public boolean isOutOfRange(long outOfRangeMillis) {
        return SystemClock.elapsedRealtime() - lastSeen > outOfRangeMillis;
    }
}
