/*
 * Fills the image, name and clickable container fields of a menuAdapter row holder from the row
 * view, and clears them in unbind. ButterKnife.bind reaches this class by name.
 */
package au.com.welvaro.kirra.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class menuAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private menuAdapter.MyViewHolder target;

  @UiThread
  public menuAdapter$MyViewHolder_ViewBinding(menuAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type.
    target.item_img = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'item_img'", ImageView.class);
    target.menuitemname_txt = Utils.findRequiredViewAsType(source, R.id.menuitemname_txt, "field 'menuitemname_txt'", TextView.class);
    target.mail_cell = Utils.findRequiredViewAsType(source, R.id.mail_cell, "field 'mail_cell'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    menuAdapter.MyViewHolder target = this.target;
    // Unbinding twice throws, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_img = null;
    target.menuitemname_txt = null;
    target.mail_cell = null;
  }
}
