/*
 * Extracts iBeacon fields from a raw advertisement record by finding a fixed four-byte prefix and
 * reading at fixed offsets after it: the 16-byte UUID at +4, the major value at +20 and the minor
 * value at +22. getBeaconID checks the record with isBeacon before combining the three fields, and
 * the individual getters need a record that passes that check. calculateDistance turns a reference
 * power and a reading into an estimated distance rounded to two decimals.
 */
package com.zensadex.beaconstac.scanner.utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;

public class IBeaconParser {
    private static final byte[] beaconPatternArray = new byte[]{0x4C, 0x00, 0x02, 0x15};
    private static final int MAJOR_LENGTH = 2;
    private static final int VENDOR_ID_LENGTH = 4;
    private static final int UUID_LENGTH = 16;
    private static final String UUID_PATTERN =
            "([0-9a-fA-F]{8})([0-9a-fA-F]{4})([0-9a-fA-F]{4})([0-9a-fA-F]{4})([0-9a-fA-F]+)";
    private static final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();
    private static int startIndex = -1;

    public static boolean isBeacon(byte[] scanRecord) {
        int startIndex = indexOfByte(scanRecord, beaconPatternArray);
        // Requires the pattern and both minor bytes, at pattern index + 22 and + 23, to lie
        // inside the record.
        return startIndex > -1
                && (startIndex + VENDOR_ID_LENGTH + UUID_LENGTH + MAJOR_LENGTH + 1 <
                scanRecord.length);
    }

    /**
     * Major is big-endian, so bytes 0x01 0x02 give 1 * 256 + 2 = 258; masking with 0xff keeps a
     * high byte from turning negative.
     */
    public static int getMajor(byte[] scanRecord) {
        startIndex = indexOfByte(scanRecord, beaconPatternArray) +
                VENDOR_ID_LENGTH + UUID_LENGTH;
        return (scanRecord[startIndex] & 0xff) * 256
                + (scanRecord[startIndex + 1] & 0xff);
    }

    public static int getMinor(byte[] scanRecord) {
        startIndex =
                indexOfByte(scanRecord, beaconPatternArray) +
                        VENDOR_ID_LENGTH +
                        UUID_LENGTH +
                        MAJOR_LENGTH;
        return (scanRecord[startIndex] & 0xff) * 256
                + (scanRecord[startIndex + 1] & 0xff);
    }

    /**
     * The 16 bytes become 32 upper-case hex characters, which the pattern splits into 8-4-4-4-12
     * groups joined by dashes, the form that UUID.fromString parses.
     */
    public static UUID getUUID(byte[] scanRecord) {
        startIndex = indexOfByte(scanRecord, beaconPatternArray) +
                VENDOR_ID_LENGTH;
        byte[] uuidBytes = Arrays.copyOfRange(scanRecord, startIndex,
                startIndex + UUID_LENGTH);
        String hexString = bytesToHex(uuidBytes);
        String uuidString = hexString.replaceFirst(UUID_PATTERN, "$1-$2-$3-$4-$5");
        return UUID.fromString(uuidString);
    }

    /**
     * Returns UUID:major:minor in upper case, or null when the record fails isBeacon.
     */
    public static String getBeaconID(byte[] scanRecord) {
        String beaconId = null;
        if (isBeacon(scanRecord)) {
            UUID uuid = getUUID(scanRecord);
            int major = getMajor(scanRecord);
            int minor = getMinor(scanRecord);
            beaconId = String.format("%1$s:%2$s:%3$s", uuid.toString(), major, minor)
                    .toUpperCase();
        }
        return beaconId;
    }

    private static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        int v;
        for (int j = 0; j < bytes.length; j++) {
            v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_ARRAY[v >>> 4];
            hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Returns the first start position where every pattern byte matches, or -1 when no tried
     * position matches.
     */
    private static int indexOfByte(byte[] outerArray, byte[] smallerArray) {
        for (int i = 0; i < outerArray.length - smallerArray.length; ++i) {
            boolean found = true;
            for (int j = 0; j < smallerArray.length; ++j) {
                if (outerArray[i + j] != smallerArray[j]) {
                    found = false;
                    break;
                }
            }
            if (found) return i;
        }
        return -1;
    }

    public static int getTxPower(byte[] scanRecord) {
        // A Java byte is signed, so a stored 0xC5 reads as -59.
        return scanRecord[29]; //the byte at index 29 contains the tx power.
    }

    /**
     * Returns -1 when either input is 0. The ratio of the reading to the reference picks the
     * curve: below 1 the ratio is raised to the 10th power, and otherwise the fitted power curve
     * applies. A reading weaker than the reference gives a ratio above 1 and a larger distance;
     * for example, a reference of -59 and a reading of -59 give a ratio of 1 and a result of
     * 1.01076, which is returned as 1.01.
     */
    public static double calculateDistance(int txPower, int rssi) {
        if (txPower == 0 || rssi == 0) {
            return -1;
        }

        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ROOT); //Locale.ROOT uses .(dot) to separate decimals instead of ,(comma).
        decimalFormat.applyPattern("#.##");

        double accuracy;
        int mRssi = rssi;
        if (mRssi == 0) {
            return -1.0;
        } else {
            int rssiAtOneMeter = txPower;
            double mRatio = mRssi * 1.0 / rssiAtOneMeter;
            if (mRatio < 1.0) {
                accuracy = Math.pow(mRatio, 10);
            } else {
                accuracy = (0.89976) * Math.pow(mRatio, 7.7095) + 0.111;
            }
        }

        // Formatting with #.## and parsing back rounds to at most two decimals; the root locale
        // writes a dot, which parseDouble accepts.
        return Double.parseDouble(decimalFormat.format(accuracy));
    }
}
