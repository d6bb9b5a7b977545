// Stand-in written for this project for com.downloader.Status (PRDownloader, not served by Maven
// Central): the state of a download id.
package com.downloader;

public enum Status {
    RUNNING,
    COMPLETED,
    CANCELLED,
    FAILED,
    UNKNOWN
}
