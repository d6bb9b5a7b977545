/*
 * Binds MyViewHolder's socialmedia_icon and main_cell fields to views in the row found by id, and
 * nulls them again on unbind. Each lookup throws if the id is missing or the view has the wrong
 * type.
 */
package au.com.welvaro.kirra.Features.SocialMedia;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SocialMediaAdpater$MyViewHolder_ViewBinding implements Unbinder {
  private SocialMediaAdpater.MyViewHolder target;

  @UiThread
  public SocialMediaAdpater$MyViewHolder_ViewBinding(SocialMediaAdpater.MyViewHolder target,
      View source) {
    this.target = target;

    target.socialmedia_icon = Utils.findRequiredViewAsType(source, R.id.socialmedia_icon, "field 'socialmedia_icon'", ImageView.class);
    target.main_cell = Utils.findRequiredViewAsType(source, R.id.main_cell, "field 'main_cell'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialMediaAdpater.MyViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.socialmedia_icon = null;
    target.main_cell = null;
  }
}
