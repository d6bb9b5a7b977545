/*
 * Binds the four views of a restaurant menu row holder by looking each one up by id in the source
 * view, and releases them on unbind. The constructor fills the holder's fields before the adapter
 * uses them, and unbind may run only once.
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

public class RestaurentItems$MyViewHolder_ViewBinding implements Unbinder {
  private RestaurentItems.MyViewHolder target;

  @UiThread
  public RestaurentItems$MyViewHolder_ViewBinding(RestaurentItems.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view there is not of
    // the given type. The quoted field name goes into that error message.
    target.food_img = Utils.findRequiredViewAsType(source, R.id.food_img, "field 'food_img'", ImageView.class);
    target.foodname_txt = Utils.findRequiredViewAsType(source, R.id.foodname_txt, "field 'foodname_txt'", TextView.class);
    target.foodprice_txt = Utils.findRequiredViewAsType(source, R.id.foodprice_txt, "field 'foodprice_txt'", TextView.class);
    target.foodlayout_row = Utils.findRequiredViewAsType(source, R.id.foodlayout_row, "field 'foodlayout_row'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurentItems.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind stops at the check above instead
    // of touching a released holder.
    this.target = null;

    target.food_img = null;
    target.foodname_txt = null;
    target.foodprice_txt = null;
    target.foodlayout_row = null;
  }
}
