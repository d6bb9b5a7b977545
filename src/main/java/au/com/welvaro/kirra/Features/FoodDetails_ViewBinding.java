/*
 * Connects a FoodDetails screen to its layout. It looks up nine views by resource ID under a root
 * view, checks each against its widget type and stores it in the screen's matching field. No
 * listeners are attached here. unbind clears those same fields and the stored target, and it can
 * run only once.
 */
package au.com.welvaro.kirra.Features;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class FoodDetails_ViewBinding implements Unbinder {
  private FoodDetails target;

  @UiThread
  public FoodDetails_ViewBinding(FoodDetails target) {
    // The decor view is the search root, so the content view must already be set when this is
    // called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodDetails_ViewBinding(FoodDetails target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from the layout or the view is of a different class,
    // so every one of these views must exist in the layout.
    target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.price_lyout = Utils.findRequiredViewAsType(source, R.id.price_lyout, "field 'price_lyout'", RelativeLayout.class);
    target.foodname_txt = Utils.findRequiredViewAsType(source, R.id.foodname_txt, "field 'foodname_txt'", TextView.class);
    target.datetime_txt = Utils.findRequiredViewAsType(source, R.id.datetime_txt, "field 'datetime_txt'", TextView.class);
    target.fooddesc_txt = Utils.findRequiredViewAsType(source, R.id.fooddesc_txt, "field 'fooddesc_txt'", TextView.class);
    target.food_img = Utils.findRequiredViewAsType(source, R.id.food_img, "field 'food_img'", ImageView.class);
    target.foodprice_txt = Utils.findRequiredViewAsType(source, R.id.foodprice_txt, "field 'foodprice_txt'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodDetails target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collapsing_toolbar = null;
    target.mAppBarLayout = null;
    target.price_lyout = null;
    target.foodname_txt = null;
    target.datetime_txt = null;
    target.fooddesc_txt = null;
    target.food_img = null;
    target.foodprice_txt = null;
    target.mToolbar = null;
  }
}
