// Stand-in written for this project for com.stripe.android.view.CardInputWidget (Stripe's Android
// SDK, a billing service): three fields, card number, expiry (MM/YY) and CVC, and getCard, which
// gives a Card only when all three are filled in and valid.
package com.stripe.android.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.Card;

public class CardInputWidget extends LinearLayout {

    private EditText numberEdit;
    private EditText expiryEdit;
    private EditText cvcEdit;

    public CardInputWidget(Context context) {
        super(context);
        init();
    }

    public CardInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardInputWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        numberEdit = field("Card number", 2f);
        expiryEdit = field("MM/YY", 1f);
        cvcEdit = field("CVC", 1f);
        expiryEdit.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
    }

    private EditText field(String hint, float weight) {
        EditText edit = new EditText(getContext());
        edit.setHint(hint);
        edit.setSingleLine(true);
        edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        addView(edit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return edit;
    }

    /** Null while a field is empty or the card fails Card.validateCard. */
    public Card getCard() {
        String number = numberEdit.getText().toString().replaceAll("[\\s-]", "");
        String[] expiry = expiryEdit.getText().toString().trim().split("/");
        String cvc = cvcEdit.getText().toString().trim();
        if (number.isEmpty() || cvc.isEmpty() || expiry.length != 2
                || !expiry[0].trim().matches("\\d{1,2}") || !expiry[1].trim().matches("\\d{2}|\\d{4}")) {
            return null;
        }
        int year = Integer.parseInt(expiry[1].trim());
        Card card = new Card(number, Integer.parseInt(expiry[0].trim()), year < 100 ? 2000 + year : year, cvc);
        return card.validateCard() ? card : null;
    }
}
