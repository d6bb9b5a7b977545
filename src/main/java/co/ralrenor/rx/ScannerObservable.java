/*
 * Wraps a BeaconstacScanner as an Observable of beacon lists, giving each subscription its own
 * anonymous scan callback bound to that observer. A single Disposable, shared by every
 * subscription, sets the disposed flag and stops the scanner, and stop() calls it only while a
 * subscription is active. The callback caches the latest scan list, which getBeaconsInRange and
 * getEddystoneBeaconsInRange read.
 */
package co.ralrenor.rx;

import com.zensadex.beaconstac.scanner.Beacon;
import com.zensadex.beaconstac.scanner.BeaconstacScanner;
import com.zensadex.beaconstac.scanner.PowerMode;
import com.zensadex.beaconstac.scanner.ScanCallbacks;
import com.zensadex.beaconstac.scanner.ScannerException;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@Deprecated
public class ScannerObservable extends Observable<ArrayList<Beacon>> {
    private final String TAG = getClass().getSimpleName();
    /**
     * Starts true, so stop() does nothing before the first subscription; one flag covers all
     * subscribers.
     */
    private boolean disposed = true;
    private BeaconstacScanner scanner;
    private ArrayList<Beacon> beacons = new ArrayList<>();

    private Disposable disposable = new Disposable() {
        @Override
        public void dispose() {
            disposed = true;
            scanner.stopScan();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    };

    public ScannerObservable(BeaconstacScanner scanner) {
        this.scanner = scanner;
        this.scanner.setPowerMode(PowerMode.HIGH);
        // Results are batched every second (1000 ms).
        this.scanner.setCallbackInterval(TimeUnit.SECONDS.toMillis(1));
    }

    @Override
    protected void subscribeActual(final Observer<? super ArrayList<Beacon>> observer) {
        disposed = false;
        observer.onSubscribe(disposable);
        // The observer may dispose from inside onSubscribe; in that case no scan is started.
        if (disposed) {
            return;
        }
        this.scanner.startScan(new ScanCallbacks() {
            @Override
            public void onError(ScannerException e) {
                if (!disposed) {
                    // Errors that arrive after disposal are not forwarded.
                    observer.onError(e);
                }
            }

            @Override
            public void onScan(ArrayList<Beacon> beaconArrayList) {
                // Caches the list so the getters see the most recent scan.
                beacons = beaconArrayList;
                observer.onNext(beaconArrayList);
            }

            @Override
            public void onBeaconFound(Beacon beacon) {
            }

            @Override
            public void onBeaconProximity(Beacon beacon) {
            }

            @Override
            public void onBeaconLost(Beacon beacon) {
                // A lost beacon is emitted as a one-element list, in the same shape as a scan
                // result.
                ArrayList<Beacon> beacons = new ArrayList<>(1);
                beacons.add(beacon);
                observer.onNext(beacons);
            }

            @Override
            public void onRegionEntry() {
            }

            @Override
            public void onRegionExit() {
            }
        });
    }

    public void stop() {
        if (!disposed) {
            disposable.dispose();
        }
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
}
