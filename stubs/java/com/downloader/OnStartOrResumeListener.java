// Stand-in written for this project for com.downloader.OnStartOrResumeListener (PRDownloader, not served by Maven
// Central): a listener of a DownloadRequest, called on the main thread.
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
