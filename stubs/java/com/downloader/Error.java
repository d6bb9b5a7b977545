// Stand-in written for this project for com.downloader.Error (PRDownloader, not served by Maven
// Central): why a download failed.
package com.downloader;

public class Error {
    private final String reason;

    Error(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return reason;
    }
}
