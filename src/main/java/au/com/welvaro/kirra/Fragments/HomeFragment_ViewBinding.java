/*
 * Butter Knife view binder for HomeFragment, created when the fragment calls ButterKnife.bind. The
 * constructor finds each bound id in the inflated root and assigns it to the matching field.
 * unbind nulls those fields again. findRequiredViewAsType throws when an id is absent or of the
 * wrong view type, and its message names the field.
 */
package au.com.welvaro.kirra.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.appLogo = Utils.findRequiredViewAsType(source, R.id.app_logo, "field 'appLogo'", ImageView.class);
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
    target.background_img = Utils.findRequiredViewAsType(source, R.id.background_img, "field 'background_img'", ImageView.class);
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", RelativeLayout.class);
    target.list_lyout = Utils.findRequiredViewAsType(source, R.id.list_lyout, "field 'list_lyout'", LinearLayout.class);
    target.modulemeu_list = Utils.findRequiredViewAsType(source, R.id.modulemeu_list, "field 'modulemeu_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // The first unbind nulls target, so a second call fails here instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is detached before the fields are cleared, so an exception during clearing still
    // leaves the binder marked as unbound.
    this.target = null;

    target.appLogo = null;
    target.cardview = null;
    target.background_img = null;
    target.content_layout = null;
    target.list_lyout = null;
    target.modulemeu_list = null;
  }
}
