// Stand-in written for this project for com.google.android.gms.nearby.messages.MessagesClient
// (Google Nearby Messages, part of Play services, not served by Maven Central). The Nearby host
// that would scan and fire a subscription's PendingIntent is absent, so subscribing and
// unsubscribing are accepted and complete at once, and no discovery is ever delivered.
package com.google.android.gms.nearby.messages;

import android.app.PendingIntent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class MessagesClient {

    public Task<Void> subscribe(PendingIntent pendingIntent, SubscribeOptions options) {
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribe(PendingIntent pendingIntent) {
        return Tasks.forResult(null);
    }
}
