// Stand-in written for this project for com.google.android.gms.nearby.messages.MessageFilter
// (Google Nearby Messages, part of Play services, not served by Maven Central): the namespace and
// type pairs of the messages a subscription wants.
package com.google.android.gms.nearby.messages;

import java.util.ArrayList;
import java.util.List;

public class MessageFilter {

    private final List<String> namespacedTypes;

    private MessageFilter(List<String> namespacedTypes) {
        this.namespacedTypes = namespacedTypes;
    }

    public static class Builder {
        private final List<String> namespacedTypes = new ArrayList<>();

        public Builder includeNamespacedType(String namespace, String type) {
            namespacedTypes.add(namespace + "/" + type);
            return this;
        }

        public MessageFilter build() {
            return new MessageFilter(new ArrayList<>(namespacedTypes));
        }
    }
}
