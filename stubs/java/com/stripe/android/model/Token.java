// Stand-in written for this project for com.stripe.android.model.Token (Stripe's Android SDK, a
// billing service): the single-use token a card is exchanged for.
package com.stripe.android.model;

public class Token {
    private final String id;

    public Token(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
