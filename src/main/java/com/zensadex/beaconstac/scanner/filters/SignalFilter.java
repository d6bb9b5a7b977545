package com.zensadex.beaconstac.scanner.filters;

/**
 * Smooths the RSSI readings of one beacon. onRange takes each reading, onOutOfRange is called
 * once the beacon is lost, and calculateRSSI gives the current estimate (-100 for none).
 */
public abstract class SignalFilter {

    protected FilterMode filterMode;
    protected int filteredRSSI = -100;

    public abstract void onRange(int rssi);

    public abstract void onOutOfRange();

    public abstract int calculateRSSI();

    public static SignalFilter create(FilterMode filterMode) {
        switch (filterMode) {
            case GAUSSIAN:
                return new GaussianFilter();
            case RUNNING_AVERAGE:
                return new RunningAverageFilter();
            default:
                return new ArmaFilter();
        }
    }
}
