// Stand-in written for this project for com.downloader.OnProgressListener (PRDownloader, not served by Maven
// Central): a listener of a DownloadRequest, called on the main thread.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
