/*
 * Binds OffersActivity's parent_lyout, webview_layout and offerscategory_list fields to views
 * found by id in the source view, then clears them again on unbind. findRequiredViewAsType throws
 * if a view is missing or has the wrong type, so the layout must contain all three ids.
 */
package au.com.welvaro.kirra.Features.Offers;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OffersActivity_ViewBinding implements Unbinder {
  private OffersActivity target;

  @UiThread
  public OffersActivity_ViewBinding(OffersActivity target, View source) {
    this.target = target;

    target.parent_lyout = Utils.findRequiredViewAsType(source, R.id.parent_lyout, "field 'parent_lyout'", LinearLayout.class);
    target.webview_layout = Utils.findRequiredViewAsType(source, R.id.webview_layout, "field 'webview_layout'", LinearLayout.class);
    target.offerscategory_list = Utils.findRequiredViewAsType(source, R.id.offerscategory_list, "field 'offerscategory_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OffersActivity target = this.target;
    // unbind works once: target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent_lyout = null;
    target.webview_layout = null;
    target.offerscategory_list = null;
  }
}
