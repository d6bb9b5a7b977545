package com.zensadex.beaconstac.scanner.filters;

/**
 * Exponential smoothing of RSSI; -100 marks "no reading" both as input sentinel and after
 * onOutOfRange.
 */
public class ArmaFilter extends SignalFilter {

    // Value must be between 0.1 and 0.5
    // Lower the value slower the accuracy
    // Higher the value faster the accuracy
    private static final double DEFAULT_ARMA_COEFFICIENT = 0.15;
    /**
     * Static, so setUpdateSpeed changes every ArmaFilter instance at once.
     */
    private static double sArmaCoefficient = DEFAULT_ARMA_COEFFICIENT;
    private final String TAG = ArmaFilter.class.getSimpleName();

    public ArmaFilter() {
        filterMode = FilterMode.ARMA;
    }

    @Override
    public void onRange(int rssi) {
        // Seeding with the first sample makes the step below a no-op, instead of drifting up from
        // -100.
        if (filteredRSSI == -100) {
            filteredRSSI = rssi;
        }
        // Moves the estimate a coefficient fraction toward the sample: at 0.15, from -70 toward
        // -60 it steps 1.5.
        filteredRSSI -= sArmaCoefficient * (filteredRSSI - rssi);
    }

    @Override
    public void onOutOfRange() {
        filteredRSSI = -100;
    }

    @Override
    public int calculateRSSI() {
        return filteredRSSI;
    }

    /**
     * Sets the ARMA filter update speed shared by all ARMA filters.
     *
     * @param speed Must be between 0.1 and 0.5
     */
    public static void setUpdateSpeed(double speed) {
        if (speed < 0.1 || speed > 0.5) {
            throw new IllegalArgumentException("The ARMA filter update speed must be between 0.1 and 0.5");
        }
        sArmaCoefficient = speed;
    }
}
