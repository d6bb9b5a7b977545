/*
 * Connects UserCart's annotated fields to views found by id in the inflated layout and routes
 * continue button clicks to ContinueClick. unbind clears those fields and the listener, and can
 * run only once.
 */
package au.com.welvaro.kirra.Features.Cart;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserCart_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where setting it to null marks the binding as cleared.
   */
  private UserCart target;

  /**
   * Kept so unbind can detach the click listener from the continue button.
   */
  private View view7f0900cc;

  @UiThread
  public UserCart_ViewBinding(UserCart target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // message names the field.
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
    target.cart_layout = Utils.findRequiredViewAsType(source, R.id.cart_layout, "field 'cart_layout'", RelativeLayout.class);
    target.expandlist_lyout = Utils.findRequiredViewAsType(source, R.id.expandlist_lyout, "field 'expandlist_lyout'", LinearLayout.class);
    target.cartlist = Utils.findRequiredViewAsType(source, R.id.cartlist, "field 'cartlist'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.continue_btn, "field 'continue_btn' and method 'ContinueClick'");
    target.continue_btn = Utils.castView(view, R.id.continue_btn, "field 'continue_btn'", Button.class);
    view7f0900cc = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run
    // ContinueClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ContinueClick();
      }
    });
    target.totalprice_txt = Utils.findRequiredViewAsType(source, R.id.totalprice_txt, "field 'totalprice_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCart target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty_layout = null;
    target.cart_layout = null;
    target.expandlist_lyout = null;
    target.cartlist = null;
    target.continue_btn = null;
    target.totalprice_txt = null;

    view7f0900cc.setOnClickListener(null);
    view7f0900cc = null;
  }
}
