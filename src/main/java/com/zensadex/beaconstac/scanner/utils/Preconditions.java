package com.zensadex.beaconstac.scanner.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;

import com.zensadex.beaconstac.scanner.ScannerException;

public class Preconditions {

    /**
     * Null when a scan can run, else the first problem: Bluetooth off, no location permission,
     * location off (the last two only where BLE scans need location).
     */
    public static ScannerException checkInitialPreconditions(Context context) {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = bluetoothManager == null ? null : bluetoothManager.getAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return new ScannerException("Bluetooth disabled", ScannerException.NO_BLUETOOTH);
        }
        if (!Util.hasLocationPermission(context)) {
            return new ScannerException("Location permission denied", ScannerException.NO_LOCATION_PERMISSION);
        }
        if (needLocation() && !Util.isLocationEnabled(context)) {
            return new ScannerException("Location disabled", ScannerException.NO_LOCATION);
        }
        return null;
    }

    /**
     * BLE scan results need location permission and location on from API 23.
     */
    public static boolean needLocation() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
