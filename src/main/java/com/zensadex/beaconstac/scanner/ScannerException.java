package com.zensadex.beaconstac.scanner;

/**
 * A reason the scan cannot run. The codes of the precondition errors are those the SDK's error
 * map reads: 2 location disabled, 3 Bluetooth disabled, 4 location permission denied.
 */
public class ScannerException extends Exception {

    public static final int SCAN_FAILED = -1;
    public static final int NO_LOCATION = 2;
    public static final int NO_BLUETOOTH = 3;
    public static final int NO_LOCATION_PERMISSION = 4;

    private final int errorCode;

    public ScannerException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
