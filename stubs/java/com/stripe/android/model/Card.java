// Stand-in written for this project for com.stripe.android.model.Card (Stripe's Android SDK, a
// billing service): a card number, expiry and CVC, with the checks CardInputWidget makes before it
// hands a card out.
package com.stripe.android.model;

import java.util.Calendar;

public class Card {
    private final String number;
    private final Integer expMonth;
    private final Integer expYear;
    private final String cvc;

    public Card(String number, Integer expMonth, Integer expYear, String cvc) {
        this.number = number;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc;
    }

    /** 13 to 19 digits passing the Luhn check, a month not yet past, and a 3 or 4 digit CVC. */
    public boolean validateCard() {
        if (number == null || !number.matches("\\d{13,19}") || cvc == null || !cvc.matches("\\d{3,4}")
                || expMonth == null || expYear == null || expMonth < 1 || expMonth > 12) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            sum += digit;
        }
        Calendar now = Calendar.getInstance();
        int thisMonth = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
        return sum % 10 == 0 && expYear * 12 + expMonth >= thisMonth;
    }
}
