/*
 * Connects BookingConfirmation's three annotated fields to their views by id and routes pay_btn
 * clicks to payButtonClick. Binding throws if a required view is missing or has the wrong type.
 * unbind clears the fields, removes the click listener, and throws if called a second time.
 */
package au.com.welvaro.kirra.Features.Tickets;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BookingConfirmation_ViewBinding implements Unbinder {
  private BookingConfirmation target;

  private View view7f09025c;

  @UiThread
  public BookingConfirmation_ViewBinding(BookingConfirmation target) {
    // Without an explicit root, the search runs over the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookingConfirmation_ViewBinding(final BookingConfirmation target, View source) {
    this.target = target;

    View view;
    target.tickets_list = Utils.findRequiredViewAsType(source, R.id.tickets_list, "field 'tickets_list'", RecyclerView.class);
    target.totalprice_txt = Utils.findRequiredViewAsType(source, R.id.totalprice_txt, "field 'totalprice_txt'", TextView.class);
    // One lookup serves both the pay_btn field and its click handler.
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'pay_btn' and method 'payButtonClick'");
    target.pay_btn = Utils.castView(view, R.id.pay_btn, "field 'pay_btn'", Button.class);
    // Kept so unbind can detach the listener after the field itself is cleared.
    view7f09025c = view;
    // Debounced, so rapid repeated taps are ignored until the earlier click has been handled, and
    // a double tap does not start a second booking.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.payButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingConfirmation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.tickets_list = null;
    target.totalprice_txt = null;
    target.pay_btn = null;

    view7f09025c.setOnClickListener(null);
    view7f09025c = null;
  }
}
