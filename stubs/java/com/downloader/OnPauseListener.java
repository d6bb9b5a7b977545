// Stand-in written for this project for com.downloader.OnPauseListener (PRDownloader, not served by Maven
// Central): a listener of a DownloadRequest, called on the main thread.
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
