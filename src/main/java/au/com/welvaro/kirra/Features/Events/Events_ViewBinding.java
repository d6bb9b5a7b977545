/*
 * Binds the Events fragment's events_list field to the RecyclerView in the given view, throwing if
 * that id is missing. unbind clears the field and throws if called a second time.
 */
package au.com.welvaro.kirra.Features.Events;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Events_ViewBinding implements Unbinder {
  private Events target;

  @UiThread
  public Events_ViewBinding(Events target, View source) {
    this.target = target;

    target.events_list = Utils.findRequiredViewAsType(source, R.id.events_list, "field 'events_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Events target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.events_list = null;
  }
}
