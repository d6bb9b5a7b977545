// Stand-in written for this project for com.downloader.OnCancelListener (PRDownloader, not served by Maven
// Central): a listener of a DownloadRequest, called on the main thread.
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
