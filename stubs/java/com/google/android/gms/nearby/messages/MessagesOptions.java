// Stand-in written for this project for com.google.android.gms.nearby.messages.MessagesOptions
// (Google Nearby Messages, part of Play services, not served by Maven Central): the permissions a
// MessagesClient is created with, one of NearbyPermissions.
package com.google.android.gms.nearby.messages;

public class MessagesOptions {

    private final int permissions;

    private MessagesOptions(int permissions) {
        this.permissions = permissions;
    }

    public static class Builder {
        private int permissions = NearbyPermissions.DEFAULT;

        public Builder setPermissions(int permissions) {
            this.permissions = permissions;
            return this;
        }

        public MessagesOptions build() {
            return new MessagesOptions(permissions);
        }
    }
}
