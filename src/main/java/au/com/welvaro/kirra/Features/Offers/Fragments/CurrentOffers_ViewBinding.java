/*
 * Binds the offers list and the toolbar of a CurrentOffers target to their views, and clears both
 * again in unbind, which may run only once.
 */
package au.com.welvaro.kirra.Features.Offers.Fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CurrentOffers_ViewBinding implements Unbinder {
  private CurrentOffers target;

  @UiThread
  public CurrentOffers_ViewBinding(CurrentOffers target) {
    // This form searches the target's whole window, from the decor view down, for both ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurrentOffers_ViewBinding(CurrentOffers target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the source or holds a view of another type.
    target.offerslist = Utils.findRequiredViewAsType(source, R.id.offerslist, "field 'offerslist'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentOffers target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw at the check above instead of clearing the
    // fields twice.
    this.target = null;

    target.offerslist = null;
    target.mToolbar = null;
  }
}
