/*
 * Emits BeaconUpdate lists of RalreNorBeacon built from scan batches, reading each beacon's
 * activity from its notification. Each subscribe connects the socket, resets ignoreServerCache,
 * registers listeners and subscribes scanObserver to the scanner on the io scheduler. Batches are
 * resolved through the LRU cache, misses are sent as one "observedBeacons" event, and
 * "notification" replies go through putBeacon. scanObserver's onNext and putBeacon lock the same
 * monitor, the scanObserver object, so map and delta updates from the two paths do not interleave.
 * Disposing disconnects the socket, removes listeners and stops the scanner. A socket disconnect
 * triggers the same teardown and then completes the observer.
 */
package co.ralrenor.rx;

import androidx.collection.LruCache;

import co.ralrenor.BeaconUpdate;
import co.ralrenor.RalreNorBeacon;
import co.ralrenor.common.utils.Logger;

import com.google.gson.Gson;
import com.zensadex.beaconstac.scanner.Beacon;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Scans for beacons near the user and grabs notifications for those beacons
 * from a backend pointed by the Socket Object received in the constructor.
 */
@Deprecated
public class BeaconObservable extends Observable<BeaconUpdate> {
    public static final String TAG = "BeaconObservable";

    private LruCache<String, RalreNorBeacon> beaconCache;
    private Gson gson;
    /**
     * True until subscribe and again after dispose. While it is true, scanner and socket errors
     * are not passed on and stop does nothing.
     */
    public boolean disposed = true;

    private ScannerObservable scannerObservable;

    /**
     * True after each subscribe and after clearCache, until a non-empty batch is handled. It is
     * sent as "ignoreCache", and while it is true that batch's update is suppressed.
     */
    private AtomicBoolean ignoreServerCache = new AtomicBoolean(true);

    private ConcurrentHashMap<String, RalreNorBeacon> beaconMapActual = new
            ConcurrentHashMap<>();

    /**
     * Beacons removed from the map since the last emitted update; cleared after each emission.
     */
    private ArrayList<RalreNorBeacon> goneBeacons = new ArrayList<>();

    /**
     * Beacons newly added to the map since the last emitted update; cleared after each emission.
     */
    private ArrayList<RalreNorBeacon> foundBeacons = new ArrayList<>();

    /**
     * The most recent observer; scan updates and errors go to it.
     */
    private Observer<? super BeaconUpdate> observer;

    public BeaconObservable(Socket socket, ScannerObservable scannerObservable,
                            LruCache<String, RalreNorBeacon> beaconCache, Gson
                                    gson) {
        if (socket != null) {
            this.socket = socket;
        } else {
            Logger.error("Initialised with a null " +
                    "" + "socket");
        }
        this.scannerObservable = scannerObservable;
        this.beaconCache = beaconCache;
        this.gson = gson;
    }

    /**
     * onNext is synchronized on this observer object, which is the same monitor putBeacon locks.
     */
    private Observer<ArrayList<Beacon>> scanObserver = new Observer<ArrayList<Beacon>>() {
        @Override
        public void onSubscribe(Disposable d) {
            // do nothing
        }

        @Override
        public synchronized void onNext(ArrayList<Beacon> beacons) {
            // If one beacon was detected to be out of range, immediately
            // queue it in the gone out of range beacons, and ignore
            // everything.
            if (beacons.size() == 1) {
                Beacon gone = beacons.get(0);
                if (gone.isEddystone() && gone.getNamespace() != null &&
                        gone.getInstance() != null) {
                    String uid = gone.getNamespace() + gone.getInstance();
                    // A lone beacon that has been out of range for 5000 ms moves from the map to
                    // goneBeacons, and the batch ends without emitting. The departure is therefore
                    // reported with the next emitted update. Any other single-beacon batch falls
                    // through to normal processing.
                    if (gone.isOutOfRange(TimeUnit.SECONDS.toMillis(5))) {
                        if (beaconMapActual.containsKey(uid)) {
                            goneBeacons.add(beaconMapActual.remove(uid));
                        }
                        return;
                    }
                }
            }

            // Built per batch so ignoreCache carries the flag's current value.
            JSONObject jsonObject = getQueryJsonObj();
            try {
                JSONArray ibeaconArray = jsonObject.getJSONArray
                        ("observedBeacons");
                for (Beacon obj: beacons) {
                    // Only Eddystone beacons with a namespace, an instance and a URL are resolved;
                    // the rest are skipped.
                    if (!obj.isEddystone() || obj.getNamespace() == null
                            || obj.getInstance() == null || obj.getUrl() ==
                            null) {
                        continue;
                    }
                    RalreNorBeacon notification = getNotificationFromCache
                            (obj.getNamespace(), obj.getInstance());
                    // On a cache miss the beacon is queued for the backend, and its reply arrives
                    // later through the "notification" listener.
                    if (notification == null) {
                        String notificationJson = gson.toJson(new
                                RalreNorBeacon(obj));
                        ibeaconArray.put(new JSONObject(notificationJson));
                    } else {
                        // Only beacons whose notification is active join the map; inactive ones
                        // are listed by getInactiveLinksInRange.
                        if (notification.getNotification().isActive()) {
                            // A UID not yet in the map counts as found; a known one only has its
                            // entry refreshed.
                            if (!beaconMapActual.containsKey(notification
                                    .getEddystoneUID())) {
                                foundBeacons.add(notification);
                            }
                            beaconMapActual.put(notification.getEddystoneUID(),
                                    notification);
                        }
                    }
                }
                // The query is emitted only when at least one beacon missed the cache.
                if (ibeaconArray.length() > 0) {
                    socket.emit("observedBeacons", jsonObject.toString());
                }
            } catch (JSONException e) {
                observer.onError(e);
            }

            // An empty batch emits an empty full list plus the pending deltas, whatever
            // ignoreServerCache holds.
            if (beacons.isEmpty()) {
                observer.onNext(new BeaconUpdate(new ArrayList<RalreNorBeacon>(), foundBeacons, goneBeacons));
            } else {
                ArrayList<RalreNorBeacon> returnBeacons = new ArrayList<>(beaconMapActual
                        .size());
                Set set = beaconMapActual.entrySet();
                for (Iterator iterator = set.iterator(); iterator.hasNext();) {
                    Map.Entry mapEntry = (Map.Entry) iterator.next();
                    returnBeacons.add((RalreNorBeacon) mapEntry.getValue());
                }
                // Example: right after subscribe the flag is true, so the first non-empty batch
                // sends ignoreCache true and emits nothing. From the second such batch on, updates
                // are emitted.
                if (!ignoreServerCache.get()) {
                    observer.onNext(new BeaconUpdate(returnBeacons,
                            foundBeacons, goneBeacons));
                }
                ignoreServerCache.set(false);
            }
            // Cleared after each batch so that the next update carries only newer changes.
            goneBeacons.clear();
            foundBeacons.clear();
        }

        // Scanner errors reach the observer only while not disposed.
        @Override
        public void onError(Throwable e) {
            if (!disposed) {
                observer.onError(e);
            }
        }

        @Override
        public void onComplete() {
            // do nothing
        }
    };

    /**
     * A single instance serves every subscription, so disposing tears down the whole pipeline
     * rather than one observer.
     */
    private Disposable disposable = new Disposable() {
        @Override
        public void dispose() {
            disposed = true;
            if (socket != null) {
                socket.disconnect();
                socket.off(Socket.EVENT_CONNECT);
                // off without a listener removes every handler for that event, including the
                // anonymous one added in subscribeActual.
                socket.off("notification");
                socket.off(Socket.EVENT_DISCONNECT);
                socket.off("exception", errorListener);
                socket.off(Socket.EVENT_ERROR, errorListener);
                socket.off(Socket.EVENT_CONNECT_ERROR, errorListener);
                socket.off(Socket.EVENT_CONNECT_TIMEOUT, errorListener);
            }
            scannerObservable.stop();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    };

    @Override
    protected void subscribeActual(Observer<? super BeaconUpdate>
                                           observer) {
        this.observer = observer;
        // Connects on every subscribe and resets ignoreServerCache, so the first non-empty batch
        // of each subscription is not emitted.
        if (socket != null) {
            socket.connect();
        }
        disposed = false;
        ignoreServerCache.set(true);
        Logger.debug("Socket", "Connecting");

        // The observer receives the disposable before any listener or scan can call it.
        observer.onSubscribe(disposable);

        if (socket != null) {
            socket
            .on(Socket.EVENT_CONNECT, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    Logger.debug("Socket", "Connected");
                }
            })
            .on("notification", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    // Each reply is parsed into a RalreNorBeacon and stored; it joins the map only
                    // if its notification is active.
                    if (args.length > 0 && args[0] != null) {
                        RalreNorBeacon notification = gson.fromJson
                                (args[0].toString(), RalreNorBeacon.class);
                        putBeacon(notification);
                    }
                }
            })
            .on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    // Stops scanning and the socket, then completes the observer captured at this
                    // subscribe.
                    stop();
                    observer.onComplete();
                    Logger.debug("Socket", "Disconnected");
                }
            })
            .on("exception", errorListener)
            .on(Socket.EVENT_ERROR, errorListener)
            .on(Socket.EVENT_CONNECT_ERROR, errorListener)
            .on(Socket.EVENT_CONNECT_TIMEOUT, errorListener);
        } else {
            Logger.error("Subscribed but socket is null");
        }

        // This scanner subscription is not stored; dispose ends scanning through
        // scannerObservable.stop().
        scannerObservable
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe(scanObserver);
    }

    private RalreNorBeacon getNotificationFromCache(String namespace, String
            instance) {
        RalreNorBeacon notification;
        // TAG is the same string literal as BeaconFlowable's TAG, so this lock is shared with that
        // class and across all instances.
        synchronized (TAG) {
            notification = beaconCache.get(namespace + instance);
        }
        return notification;
    }

    private Socket socket;

    private Emitter.Listener errorListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args != null && args.length > 0 && args[0] != null) {
                sendSocketException(args[0]);
            }
        }
    };

    /**
     * Locks scanObserver so that a reply cannot change the map or foundBeacons while onNext is
     * building or clearing an update. Every reply is then cached under its UID. Returns the
     * previous cached value, or null.
     */
    private RalreNorBeacon putBeacon(RalreNorBeacon notification) {
        String eddystoneUid = notification.getEddystoneUID();
        synchronized (scanObserver) {
            if (notification.getNotification().isActive()) {
                if (!beaconMapActual.containsKey(eddystoneUid)) {
                    foundBeacons.add(notification);
                }
                beaconMapActual.put(eddystoneUid, notification);
            }
        }

        RalreNorBeacon result;
        synchronized (TAG) {
            result = beaconCache.put(eddystoneUid, notification);
        }
        return result;
    }

    /**
     * The literal's ignoreCache value is replaced from the flag; if building fails, the method
     * returns null.
     */
    private JSONObject getQueryJsonObj() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject("{\"observedBeacons\":[]," +
                    "\"ignoreCache\":true,\"source\":\"physicalWeb\"}");
            jsonObject.put("ignoreCache", ignoreServerCache.get());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Runs the teardown at most once per subscription, since dispose sets disposed.
     */
    public void stop() {
        if (!disposed) {
            disposable.dispose();
        }
    }

    /**
     * Sets ignoreServerCache, so the next query asks the backend to ignore its cache and the next
     * non-empty batch is not emitted.
     */
    public void clearCache() {
        beaconMapActual.clear();
        goneBeacons.clear();
        foundBeacons.clear();
        synchronized (TAG) {
            beaconCache.evictAll();
            ignoreServerCache.set(true);
        }
    }

    private void sendSocketException(Object e) {
        // Socket errors go only to the global RxJavaPlugins handler. They are dropped after
        // dispose, when no handler is installed, or for payloads other than an Exception or a
        // String. Example: an Exception with message "x" and a cause yields "SocketError: x - "
        // followed by the cause's toString.
        if (disposable.isDisposed()) {
            return;
        }
        Exception exception = null;
        if (e instanceof Exception) {
            exception = (Exception) e;
        } else if (e instanceof String) {
            exception = new Exception((String) e);
        }
        if ((RxJavaPlugins.getErrorHandler() == null) || (exception ==
                null)) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder("SocketError: ");
        stringBuilder.append(exception.getMessage());
        if (exception.getCause() != null) {
            stringBuilder.append(" - ");
            stringBuilder.append(exception.getCause().toString());
        }
        RxJavaPlugins.onError(new IllegalStateException(stringBuilder.toString
                ()));
    }


    /**
     * Delegates to the scanner's raw scan state.
     */
    public ArrayList<Beacon> getBeaconsInRange() {
        return scannerObservable.getBeaconsInRange();
    }

    public ArrayList<Beacon> getEddystoneBeaconsInRange() {
        return scannerObservable.getEddystoneBeaconsInRange();
    }

    /**
     * A copy of the active map's values, so callers can keep it while scanning continues.
     */
    public ArrayList<RalreNorBeacon> getActiveLinksInRange() {
        return new ArrayList<>(beaconMapActual.values());
    }

    /**
     * Walks an LruCache snapshot and keeps cached beacons whose notification is inactive.
     */
    public ArrayList<RalreNorBeacon> getInactiveLinksInRange() {
        ArrayList<RalreNorBeacon> inactiveBeacons = new ArrayList<>();
        for (RalreNorBeacon beacon : beaconCache.snapshot().values()) {
            if (!beacon.getNotification().isActive()) {
                inactiveBeacons.add(beacon);
            }
        }
        return inactiveBeacons;
    }
}
