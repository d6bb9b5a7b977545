/*
 * Connects a LocationsList screen to its layout. It looks up six views by resource ID under a root
 * view, checks each against its widget type and stores it in the screen's matching field. No
 * listeners are attached. unbind clears those fields and the stored target, and it throws if
 * called a second time.
 */
package au.com.welvaro.kirra.Features;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

public class LocationsList_ViewBinding implements Unbinder {
  private LocationsList target;

  @UiThread
  public LocationsList_ViewBinding(LocationsList target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationsList_ViewBinding(LocationsList target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or the view has a different class, so the layout
    // must contain all six of these views.
    target.parent_lyout = Utils.findRequiredViewAsType(source, R.id.parent_lyout, "field 'parent_lyout'", LinearLayout.class);
    target.bookingslist = Utils.findRequiredViewAsType(source, R.id.bookingslist, "field 'bookingslist'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
    target.shimmer_layout = Utils.findRequiredViewAsType(source, R.id.shimmer_layout, "field 'shimmer_layout'", ShimmerFrameLayout.class);
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationsList target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent_lyout = null;
    target.bookingslist = null;
    target.mToolbar = null;
    target.empty_layout = null;
    target.shimmer_layout = null;
    target.content_layout = null;
  }
}
