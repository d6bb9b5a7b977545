package com.zensadex.beaconstac.scanner;

import android.bluetooth.le.ScanSettings;

/**
 * Scan duty cycle: HIGH scans continuously, BALANCED (the default) in intervals.
 */
public enum PowerMode {
    BALANCED(ScanSettings.SCAN_MODE_BALANCED),
    HIGH(ScanSettings.SCAN_MODE_LOW_LATENCY);

    final int scanMode;

    PowerMode(int scanMode) {
        this.scanMode = scanMode;
    }
}
