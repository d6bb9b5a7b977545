// Stand-in written for this project for com.stripe.android.TokenCallback (Stripe's Android SDK, a
// billing service): the answer to Stripe.createToken, given on the main thread.
package com.stripe.android;

import com.stripe.android.model.Token;

public abstract class TokenCallback {
    public abstract void onError(Exception error);

    public abstract void onSuccess(Token token);
}
