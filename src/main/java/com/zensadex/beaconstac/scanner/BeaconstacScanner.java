/*
 * Scans for beacon advertisements and turns them into found, proximity, lost, region and periodic
 * onScan events. startScan checks preconditions, starts the platform scan with an Eddystone filter
 * and an iBeacon filter, and posts callbackRunnable. Each result goes through onResult, which
 * creates or updates a Beacon in the beacons map. Each round of callbackRunnable removes beacons
 * silent for OUT_OF_RANGE_MILLIS, reports the rest and reposts itself while scanning is true.
 * stopScan cancels the rounds, stops the platform scan and clears the map, so the scanning flag
 * and the map are the state all paths share.
 */
package com.zensadex.beaconstac.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zensadex.beaconstac.scanner.filters.FilterMode;
import com.zensadex.beaconstac.scanner.filters.SignalFilter;
import com.zensadex.beaconstac.scanner.utils.MSLogger;
import com.zensadex.beaconstac.scanner.utils.Preconditions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Scans for Eddystone and iBeacon advertisements with the platform BLE scanner. Results and the
 * periodic callbacks run on the main thread.
 */
public class BeaconstacScanner {

    /**
     * A beacon not heard for this long is lost.
     */
    static final long OUT_OF_RANGE_MILLIS = TimeUnit.SECONDS.toMillis(10);
    /**
     * Each new Beacon gets its own filter of this mode, created in onResult.
     */
    private static final FilterMode FILTER_MODE = FilterMode.ARMA;
    /**
     * Matched in the iBeacon scan filter together with the two-byte manufacturer data prefix given
     * in startScan.
     */
    private static final int APPLE_COMPANY_ID = 0x004C;

    private final Context context;
    /**
     * Bound to the main looper, so every round of callbackRunnable runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Beacons in range, keyed by device address; insertion order keeps onScan's list in the order
     * the beacons were found. An entry is added only after its first frame parses, and removed
     * when lost or on stopScan.
     */
    private final LinkedHashMap<String, Beacon> beacons = new LinkedHashMap<>();
    /**
     * Read at each repost, so a change takes effect from the next round.
     */
    private long callbackInterval = TimeUnit.SECONDS.toMillis(1);
    /**
     * Read only when startScan builds the scan settings; a change during a scan waits for the next
     * start.
     */
    private PowerMode powerMode = PowerMode.BALANCED;
    private ScanCallbacks scanCallbacks;
    private BluetoothLeScanner leScanner;
    /**
     * True from just before the platform scan starts until stopScan, a start failure or
     * onScanFailed; onResult and callbackRunnable do nothing while it is false.
     */
    private boolean scanning;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            onResult(result);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            // Batched results are handled one at a time in delivery order, each as a single
            // result.
            for (ScanResult result : results) {
                onResult(result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            MSLogger.error("Scan failed: " + errorCode);
            // Clearing the flag drops any later results and lets a later startScan try again;
            // removing the queued round means no onScan follows the error.
            scanning = false;
            handler.removeCallbacks(callbackRunnable);
            if (scanCallbacks != null) {
                scanCallbacks.onError(new ScannerException("Scan failed with error " + errorCode,
                        ScannerException.SCAN_FAILED));
            }
        }
    };

    private final Runnable callbackRunnable = new Runnable() {
        @Override
        public void run() {
            // Read once, so the whole round uses the same callbacks even if one of them calls
            // startScan with others.
            ScanCallbacks callbacks = scanCallbacks;
            if (!scanning || callbacks == null) {
                return;
            }
            // Split first, remove afterwards: removing from beacons while iterating its values
            // would throw ConcurrentModificationException.
            ArrayList<Beacon> inRange = new ArrayList<>();
            ArrayList<Beacon> lost = new ArrayList<>();
            for (Beacon beacon : beacons.values()) {
                if (beacon.isOutOfRange(OUT_OF_RANGE_MILLIS)) {
                    lost.add(beacon);
                } else {
                    inRange.add(beacon);
                }
            }
            for (Beacon beacon : lost) {
                beacons.remove(beacon.getDeviceAddress());
                // The beacon's filter learns it is lost before the listener sees the beacon.
                beacon.onOutOfRange();
                callbacks.onBeaconLost(beacon);
            }
            // Exit fires only on the round whose losses empty the map. With two beacons lost one
            // per round, the first round leaves one entry and fires nothing; the second empties it
            // and fires onRegionExit.
            if (!lost.isEmpty() && beacons.isEmpty()) {
                callbacks.onRegionExit();
            }
            // Fires every round, with an empty list when nothing is in range.
            callbacks.onScan(inRange);
            // A callback may have called stopScan; reposting then would keep rounds running.
            if (scanning) {
                handler.postDelayed(this, callbackInterval);
            }
        }
    };

    public BeaconstacScanner(Context context) {
        // Keeps the application context when there is one rather than the context passed in.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setCallbackInterval(long callbackInterval) {
        this.callbackInterval = callbackInterval;
    }

    public void setPowerMode(PowerMode powerMode) {
        this.powerMode = powerMode;
    }

    public boolean isScanning() {
        return scanning;
    }

    /**
     * Starts the scan, or only swaps the callbacks when one is running. Failed preconditions go
     * to onError and no scan starts.
     */
    public void startScan(ScanCallbacks scanCallbacks) {
        this.scanCallbacks = scanCallbacks;
        if (scanning) {
            return;
        }
        ScannerException exception = Preconditions.checkInitialPreconditions(context);
        if (exception == null) {
            // Only reached after the precondition check has found a manager and an enabled
            // adapter.
            BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
            leScanner = adapter.getBluetoothLeScanner();
            if (leScanner == null) {
                exception = new ScannerException("Bluetooth disabled", ScannerException.NO_BLUETOOTH);
            }
        }
        if (exception == null) {
            List<ScanFilter> filters = new ArrayList<>();
            // The two filters are alternatives: a result matching either one reaches scanCallback.
            filters.add(new ScanFilter.Builder()
                    .setServiceData(Beacon.EDDYSTONE_SERVICE_UUID, new byte[0]).build());
            filters.add(new ScanFilter.Builder()
                    .setManufacturerData(APPLE_COMPANY_ID, new byte[]{0x02, 0x15}).build());
            ScanSettings settings = new ScanSettings.Builder().setScanMode(powerMode.scanMode).build();
            // Set first: a scanner may deliver results already held from inside startScan.
            scanning = true;
            try {
                leScanner.startScan(filters, settings, scanCallback);
            } catch (RuntimeException e) {
                // Resets the flag so the scanner counts as stopped and a later startScan can
                // retry.
                scanning = false;
                exception = new ScannerException("Scan could not start: " + e.getMessage(),
                        ScannerException.SCAN_FAILED);
            }
        }
        if (exception != null) {
            MSLogger.error(exception.getMessage());
            // On any failure no round is posted and scanning stays false, so calling startScan
            // again retries from the start.
            scanCallbacks.onError(exception);
            return;
        }
        MSLogger.log("Scan started");
        // The first round comes one interval after the start, not at once.
        handler.postDelayed(callbackRunnable, callbackInterval);
    }

    public void stopScan() {
        // Cancelled first so no round runs between stopping and clearing.
        handler.removeCallbacks(callbackRunnable);
        // Skipped when nothing is running, so stopScan can be repeated or called before startScan.
        if (scanning && leScanner != null) {
            try {
                leScanner.stopScan(scanCallback);
            } catch (RuntimeException e) {
                // Bluetooth already off: the platform has ended the scan itself.
                MSLogger.error("stopScan: " + e.getMessage());
            }
        }
        scanning = false;
        // After clearing, the next scan reports every beacon as found again and fires
        // onRegionEntry for the first one.
        beacons.clear();
        MSLogger.log("Scan stopped");
    }

    private void onResult(ScanResult result) {
        ScanRecord scanRecord = result.getScanRecord();
        ScanCallbacks callbacks = scanCallbacks;
        // Drops results that arrive after stopScan or that lack a record, a device or callbacks.
        if (!scanning || scanRecord == null || result.getDevice() == null || callbacks == null) {
            return;
        }
        String address = result.getDevice().getAddress();
        Beacon beacon = beacons.get(address);
        // Means the address is new to the map, not that its frame has parsed yet.
        boolean found = beacon == null;
        if (found) {
            beacon = new Beacon(address, SignalFilter.create(FILTER_MODE));
        }
        // A new device whose frame does not parse is discarded, so it never enters the map or
        // fires an event.
        if (!beacon.update(scanRecord, result.getRssi())) {
            return;
        }
        if (found) {
            // Checked before the put, so entry fires only when the first beacon goes into an empty
            // map.
            boolean entry = beacons.isEmpty();
            beacons.put(address, beacon);
            if (entry) {
                callbacks.onRegionEntry();
            }
            callbacks.onBeaconFound(beacon);
        } else {
            callbacks.onBeaconProximity(beacon);
        }
    }
}
