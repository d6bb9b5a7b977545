// Stand-in written for this project for com.stripe.android.Stripe (Stripe's Android SDK, a billing
// service that is not reached from here). It answers unpaid: every card is declined. Only tests
// (in package com.stripe.android under src/test/java) may set the package-private "paid" flag, and
// then a card gets a fresh single-use token.
package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.util.UUID;

public class Stripe {

    static boolean paid;

    /** The key (the company's AppStripeAPIKey configuration, as DashBoard stores it) is not checked here. */
    public Stripe(Context context, String publishableKey) {
    }

    public void createToken(final Card card, final TokenCallback callback) {
        final boolean accept = paid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (accept) {
                    callback.onSuccess(new Token("tok_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24)));
                } else {
                    callback.onError(new Exception("Your card was declined."));
                }
            }
        });
    }
}
