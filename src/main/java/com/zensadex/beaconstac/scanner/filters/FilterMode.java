package com.zensadex.beaconstac.scanner.filters;

/**
 * The RSSI smoothing a {@link SignalFilter} applies.
 */
public enum FilterMode {
    ARMA,
    GAUSSIAN,
    RUNNING_AVERAGE
}
