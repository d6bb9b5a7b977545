// Stand-in written for this project for com.downloader.PRDownloader (PRDownloader, not served by
// Maven Central): starts downloads, cancels them and reports their status by download id.
package com.downloader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class PRDownloader {

    private static final AtomicInteger nextId = new AtomicInteger(1);
    static final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();

    private PRDownloader() {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    /** Stops the download, deletes its partial file and calls its OnCancelListener. */
    public static void cancel(int downloadId) {
        DownloadRequest request = requests.remove(downloadId);
        if (request != null) request.cancel();
    }

    /** The status of a download still known (until its listener has been told it ended). */
    public static Status getStatus(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        return request == null ? Status.UNKNOWN : request.status;
    }

    static int newId() {
        return nextId.getAndIncrement();
    }
}
