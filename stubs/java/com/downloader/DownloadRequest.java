// Stand-in written for this project for com.downloader.request.DownloadRequest (PRDownloader, not
// served by Maven Central): one HTTP download on a background thread into dirPath/fileName
// (written as fileName.temp, renamed when complete), its listeners called on the main thread.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads on a daemon thread into fileName.temp and renames it to fileName once complete. Each
 * listener call is posted to the main looper, and progress, start and end calls are dropped once
 * status has left RUNNING. Unlike the library, there is no pause or resume.
 */
public class DownloadRequest {

    private static final Handler main = new Handler(Looper.getMainLooper());
    private final String url;
    private final File file;
    private final File temp;
    private final int downloadId = PRDownloader.newId();
    volatile Status status = Status.UNKNOWN;
    private volatile HttpURLConnection connection;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;
    private OnDownloadListener onDownloadListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.file = new File(dirPath, fileName);
        this.temp = new File(dirPath, fileName + ".temp");
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    /** Kept for the caller; this stand-in has no pause, so it is never called. */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    public int start(OnDownloadListener listener) {
        onDownloadListener = listener;
        status = Status.RUNNING;
        PRDownloader.requests.put(downloadId, this);
        if (onStartOrResumeListener != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (status == Status.RUNNING) onStartOrResumeListener.onStartOrResume();
                }
            });
        }
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }, "PRDownloader-" + downloadId);
        worker.setDaemon(true);
        worker.start();
        return downloadId;
    }

    private void download() {
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                finish(Status.FAILED, "HTTP " + code);
                return;
            }
            final long total = connection.getContentLengthLong();
            temp.getParentFile().mkdirs();
            long done = 0;
            byte[] buffer = new byte[8192];
            // Always writes from byte zero and replaces any earlier temp file, unlike the library,
            // which resumes a paused download from the bytes already saved.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                int n;
                while (status == Status.RUNNING && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    final long current = done;
                    if (onProgressListener != null) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (status == Status.RUNNING) onProgressListener.onProgress(new Progress(current, total));
                            }
                        });
                    }
                }
            }
            if (status != Status.RUNNING) {
                temp.delete();
                return;
            }
            if ((file.exists() && !file.delete()) || !temp.renameTo(file)) {
                finish(Status.FAILED, "cannot write " + file);
                return;
            }
            finish(Status.COMPLETED, null);
        } catch (Exception e) {
            if (status == Status.RUNNING) finish(Status.FAILED, e.toString());
            else temp.delete();
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /** Tells the listener on the main thread; the id stays known until it has been told. */
    private void finish(final Status end, final String reason) {
        temp.delete();
        main.post(new Runnable() {
            @Override
            public void run() {
                if (status != Status.RUNNING) return;
                status = end;
                if (end == Status.COMPLETED) onDownloadListener.onDownloadComplete();
                else onDownloadListener.onError(new Error(reason));
                PRDownloader.requests.remove(downloadId);
            }
        });
    }

    void cancel() {
        status = Status.CANCELLED;
        HttpURLConnection open = connection;
        if (open != null) open.disconnect();
        temp.delete();
        if (onCancelListener != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    onCancelListener.onCancel();
                }
            });
        }
    }
}
