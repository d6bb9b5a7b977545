// Stand-in written for this project for com.google.android.gms.nearby.messages.NearbyPermissions
// (Google Nearby Messages, part of Play services, not served by Maven Central): the permission
// values a MessagesOptions takes.
package com.google.android.gms.nearby.messages;

public @interface NearbyPermissions {
    int DEFAULT = -1;
    int BLE = 2;
}
