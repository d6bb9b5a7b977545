/*
 * Connects TicketQuantitySelection to its layout. The constructor finds each required view by id,
 * checks its type and stores it in the activity's fields. It routes clicks on the continue button
 * to Continueclick through a debouncing listener, and unbind clears all of this once.
 */
package au.com.welvaro.kirra.Features.Tickets;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TicketQuantitySelection_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private TicketQuantitySelection target;

  /**
   * Kept so that unbind can detach the continue button's listener.
   */
  private View view7f0900cc;

  @UiThread
  public TicketQuantitySelection_ViewBinding(TicketQuantitySelection target) {
    // Uses the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketQuantitySelection_ViewBinding(final TicketQuantitySelection target, View source) {
    this.target = target;

    View view;
    target.userticketselection = Utils.findRequiredViewAsType(source, R.id.userticketselection, "field 'userticketselection'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.avaliable_tckts = Utils.findRequiredViewAsType(source, R.id.avaliable_tckts, "field 'avaliable_tckts'", TextView.class);
    target.totalamount_txt = Utils.findRequiredViewAsType(source, R.id.totalamount_txt, "field 'totalamount_txt'", TextView.class);
    // One lookup serves both the field and the click method, and castView then checks that the
    // view is a Button.
    view = Utils.findRequiredView(source, R.id.continue_btn, "field 'continue_btn' and method 'Continueclick'");
    target.continue_btn = Utils.castView(view, R.id.continue_btn, "field 'continue_btn'", Button.class);
    view7f0900cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Continueclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketQuantitySelection target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userticketselection = null;
    target.mToolbar = null;
    target.avaliable_tckts = null;
    target.totalamount_txt = null;
    target.continue_btn = null;

    // Removing the listener drops the button's reference back to the activity.
    view7f0900cc.setOnClickListener(null);
    view7f0900cc = null;
  }
}
