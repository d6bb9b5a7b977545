// Stand-in written for this project for com.downloader.Progress (PRDownloader, not served by
// Maven Central): bytes written so far and the size the server announced.
package com.downloader;

public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
