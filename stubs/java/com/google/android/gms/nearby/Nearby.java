// Stand-in written for this project for com.google.android.gms.nearby.Nearby (Google Nearby
// Messages, part of Play services, not served by Maven Central): the entry point that hands out a
// MessagesClient. Play services is the host and is absent here, so this is a plain stand-in.
package com.google.android.gms.nearby;

import android.content.Context;

import com.google.android.gms.nearby.messages.MessagesClient;
import com.google.android.gms.nearby.messages.MessagesOptions;

public final class Nearby {

    private Nearby() {
    }

    public static MessagesClient getMessagesClient(Context context, MessagesOptions options) {
        return new MessagesClient();
    }
}
