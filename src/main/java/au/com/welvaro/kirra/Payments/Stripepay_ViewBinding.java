/*
 * Binds Stripepay's annotated fields to views found by id under a root view, casting each to its
 * declared type. A missing view or wrong type throws with the named field in the message. The pay
 * button's click is routed to Payclick, and unbind clears every field and the listener again.
 */
package au.com.welvaro.kirra.Payments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stripe.android.view.CardInputWidget;

public class Stripepay_ViewBinding implements Unbinder {
  private Stripepay target;

  private View view7f09025c;

  @UiThread
  public Stripepay_ViewBinding(Stripepay target) {
    // Uses the window's decor view as root, so this must run after setContentView has inflated the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Stripepay_ViewBinding(final Stripepay target, View source) {
    this.target = target;

    View view;
    target.tickets_list = Utils.findRequiredViewAsType(source, R.id.tickets_list, "field 'tickets_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'pay_btn' and method 'Payclick'");
    target.pay_btn = Utils.castView(view, R.id.pay_btn, "field 'pay_btn'", Button.class);
    // The pay button is kept so unbind can detach its listener later.
    view7f09025c = view;
    // The debouncing listener ignores further clicks until the current one has been handled, which
    // limits double taps reaching Payclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Payclick();
      }
    });
    target.cardInputWidget = Utils.findRequiredViewAsType(source, R.id.card_input_widget, "field 'cardInputWidget'", CardInputWidget.class);
    target.cardholdername_txt = Utils.findRequiredViewAsType(source, R.id.cardholdername_txt, "field 'cardholdername_txt'", EditText.class);
    target.price_layout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'price_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Stripepay target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tickets_list = null;
    target.pay_btn = null;
    target.cardInputWidget = null;
    target.cardholdername_txt = null;
    target.price_layout = null;

    view7f09025c.setOnClickListener(null);
    view7f09025c = null;
  }
}
