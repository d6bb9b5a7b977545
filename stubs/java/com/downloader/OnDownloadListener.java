// Stand-in written for this project for com.downloader.OnDownloadListener (PRDownloader, not
// served by Maven Central): told on the main thread how a download ended.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
