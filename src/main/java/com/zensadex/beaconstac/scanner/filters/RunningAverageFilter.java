/*
 * Averages signal strength readings from the last 20 seconds after discarding the strongest and
 * weakest ones. onRange timestamps each reading, drops stale ones and keeps the list sorted by
 * value, which calculateRSSI relies on to trim both ends. onOutOfRange keeps the recent entries
 * but sets them to -100, so the next average falls at once.
 */
package com.zensadex.beaconstac.scanner.filters;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;

public class RunningAverageFilter extends SignalFilter {

    private final String TAG = RunningAverageFilter.class.getSimpleName();
    private ArrayList<Measurement> mMeasurements = new ArrayList<Measurement>();

    public RunningAverageFilter() {
        filterMode = FilterMode.RUNNING_AVERAGE;
    }

    @Override
    public void onRange(int rssi) {
        Measurement measurement = new Measurement();
        measurement.rssi = rssi;
        measurement.timestamp = SystemClock.elapsedRealtime();
        mMeasurements.add(measurement);
        refreshMeasurements();
    }

    @Override
    public void onOutOfRange() {
        resetMeasurements();
    }

    @Override
    public int calculateRSSI() {
        // With ten sorted readings the range is 2 to 7, which drops two readings at each end. With
        // three readings only the middle one is kept. With none the range is empty and -100 is
        // reported.
        int startIndex = 0;
        int endIndex = mMeasurements.size() - 1;

        int size = mMeasurements.size();
        // Trim the lowest and highest values of the sorted measurements
        if (size > 2) {
            startIndex = size / 10 + 1;
            endIndex = size - size / 10 - 2;
        }
        double sum = 0.0;
        for (int i = startIndex; i <= endIndex; i++) {
            sum += mMeasurements.get(i).rssi;
        }
        size = endIndex - startIndex + 1;
        filteredRSSI = size > 0 ? (int) (sum / size) : -100;

        return filteredRSSI;
    }

    /**
     * Rebuilds the list instead of removing entries in place, then swaps the reference while
     * holding the lock.
     */
    private void refreshMeasurements() {
        synchronized (this) {
            ArrayList<Measurement> newMeasurements = new ArrayList<Measurement>();
            for (Measurement measurement : mMeasurements) {
                if (SystemClock.elapsedRealtime() - measurement.timestamp < 20000) {
                    newMeasurements.add(measurement);
                }
            }
            mMeasurements = newMeasurements;
            Collections.sort(mMeasurements);
        }
    }

    private void resetMeasurements() {
        synchronized (this) {
            ArrayList<Measurement> newMeasurements = new ArrayList<Measurement>();
            for (Measurement measurement : mMeasurements) {
                if (SystemClock.elapsedRealtime() - measurement.timestamp < 20000) {
                    measurement.rssi = -100;
                    newMeasurements.add(measurement);
                }
            }
            mMeasurements = newMeasurements;
            Collections.sort(mMeasurements);
        }
    }

    /**
     * Ordered by signal value only; the timestamp plays no part in sorting.
     */
    private class Measurement implements Comparable<Measurement> {
        Integer rssi;
        long timestamp;

        @Override
        public int compareTo(Measurement otherMeasurement) {
            return rssi.compareTo(otherMeasurement.rssi);
        }
    }
}
