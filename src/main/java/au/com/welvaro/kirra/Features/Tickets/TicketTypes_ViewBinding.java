/*
 * Connects TicketTypes to its layout. The constructor looks up each annotated view in the given
 * root, failing if a required view is missing or of the wrong type, and attaches a debounced click
 * listener to the continue button that calls Continuebtn. unbind reverses this once, clearing the
 * activity's view fields and removing that listener.
 */
package au.com.welvaro.kirra.Features.Tickets;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TicketTypes_ViewBinding implements Unbinder {
  private TicketTypes target;

  /**
   * Keeps the continue button so unbind can remove its click listener.
   */
  private View view7f09008a;

  @UiThread
  public TicketTypes_ViewBinding(TicketTypes target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketTypes_ViewBinding(final TicketTypes target, View source) {
    this.target = target;

    View view;
    target.totalprice_layout = Utils.findRequiredViewAsType(source, R.id.totalprice_layout, "field 'totalprice_layout'", LinearLayout.class);
    target.ticketslist_lyout = Utils.findRequiredViewAsType(source, R.id.ticketslist_lyout, "field 'ticketslist_lyout'", LinearLayout.class);
    target.userticketslist = Utils.findRequiredViewAsType(source, R.id.usertickettypes, "field 'userticketslist'", RecyclerView.class);
    target.avaliabletkt_txt = Utils.findRequiredViewAsType(source, R.id.avaliabletkt_txt, "field 'avaliabletkt_txt'", TextView.class);
    target.totalsold_txt = Utils.findRequiredViewAsType(source, R.id.totalsold_txt, "field 'totalsold_txt'", TextView.class);
    target.totalamount_lyout = Utils.findRequiredViewAsType(source, R.id.totalamount_lyout, "field 'totalamount_lyout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btn_continue' and method 'Continuebtn'");
    target.btn_continue = Utils.castView(view, R.id.btn_continue, "field 'btn_continue'", Button.class);
    view7f09008a = view;
    // The debounced listener drops a click that arrives before the previous one is re-enabled, so
    // a quick double tap does not call Continuebtn twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Continuebtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketTypes target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalprice_layout = null;
    target.ticketslist_lyout = null;
    target.userticketslist = null;
    target.avaliabletkt_txt = null;
    target.totalsold_txt = null;
    target.totalamount_lyout = null;
    target.btn_continue = null;

    view7f09008a.setOnClickListener(null);
    view7f09008a = null;
  }
}
