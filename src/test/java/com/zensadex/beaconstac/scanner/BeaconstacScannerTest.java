/*
 * Tests BeaconstacScanner against Robolectric's Bluetooth and location shadows. setUp grants
 * location permissions, switches location, GPS and Bluetooth on, and builds a scanner with a 1000
 * ms callback interval. The tests hand it ScanResults made from the advertisement byte arrays,
 * either by calling the ScanCallback it registered or by leaving a result in the shadow scanner
 * before startScan. They then idle the main looper to drive the scanner's timed callbacks.
 * RecordingCallbacks keeps every callback that the asserts read.
 */
package com.zensadex.beaconstac.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.zensadex.beaconstac.scanner.utils.Preconditions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Set;

/**
 * The shadow Bluetooth radio stands for the device: advertisements are raw advertising bytes
 * parsed by the platform's ScanRecord and handed to the scanner as ScanResults.
 */
@RunWith(RobolectricTestRunner.class)
public class BeaconstacScannerTest {

    /**
     * The device address tells the two beacons apart: results with the same address count as one
     * beacon.
     */
    private static final String EDDYSTONE_ADDRESS = "00:11:22:33:44:55";
    private static final String IBEACON_ADDRESS = "AA:BB:CC:DD:EE:FF";

    /** Flags, service UUID list 0xFEAA, service data: UID frame, tx -21, namespace, instance. */
    private static final byte[] EDDYSTONE_UID = bytes(
            0x02, 0x01, 0x06,
            0x03, 0x03, 0xAA, 0xFE,
            0x17, 0x16, 0xAA, 0xFE, 0x00, 0xEB,
            0xED, 0xD1, 0xEB, 0xEA, 0xC0, 0x4E, 0x5D, 0xEF, 0xA0, 0x17,
            0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x00, 0x00);

    /** Flags, Apple manufacturer data: 02 15, UUID, major 1, minor 2, measured power -59. */
    private static final byte[] IBEACON = bytes(
            0x02, 0x01, 0x06,
            0x1A, 0xFF, 0x4C, 0x00, 0x02, 0x15,
            0xF7, 0x82, 0x6D, 0xA6, 0x4F, 0xA2, 0x4E, 0x98, 0x80, 0x24, 0xBC, 0x5B, 0x71, 0xE0, 0x89, 0x3E,
            0x00, 0x01, 0x00, 0x02, 0xC5);

    private Application app;
    private BluetoothAdapter adapter;
    private BeaconstacScanner scanner;
    /**
     * JUnit builds a new test instance for each test method, so every test starts with empty
     * recordings.
     */
    private RecordingCallbacks callbacks = new RecordingCallbacks();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // With permissions, location and Bluetooth all on, checkInitialPreconditions has nothing
        // to report in the first test; the third test turns Bluetooth back off.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        scanner = new BeaconstacScanner(app);
        // The 1000 ms interval is why idling the main looper for one second below produces an
        // onScan.
        scanner.setCallbackInterval(1000);
    }

    @Test
    public void eddystoneUidAndIBeaconAreFoundWithIdsAndFilteredRssi() throws Exception {
        assertNull(Preconditions.checkInitialPreconditions(app));
        scanner.startScan(callbacks);
        assertTrue(scanner.isScanning());

        // The ScanCallback the scanner registered with the (shadow) BluetoothLeScanner.
        Set<ScanCallback> registered = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks();
        // Exactly one registration is expected, so the scan callback is taken unambiguously from
        // the set.
        assertEquals(1, registered.size());
        ScanCallback radio = registered.iterator().next();
        radio.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result(EDDYSTONE_ADDRESS, EDDYSTONE_UID, -60));
        // Same address as the previous result, so it updates the existing beacon's RSSI rather
        // than adding a new one.
        radio.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result(EDDYSTONE_ADDRESS, EDDYSTONE_UID, -70));
        radio.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result(IBEACON_ADDRESS, IBEACON, -80));

        // Three results give two found beacons, and region entry is reported once, not once per
        // beacon.
        assertEquals(2, callbacks.found.size());
        assertEquals(1, callbacks.regionEntries);
        Beacon eddystone = callbacks.found.get(0);
        assertTrue(eddystone.isEddystone());
        assertEquals(EDDYSTONE_ADDRESS, eddystone.getDeviceAddress());
        assertEquals("edd1ebeac04e5defa017", eddystone.getNamespace());
        assertEquals("010203040506", eddystone.getInstance());
        assertEquals("edd1ebea-c04e-5def-a017-010203040506", eddystone.getUuidString());
        assertEquals(-21, eddystone.getEddyStoneTxPower());
        // ARMA filter: seeded with -60, then 0.15 of the way toward -70.
        assertEquals(-61, eddystone.getRssi());

        Beacon iBeacon = callbacks.found.get(1);
        assertFalse(iBeacon.isEddystone());
        assertEquals("f7826da6-4fa2-4e98-8024-bc5b71e0893e", iBeacon.getUuidString());
        // getEddyStoneTxPower also returns the iBeacon's measured power.
        assertEquals(-59, iBeacon.getEddyStoneTxPower());
        // Only one reading was seen for this address, so the filtered RSSI equals it.
        assertEquals(-80, iBeacon.getRssi());

        // One callback interval passes, so onScan hands over the current list of both beacons.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, callbacks.lastScan.size());
    }

    @Test
    public void beaconNotSeenForItsRangeTimeIsLost() throws Exception {
        // Held by the shadow radio and delivered through the scanner's ScanFilters on startScan.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(result(IBEACON_ADDRESS, IBEACON, -75));
        scanner.startScan(callbacks);
        // The held result is delivered during startScan itself, so the beacon is found before the
        // looper runs.
        assertEquals(1, callbacks.found.size());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After 5 seconds without a new result, the beacon is still in range and still listed in
        // onScan.
        assertTrue(callbacks.lost.isEmpty());
        assertEquals(1, callbacks.lastScan.size());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        // After 12 seconds in all without a new result, the beacon is reported lost.
        assertEquals(1, callbacks.lost.size());
        // The lost callback receives the same Beacon object that was found, not a copy.
        assertSame(callbacks.found.get(0), callbacks.lost.get(0));
        assertTrue(callbacks.lost.get(0).isOutOfRange(BeaconstacScanner.OUT_OF_RANGE_MILLIS));
        assertEquals(1, callbacks.regionExits);
        // The last onScan after the loss delivers an empty list, and the region exit has been
        // reported once.
        assertTrue(callbacks.lastScan.isEmpty());
    }

    @Test
    public void bluetoothOffGivesThePreconditionError() {
        shadowOf(adapter).setEnabled(false);
        ScannerException exception = Preconditions.checkInitialPreconditions(app);
        assertNotNull(exception);
        assertEquals(ScannerException.NO_BLUETOOTH, exception.getErrorCode());
        assertEquals("Bluetooth disabled", exception.getMessage());

        scanner.startScan(callbacks);
        // startScan does not throw when a precondition fails: it stays idle and reports the same
        // NO_BLUETOOTH code through onError.
        assertFalse(scanner.isScanning());
        assertEquals(1, callbacks.errors.size());
        assertEquals(ScannerException.NO_BLUETOOTH, callbacks.errors.get(0).getErrorCode());
    }

    /**
     * Builds the ScanResult a radio would deliver, time-stamped with the current
     * elapsedRealtimeNanos.
     */
    private static ScanResult result(String address, byte[] advertisement, int rssi) throws Exception {
        // ScanRecord.parseFromBytes is @hide, so it is reached by reflection.
        Method parse = ScanRecord.class.getDeclaredMethod("parseFromBytes", byte[].class);
        ScanRecord record = (ScanRecord) parse.invoke(null, (Object) advertisement);
        return new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address), record, rssi,
                SystemClock.elapsedRealtimeNanos());
    }

    /**
     * Takes ints so hex literals above 0x7F can be written without casts; the narrowing cast keeps
     * the low eight bits, so 200 becomes -56.
     */
    private static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = (byte) values[i];
        }
        return result;
    }

    /**
     * onScan replaces lastScan rather than appending, so it always holds the list from the latest
     * interval; proximity callbacks are ignored.
     */
    private static class RecordingCallbacks implements ScanCallbacks {
        final ArrayList<Beacon> found = new ArrayList<>();
        final ArrayList<Beacon> lost = new ArrayList<>();
        final ArrayList<ScannerException> errors = new ArrayList<>();
        ArrayList<Beacon> lastScan = new ArrayList<>();
        int regionEntries;
        int regionExits;

        @Override
        public void onError(ScannerException e) {
            errors.add(e);
        }

        @Override
        public void onScan(ArrayList<Beacon> beacons) {
            lastScan = beacons;
        }

        @Override
        public void onBeaconFound(Beacon beacon) {
            found.add(beacon);
        }

        @Override
        public void onBeaconProximity(Beacon beacon) {
        }

        @Override
        public void onBeaconLost(Beacon beacon) {
            lost.add(beacon);
        }

        @Override
        public void onRegionEntry() {
            regionEntries++;
        }

        @Override
        public void onRegionExit() {
            regionExits++;
        }
    }
}
