/*
 * Looks up the toolbar and ticket list of TicketsHistory in the given root view, failing if either
 * is missing or of the wrong type, and clears both fields on unbind, which may run only once.
 */
package au.com.welvaro.kirra.Features.Tickets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TicketsHistory_ViewBinding implements Unbinder {
  private TicketsHistory target;

  @UiThread
  public TicketsHistory_ViewBinding(TicketsHistory target) {
    // Uses the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketsHistory_ViewBinding(TicketsHistory target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tickets_list = Utils.findRequiredViewAsType(source, R.id.tickets_list, "field 'tickets_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketsHistory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tickets_list = null;
  }
}
