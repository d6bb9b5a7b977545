/*
 * Fills the five view fields of a dashboard row holder from the row's view and empties them again
 * on unbind. The constructor looks up each id under source and casts it to the field's type.
 * unbind drops its holder reference first and then nulls every field.
 */
package au.com.welvaro.kirra.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DashBoardAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which marks the binding as cleared.
   */
  private DashBoardAdapter.MyViewHolder target;

  @UiThread
  public DashBoardAdapter$MyViewHolder_ViewBinding(DashBoardAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's required lookup throws when the id is absent under source or the view is of
    // another class, so the row layout must contain all five ids.
    target.module_txt = Utils.findRequiredViewAsType(source, R.id.module_txt, "field 'module_txt'", TextView.class);
    target.module_img = Utils.findRequiredViewAsType(source, R.id.module_img, "field 'module_img'", ImageView.class);
    target.main_cell = Utils.findRequiredViewAsType(source, R.id.main_cell, "field 'main_cell'", CardView.class);
    target.image_lyout = Utils.findRequiredViewAsType(source, R.id.image_lyout, "field 'image_lyout'", RelativeLayout.class);
    target.image_parent = Utils.findRequiredViewAsType(source, R.id.image_parent, "field 'image_parent'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashBoardAdapter.MyViewHolder target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.module_txt = null;
    target.module_img = null;
    target.main_cell = null;
    target.image_lyout = null;
    target.image_parent = null;
  }
}
