// Stand-in written for this project for com.google.android.gms.nearby.messages.Strategy (Google
// Nearby Messages, part of Play services, not served by Maven Central): how Nearby discovers
// messages; BLE_ONLY scans with Bluetooth low energy only.
package com.google.android.gms.nearby.messages;

public class Strategy {

    public static final Strategy BLE_ONLY = new Strategy();

    private Strategy() {
    }
}
