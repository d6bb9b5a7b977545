/*
 * Links the bound fields of Restuarentmenu to views in its layout and releases them again. The
 * one-argument constructor looks the views up from the activity window's decor view, so it must
 * run after setContentView. Each lookup throws if the id is missing or the view has another type.
 * unbind clears the fields and the target, so a second call throws.
 */
package au.com.welvaro.kirra.Features;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

public class Restuarentmenu_ViewBinding implements Unbinder {
  private Restuarentmenu target;

  @UiThread
  public Restuarentmenu_ViewBinding(Restuarentmenu target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Restuarentmenu_ViewBinding(Restuarentmenu target, View source) {
    this.target = target;

    // The description string names the field in the error message when the lookup fails.
    target.shimmer_layout = Utils.findRequiredViewAsType(source, R.id.shimmer_layout, "field 'shimmer_layout'", ShimmerFrameLayout.class);
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", RelativeLayout.class);
    target.nofood_layout = Utils.findRequiredViewAsType(source, R.id.nofood_layout, "field 'nofood_layout'", LinearLayout.class);
    target.menuitemslist = Utils.findRequiredViewAsType(source, R.id.menuitemslist, "field 'menuitemslist'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Restuarentmenu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shimmer_layout = null;
    target.content_layout = null;
    target.nofood_layout = null;
    target.menuitemslist = null;
    target.mToolbar = null;
  }
}
