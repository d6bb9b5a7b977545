/*
 * Binds CartUserDetails's views from the inflated layout and routes continue-button clicks to
 * ContinueClick. The constructor assigns seven fields with required-type lookups. It then finds
 * the button as a plain view, casts it into continue_btn, and keeps the view in continueBtnView.
 * unbind nulls the fragment fields, then removes the click listener through that kept reference.
 * unbind may run only once: it clears target first and throws on a repeat call.
 */
package au.com.welvaro.kirra.Features.Cart;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class CartUserDetails_ViewBinding implements Unbinder {
    private CartUserDetails target;

    /**
     * Held apart from target.continue_btn because unbind nulls the fragment field before it
     * detaches the listener.
     */
    private View continueBtnView;

    @UiThread
    public CartUserDetails_ViewBinding(final CartUserDetails target, View source) {
        this.target = target;

        target.name_lyout = Utils.findRequiredViewAsType(source, R.id.name_lyout, "field 'name_lyout'", TextInputLayout.class);
        target.name_edt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'name_edt'", EditText.class);
        target.mobileno_lyout = Utils.findRequiredViewAsType(source, R.id.mobileno_lyout, "field 'mobileno_lyout'", TextInputLayout.class);
        target.mobileno_edt = Utils.findRequiredViewAsType(source, R.id.mobileno_edt, "field 'mobileno_edt'", EditText.class);
        target.email_lyout = Utils.findRequiredViewAsType(source, R.id.email_lyout, "field 'email_lyout'", TextInputLayout.class);
        target.Email_edt = Utils.findRequiredViewAsType(source, R.id.Email_edt, "field 'Email_edt'", EditText.class);
        target.price_layout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'price_layout'", LinearLayout.class);
        View view;
        // The lookup message names both the field and the click method, because a missing button
        // breaks both bindings.
        view = Utils.findRequiredView(source, R.id.continue_btn, "field 'continue_btn' and method 'ContinueClick'");
        target.continue_btn = Utils.castView(view, R.id.continue_btn, "field 'continue_btn'", Button.class);
        continueBtnView = view;
        // DebouncingOnClickListener ignores further clicks until its re-enable post runs on the
        // main thread, so a rapid double tap generally calls ContinueClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {

                target.ContinueClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CartUserDetails target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name_lyout = null;
        target.name_edt = null;
        target.mobileno_lyout = null;
        target.mobileno_edt = null;
        target.email_lyout = null;
        target.Email_edt = null;
        target.price_layout = null;
        target.continue_btn = null;

        // Removing the listener drops the anonymous class's reference to the fragment, so the
        // button stops calling ContinueClick after unbind.
        continueBtnView.setOnClickListener(null);
        continueBtnView = null;
    }
}
