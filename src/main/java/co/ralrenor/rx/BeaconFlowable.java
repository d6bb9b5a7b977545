/*
 * Turns raw beacon scan batches into RangedBeacons updates, resolving each Eddystone beacon to a
 * NearBeacon either from an LRU cache or by asking a socket.io backend. Subscribing connects the
 * socket, registers listeners, and subscribes scanConsumer to the scanner on the io scheduler. For
 * each batch, cache misses are sent together as one "observedBeacons" event, and the backend's
 * "notification" replies go through putBeacon into the cache. Cache hits and replies with active
 * attachments share beaconMapActual and the foundBeacons delta, which scanConsumer snapshots,
 * emits and clears. stop(true) tears down the socket and scanner through the subscription's
 * cancel.
 */
package co.ralrenor.rx;

import androidx.collection.LruCache;

import co.ralrenor.RalreNorBeacon;
import co.ralrenor.common.utils.Logger;
import co.ralrenor.models.NearBeacon;
import co.ralrenor.models.RangedBeacons;

import com.google.gson.Gson;
import com.zensadex.beaconstac.scanner.Beacon;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;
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
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Scans for beacons near the user and grabs notifications for those beacons
 * from a backend pointed by the Socket Object received in the constructor.
 */
public class BeaconFlowable extends Flowable<RangedBeacons> {
    public static final String TAG = "BeaconObservable";

    /**
     * Static, so every instance shares it. putBeacon sets it when a notification is stored into an
     * empty cache, and evictCacheIfStale measures the cache's age from it. Zero means nothing has
     * been stored yet.
     */
    private static long cacheInitTime;
    private LruCache<String, NearBeacon> beaconCache;
    private Gson gson;
    private final CompositeDisposable disposable;
    /**
     * Starts true so the first subscribe connects the socket. subscribeActual sets it false, and
     * only a full cancel sets it back. While it is true, scanner and socket errors are not passed
     * on.
     */
    public boolean cancelled = true;

    private ScannerFlowable scannerObservable;

    /**
     * True until the first non-empty batch after construction or clearCache has been handled. Its
     * value is sent as "ignoreCache" in each query, and while it is true that non-empty batch's
     * update is not emitted.
     */
    private AtomicBoolean ignoreServerCache = new AtomicBoolean(true);
    /**
     * Set by stop(boolean) just before cancel runs. cancel tears down only when it is true, then
     * resets it to false.
     */
    private AtomicBoolean fullStop = new AtomicBoolean(false);

    /**
     * Maps an Eddystone UID to the active NearBeacon for each beacon currently treated as in
     * range. It is the source of each update's full list and of getActiveLinksInRange.
     */
    private ConcurrentHashMap<String, NearBeacon> beaconMapActual = new
            ConcurrentHashMap<>();

    /**
     * Beacons removed from beaconMapActual since the last emitted update; cleared after each
     * emission.
     */
    private ArrayList<NearBeacon> goneBeacons = new ArrayList<>();

    /**
     * Beacons newly added to beaconMapActual since the last emitted update. It is written from
     * both the scan thread and the socket listeners, so every access locks this list.
     */
    private ArrayList<NearBeacon> foundBeacons = new ArrayList<>();

    /**
     * Holds only the most recent subscriber; a later subscribe replaces it for scan updates and
     * errors.
     */
    private Subscriber<? super RangedBeacons> subscriber;

    public BeaconFlowable(Socket socket, ScannerFlowable scannerObservable,
                          LruCache<String, NearBeacon> beaconCache, Gson gson) {
        if (socket != null) {
            this.socket = socket;
        } else {
            Logger.error("Initialised with a null " +
                    "" + "socket");
        }
        this.scannerObservable = scannerObservable;
        this.beaconCache = beaconCache;
        this.gson = gson;
        ignoreServerCache.set(true);
        this.disposable = new CompositeDisposable();
    }

    /**
     * Runs on an io thread for each list the scanner emits.
     */
    private Consumer<ArrayList<Beacon>> scanConsumer = new Consumer<ArrayList<Beacon>>() {
        @Override
        public void accept(ArrayList<Beacon> beacons) throws Exception {
            // If one beacon was detected to be out of range, immediately
            // queue it in the gone out of range beacons, and ignore
            // everything.
            if (beacons.size() == 1) {
                Beacon gone = beacons.get(0);
                if (gone.isEddystone() && gone.getNamespace() != null &&
                        gone.getInstance() != null) {
                    // Namespace followed by instance, the same concatenation used as the cache
                    // lookup key.
                    String uid = gone.getNamespace() + gone.getInstance();
                    // A single-beacon batch counts as a departure only when that beacon has been
                    // out of range for 5000 ms; otherwise the batch falls through to normal
                    // processing. The departure is not emitted here. The removed beacon waits in
                    // goneBeacons and is reported with the next batch that reaches the emission
                    // step. If the UID is not in the map, nothing changes, but the batch still
                    // ends here.
                    if (gone.isOutOfRange(TimeUnit.SECONDS.toMillis(5))) {
                        if (beaconMapActual.containsKey(uid)) {
                            goneBeacons.add(beaconMapActual.remove(uid));
                        }
                        return;
                    }
                }
            }

            // A fresh query is built per batch so that ignoreCache reflects the flag's current
            // value.
            JSONObject jsonObject = getQueryJsonObj();
            try {
                JSONArray ibeaconArray = jsonObject.getJSONArray
                        ("observedBeacons");
                for (Beacon obj: beacons) {
                    // Only Eddystone beacons with a namespace, an instance and a URL are resolved;
                    // all others in the batch are skipped.
                    if (!obj.isEddystone() || obj.getNamespace() == null
                            || obj.getInstance() == null || obj.getUrl() ==
                            null) {
                        continue;
                    }
                    NearBeacon notification = getNotificationFromCache
                            (obj.getNamespace(), obj.getInstance());
                    // On a cache miss the scanned beacon is serialized and queued for the backend.
                    // Its answer arrives later as a "notification" event and is stored by
                    // putBeacon, so the beacon joins updates only from then on.
                    if (notification == null) {
                        String notificationJson = gson.toJson(new
                                RalreNorBeacon(obj));
                        ibeaconArray.put(new JSONObject(notificationJson));
                    } else {
                        // Cached beacons without active attachments stay out of beaconMapActual
                        // and are reported only by getInactiveLinksInRange.
                        if (notification.getAttachments() != null && notification.getAttachments().isActive()) {
                            // Only a UID not yet in the map counts as found; seeing a known beacon
                            // again just refreshes its entry.
                            if (!beaconMapActual.containsKey(notification
                                    .getEddystoneUID())) {
                                synchronized (foundBeacons) {
                                    foundBeacons.add(notification);
                                }
                            }
                            beaconMapActual.put(notification.getEddystoneUID(),
                                    notification);
                        }
                    }
                }
                // One "observedBeacons" event per batch, and none when every beacon was a cache
                // hit or was skipped.
                if (ibeaconArray.length() > 0) {
                    socket.emit("observedBeacons", jsonObject.toString());
                }
            } catch (JSONException e) {
                subscriber.onError(e);
                Disposables.empty();
            }

            // Locking foundBeacons keeps putBeacon from adding an entry between the snapshot below
            // and the clear at the end, where that addition would be lost.
            synchronized (foundBeacons) {
                // An empty batch still emits, with an empty full list but the pending found and
                // gone deltas, even while ignoreServerCache is true.
                if (beacons.isEmpty()) {
                    subscriber.onNext(new RangedBeacons(new ArrayList<NearBeacon>(), foundBeacons, goneBeacons));
                } else {
                    // Snapshot of the map's current values, used as the full list of the update.
                    ArrayList<NearBeacon> returnBeacons = new ArrayList<>(beaconMapActual
                            .size());
                    Set set = beaconMapActual.entrySet();
                    for (Iterator iterator = set.iterator(); iterator.hasNext();) {
                        Map.Entry mapEntry = (Map.Entry) iterator.next();
                        returnBeacons.add((NearBeacon) mapEntry.getValue());
                    }
                    // Example: after construction the flag is true, so the first non-empty batch
                    // only sends its query with ignoreCache true and emits nothing. The flag then
                    // turns false, and later non-empty batches emit.
                    if (!ignoreServerCache.get()) {
                        subscriber.onNext(new RangedBeacons(returnBeacons,
                                foundBeacons, goneBeacons));
                    }
                    ignoreServerCache.set(false);
                }
                // RangedBeacons copies the lists it receives, so clearing here does not empty the
                // update just emitted.
                goneBeacons.clear();
                foundBeacons.clear();
            }
        }
    };

    /**
     * Forwards scanner errors to the current subscriber unless the stream has been fully
     * cancelled.
     */
    private Consumer<Throwable> scanErrorConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            if (!cancelled) {
                subscriber.onError(throwable);
            }
            Disposables.empty();
        }
    };

    /**
     * request is ignored, so updates are emitted whenever batches arrive, whatever amount was
     * requested.
     */
    private Subscription subscription = new Subscription() {

        @Override
        public void request(long n) {

        }

        @Override
        public void cancel() {
            // Teardown happens only for stop(true). A cancel from downstream or from stop(false)
            // arrives with the flag false and leaves the socket and scanner running.
            if (fullStop.get()) {
                cancelled = true;
                if (socket != null) {
                    socket.disconnect();
                }
                scannerObservable.stop();
                disposable.clear();
            }

            // Reset always to false
            fullStop.set(false);
        }

    };

    @Override
    protected void subscribeActual(Subscriber<? super RangedBeacons> s) {
        // Stores the subscriber and hands it the shared subscription before any setup.
        subscriber = s;
        subscriber.onSubscribe(subscription);

        scanStartTime = System.currentTimeMillis();
        // Connects only on the first subscribe or after a full stop; otherwise the existing
        // connection is reused.
        if (cancelled && socket != null) {
            socket.connect();
            Logger.debug("Socket", "Connecting");
        }
        cancelled = false;

        if (socket != null) {
            // Drop listeners left by an earlier subscribe before registering again.
            socket.off(Socket.EVENT_CONNECT);
            socket.off(Socket.EVENT_DISCONNECT);
            socket.off("exception", errorListener);
            socket.off("notification", beaconListener);
            socket.off(Socket.EVENT_ERROR, errorListener);
            socket.off(Socket.EVENT_CONNECT_ERROR, errorListener);
            socket.off(Socket.EVENT_CONNECT_TIMEOUT, errorListener);
            socket
            .on(Socket.EVENT_CONNECT, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    Logger.debug("Socket", "Connected");
                }
            })
            .on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    // A disconnect completes this subscriber but does not stop the scanner.
                    s.onComplete();
                    Logger.debug("Socket", "Disconnected");
                }
            })
            .on("exception", errorListener)
            .on("notification", beaconListener)
            .on(Socket.EVENT_ERROR, errorListener)
            .on(Socket.EVENT_CONNECT_ERROR, errorListener)
            .on(Socket.EVENT_CONNECT_TIMEOUT, errorListener);
        } else {
            Logger.error("Subscribed but socket is null");
        }

        // Kept in disposable so that a full cancel can dispose the scanner subscription.
        disposable.add(scannerObservable
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(scanConsumer, scanErrorConsumer));
    }

    private NearBeacon getNotificationFromCache(String namespace, String
            instance) {
        NearBeacon notification;
        // TAG is an interned string literal, so this lock is shared by every instance of this
        // class and also by BeaconObservable, whose TAG is the same literal.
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
     * Parses a backend reply into a NearBeacon and stores it, updating beaconMapActual and
     * foundBeacons from the socket thread.
     */
    private Emitter.Listener beaconListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args != null && args.length > 0 && args[0] != null) {
                NearBeacon notification = gson.fromJson(args[0].toString(),
                        NearBeacon.class);
                putBeacon(notification);
            }
        }
    };

    /**
     * Active replies enter beaconMapActual, and also foundBeacons if they are new. Every reply,
     * active or not, is cached under its Eddystone UID. Returns the cache's previous value for
     * that key, or null.
     */
    private NearBeacon putBeacon(NearBeacon notification) {
        // An empty cache means this is the first entry since start or since eviction, which starts
        // the staleness clock.
        if (beaconCache.size() == 0) {
            cacheInitTime = System.currentTimeMillis();
        }

        String eddystoneUid = notification.getEddystoneUID();
        if (notification.getAttachments() != null && notification.getAttachments().isActive()) {
            if (!beaconMapActual.containsKey(eddystoneUid)) {
                synchronized (foundBeacons) {
                    foundBeacons.add(notification);
                }
            }
            beaconMapActual.put(eddystoneUid, notification);
        }

        NearBeacon result;
        synchronized (TAG) {
            result = beaconCache.put(eddystoneUid, notification);
        }
        return result;
    }

    /**
     * Example: while cacheInitTime is 0 this never evicts. If the first entry was stored 1,800,000
     * ms or more ago, clearCache runs and true is returned. Nothing in this class calls it.
     */
    public boolean evictCacheIfStale(){
        long timediff = System.currentTimeMillis() - cacheInitTime;
        if (timediff >= TimeUnit.MINUTES.toMillis(30) && cacheInitTime > 0) {
            clearCache();
            return true;
        }
        return false;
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

    public void stop() {
        stop(true);
    }

    /**
     * Zeroes scanStartTime and records whether this is a full stop. cancel is reached only while
     * the stream is active.
     */
    public void stop(boolean fullStop) {
        scanStartTime = 0;
        this.fullStop.set(fullStop);
        if (!cancelled) {
            subscription.cancel();
        }
    }

    /**
     * Drops all resolved beacons and pending deltas and sets ignoreServerCache. The next query
     * then asks the backend to ignore its cache, and the next non-empty batch is not emitted.
     */
    public void clearCache() {
        beaconMapActual.clear();
        goneBeacons.clear();
        synchronized (foundBeacons) {
            foundBeacons.clear();
        }
        synchronized (TAG) {
            beaconCache.evictAll();
            ignoreServerCache.set(true);
        }
    }

    /**
     * Socket errors go to the global RxJavaPlugins handler, not to the subscriber. They are
     * dropped after cancel, when no handler is installed, or when the payload is neither an
     * Exception nor a String. Example: the payload "timeout" is reported as
     * IllegalStateException("SocketError: timeout").
     */
    private void sendSocketException(Object e) {
        if (cancelled) {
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
        Disposables.empty();
    }


    /**
     * Delegates to the scanner, so it reflects raw scan state rather than resolved beacons.
     */
    public ArrayList<Beacon> getBeaconsInRange() {
        return scannerObservable.getBeaconsInRange();
    }

    public ArrayList<Beacon> getEddystoneBeaconsInRange() {
        return scannerObservable.getEddystoneBeaconsInRange();
    }

    /**
     * A copy of beaconMapActual's values, so callers can keep it while updates continue.
     */
    public ArrayList<NearBeacon> getActiveLinksInRange() {
        return new ArrayList<>(beaconMapActual.values());
    }

    /**
     * Reads an LruCache snapshot and keeps entries that lack attachments or whose attachments are
     * inactive.
     */
    public ArrayList<NearBeacon> getInactiveLinksInRange() {
        ArrayList<NearBeacon> inactiveBeacons = new ArrayList<>();
        for (NearBeacon beacon : beaconCache.snapshot().values()) {
            if (beacon.getAttachments() == null || !beacon.getAttachments().isActive()) {
                inactiveBeacons.add(beacon);
            }
        }
        return inactiveBeacons;
    }

    /**
     * Set when subscribing and reset to 0 by stop.
     */
    public long scanStartTime;
}
