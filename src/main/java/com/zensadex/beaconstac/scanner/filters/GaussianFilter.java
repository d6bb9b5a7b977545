/*
 * Smooths Bluetooth signal strength readings by keeping the latest ten values and reporting a
 * median-filtered average of the middle ones, shifted by a fixed bias. onRange feeds each reading
 * into an RssiQueue, calculateRSSI derives the reported value from that queue, and onOutOfRange
 * empties the queue and resets the reported value to -100. The inherited filteredRSSI holds the
 * last reported value and is the fallback when no reading passes the median test, so a result can
 * depend on earlier calls.
 */
package com.zensadex.beaconstac.scanner.filters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class GaussianFilter extends SignalFilter {

    private final String TAG = GaussianFilter.class.getSimpleName();

    private RssiQueue<Integer> rssiQueue;
    int bias = 0;

    /**
     * Maps affinity levels to the amount subtracted from the averaged signal; within this class
     * only the constructor uses it.
     */
    private enum MSBeaconAffinity {
        MSBeaconAffinityNone(0),
        MSBeaconAffinityLow(3),
        MSBeaconAffinityMedium(4),
        MSBeaconAffinityHigh(5);

        public int value;

        MSBeaconAffinity(int value) {
            this.value = value;
        }

        /**
         * Returns the level whose value matches, falling back to the medium level for any unknown
         * value.
         */
        protected static MSBeaconAffinity getMSBeaconAffinityType(int value) {
            for (MSBeaconAffinity type : MSBeaconAffinity.values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return MSBeaconAffinityMedium;
        }
    }

    public GaussianFilter() {
        filterMode = FilterMode.GAUSSIAN;
        // Looking up the medium level by its own value yields that level, so the bias ends up as
        // -4.
        int beaconAffinity = MSBeaconAffinity.MSBeaconAffinityMedium.value;
        MSBeaconAffinity msBeaconAffinityType = MSBeaconAffinity.getMSBeaconAffinityType(beaconAffinity);
        int rssiDeductionValue = -msBeaconAffinityType.value;
        setBias(rssiDeductionValue);
    }

    @Override
    public void onRange(int rssi) {
        if (rssiQueue == null) {
            rssiQueue = new RssiQueue<>();
        }
        rssiQueue.put(rssi);
    }

    @Override
    public void onOutOfRange() {
        if (rssiQueue != null) {
            rssiQueue.clear();
        }
        filteredRSSI = -100;
    }

    @Override
    public int calculateRSSI() {
        int bias = getMeanRSSI();
        filteredRSSI = bias;
        return filteredRSSI;
    }

    /**
     * Needs a full queue of ten readings and reports -100 with fewer. It takes sorted positions 3
     * to 6, finds their median, and averages only the readings that are negative and within 3 of
     * it. For example, sorted readings -80,-78,-75,-74,-73,-72,-70,-69,-65,-60 give
     * -74,-73,-72,-70 and a median of -72.5. All four lie within 3, so their sum of -289 divided
     * by 4 truncates to -72, and adding the -4 bias gives -76.
     */
    private int getMeanRSSI() {
        List<Integer> sortedSignals = rssiQueue.getSortedSignals();

        if (sortedSignals.size() < 10) {
            return -100;
        } else {
            List<Integer> measuredSignals = new ArrayList<>();

            for (int i = 3; i < 7; i++) {
                measuredSignals.add(sortedSignals.get(i));
            }

            double medianRssi;
            int sz = measuredSignals.size();

            // Positions 3 to 6 always give four values, so only the even branch runs, averaging
            // the two middle ones.
            if (sz == 1) {
                medianRssi = measuredSignals.get(0);
            } else if (sz % 2 == 0) {
                medianRssi = ((double) measuredSignals.get(sz / 2)
                        + (double) measuredSignals.get((sz / 2) - 1)) / 2;
            } else {
                medianRssi = measuredSignals.get(sz / 2);
            }

            int rssiTotal = 0;
            int number = 0;

            for (int i = 0; i < measuredSignals.size(); i++) {
                int rssiVal = measuredSignals.get(i);
                if ((rssiVal < 0) && (Math.abs(rssiVal - medianRssi) < 3)) {
                    rssiTotal += rssiVal;
                    number++;
                }
            }

            if (number > 0) {
                // Integer division truncates toward zero, so a negative average moves toward zero.
                int calculatedValue = rssiTotal / number;
                calculatedValue = calculatedValue + getBias();
                return calculatedValue;
            } else {
                // When no reading qualifies, the last reported value is reused as is, since it
                // already includes the bias.
                return filteredRSSI;
            }
        }
    }

    public void setBias(int bias) {
        this.bias = bias;
    }

    public int getBias() {
        return bias;
    }

    /**
     * Fixed-capacity first-in, first-out buffer: once ten readings are held, each new one evicts
     * the oldest.
     */
    public class RssiQueue<E> {
        public static final int MAX_SIZE = 10;
        private LinkedList<E> list = new LinkedList<>();

        public RssiQueue() {
        }

        public RssiQueue(RssiQueue<E> rssiQueue) {
            for (int i = 0; i < rssiQueue.list.size(); i++) {
                put(rssiQueue.list.get(i));
            }

        }

        public void put(E element) {
            if (size() >= MAX_SIZE) {
                list.removeFirst();
            }
            list.addLast(element);
        }

        public int getMean() {
            if (isEmpty())
                return 0;

            int size = size();
            int sum = 0;
            for (int i = 0; i < size; i++) {
                sum += (Integer) list.get(i);
            }
            return (sum / size);
        }

        public E peek() {
            return list.getFirst();
        }

        public boolean isEmpty() {
            return list.isEmpty();
        }

        public int size() {
            return list.size();
        }

        public void clear() {
            list.clear();
        }

        /**
         * Always returns ten entries and pads missing positions with 1 before the optional sort,
         * so the padding sorts after any negative reading.
         */
        public Integer[] asArray(boolean sort) {
            Integer[] signals = new Integer[10];
            for (int i = 0; i < MAX_SIZE; i++) {
                if (list.size() > i) {
                    Integer val = (Integer) list.get(i);
                    signals[i] = val;
                } else {
                    signals[i] = 1;
                }
            }

            if (sort) {
                Arrays.sort(signals);
            }
            return signals;
        }


        /**
         * Returns a sorted copy and leaves the queue in arrival order, so eviction still removes
         * the oldest reading.
         */
        public List<Integer> getSortedSignals() {
            List internalList = new ArrayList();
            for (E element : list) {
                internalList.add((Integer) element);
            }
            Collections.sort(internalList);
            return internalList;
        }
    }
}
