/*
 * Connects an offer row holder to five views found by id in the row: title, description, link,
 * icon and image container. unbind clears those five references and works only once per binding.
 */
package au.com.welvaro.kirra.Adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Offersadapter$MyViewHolder_ViewBinding implements Unbinder {
  private Offersadapter.MyViewHolder target;

  @UiThread
  public Offersadapter$MyViewHolder_ViewBinding(Offersadapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when an id is
    // missing or the view has a different type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.link = Utils.findRequiredViewAsType(source, R.id.link, "field 'link'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", AppCompatImageView.class);
    target.img_lyout = Utils.findRequiredViewAsType(source, R.id.img_lyout, "field 'img_lyout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Offersadapter.MyViewHolder target = this.target;
    // The target is cleared before the fields, so a repeated call fails here instead of touching a
    // released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.description = null;
    target.link = null;
    target.icon = null;
    target.img_lyout = null;
  }
}
