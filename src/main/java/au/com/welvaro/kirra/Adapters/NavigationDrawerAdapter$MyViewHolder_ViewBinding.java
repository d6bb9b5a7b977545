/*
 * Connects a navigation drawer row holder to its views and later releases them. The constructor
 * finds four views by id in the row and stores them on the holder. unbind clears those holder
 * fields and its own target, and it may run only once.
 */
package au.com.welvaro.kirra.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NavigationDrawerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private NavigationDrawerAdapter.MyViewHolder target;

  @UiThread
  public NavigationDrawerAdapter$MyViewHolder_ViewBinding(
      NavigationDrawerAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is missing
    // from the row or the view has a different type. So a layout change fails when the holder is
    // created, not later at bind time.
    target.title = Utils.findRequiredViewAsType(source, R.id.row_txt, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.img_row, "field 'image'", ImageView.class);
    target.image_parent = Utils.findRequiredViewAsType(source, R.id.image_parent, "field 'image_parent'", ImageView.class);
    target.image_lyout = Utils.findRequiredViewAsType(source, R.id.image_lyout, "field 'image_lyout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationDrawerAdapter.MyViewHolder target = this.target;
    // The target is set to null before the fields are cleared, so a second call finds null here
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.image = null;
    target.image_parent = null;
    target.image_lyout = null;
  }
}
