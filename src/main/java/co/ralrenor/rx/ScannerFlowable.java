/*
 * Adapts a BeaconstacScanner into a Flowable of beacon lists, using this object as the scan
 * callback. Subscribing stores the one subscriber, gives it the inner Subscription and starts the
 * scan. Each scan result is cached for the getters and passed to onNext while not cancelled, and a
 * lost beacon is passed on as a one-element list. Cancelling, from the subscriber or through
 * stop(), marks the flowable cancelled and stops the scanner. A later request restarts scanning if
 * the scanner is idle, and a new subscription replaces the stored subscriber.
 */
package co.ralrenor.rx;

import com.zensadex.beaconstac.scanner.Beacon;
import com.zensadex.beaconstac.scanner.BeaconstacScanner;
import com.zensadex.beaconstac.scanner.PowerMode;
import com.zensadex.beaconstac.scanner.ScanCallbacks;
import com.zensadex.beaconstac.scanner.ScannerException;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class ScannerFlowable extends Flowable<ArrayList<Beacon>> implements ScanCallbacks {
    private final String TAG = getClass().getSimpleName();

    private Subscriber<? super ArrayList<Beacon>> beaconSubscriber;
    /**
     * Starts true, so stop() and every callback do nothing until subscribeActual runs.
     */
    private boolean cancelled = true;
    private BeaconstacScanner scanner;
    private ArrayList<Beacon> beacons = new ArrayList<>();

    private Subscription subscription = new Subscription() {
        // The requested count is not tracked; request only restarts the scan when a subscriber
        // exists and the scanner is not already scanning, such as after a cancel.
        @Override
        public void request(long l) {
            if (scanner != null && beaconSubscriber != null && !scanner.isScanning()) {
                scanner.startScan(ScannerFlowable.this);
            }
        }

        @Override
        public void cancel() {
            cancelled = true;
            if (scanner != null) {
                scanner.stopScan();
            }
        }
    };

    public ScannerFlowable(BeaconstacScanner scanner) {
        this.scanner = scanner;
        this.scanner.setPowerMode(PowerMode.HIGH);
        // Results are batched every 2 seconds (2000 ms) before onScan delivers them.
        this.scanner.setCallbackInterval(TimeUnit.SECONDS.toMillis(2));
    }

    public void stop() {
        if (!cancelled) {
            subscription.cancel();
        }
    }

    public boolean isScanning() {
        return scanner != null && scanner.isScanning();
    }

    public ArrayList<Beacon> getBeaconsInRange() {
        return this.beacons;
    }

    public ArrayList<Beacon> getEddystoneBeaconsInRange() {
        ArrayList<Beacon> beacons = new ArrayList<>();
        for (Beacon b : this.beacons) {
            if (b.isEddystone() && b.getUrl() != null && b.getUrl().startsWith("https://")) {
                beacons.add(b);
            }
        }
        return beacons;
    }

    @Override
    protected void subscribeActual(Subscriber<? super ArrayList<Beacon>> subscriber) {
        this.beaconSubscriber = subscriber;
        cancelled = false;
        // The subscriber receives its Subscription before the scan starts, so it can cancel before
        // the first onNext.
        beaconSubscriber.onSubscribe(subscription);
        this.scanner.startScan(this);
    }

    @Override
    public void onError(ScannerException e) {
        if (!cancelled) {
            beaconSubscriber.onError(e);
            // Cancelling after the error stops the scanner and sets cancelled, so no further
            // events reach the subscriber.
            subscription.cancel();
        }
        Disposables.empty();
    }

    @Override
    public void onScan(ArrayList<Beacon> beaconArrayList) {
        // The cache is updated even when cancelled, so getBeaconsInRange keeps reflecting the
        // scanner's latest callback.
        beacons = beaconArrayList;
        if (!cancelled) {
            beaconSubscriber.onNext(beaconArrayList);
        }
    }

    @Override
    public void onBeaconFound(Beacon beacon) {

    }

    @Override
    public void onBeaconProximity(Beacon beacon) {

    }

    @Override
    public void onBeaconLost(Beacon beacon) {
        // The subscriber receives a lost beacon through onNext in the same list type as a full
        // scan.
        ArrayList<Beacon> beacons = new ArrayList<>(1);
        beacons.add(beacon);
        if (!cancelled) {
            beaconSubscriber.onNext(beacons);
        }
    }

    @Override
    public void onRegionEntry() {
    }

    @Override
    public void onRegionExit() {
    }
}
