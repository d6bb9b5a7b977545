/*
 * Connects each view field of a CardsAdapter.MyViewHolder to the matching child of an inflated
 * item row, and later clears those fields. The constructor looks up each of the nine ids in the
 * source view and casts the result to the field's type. unbind then nulls the same fields and
 * drops the holder reference.
 */
package au.com.welvaro.kirra.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CardsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CardsAdapter.MyViewHolder target;

  @UiThread
  public CardsAdapter$MyViewHolder_ViewBinding(CardsAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or its view has another class, so the item
    // layout must hold all nine ids with exactly these types.
    target.matchlbl_txt = Utils.findRequiredViewAsType(source, R.id.matchlbl_txt, "field 'matchlbl_txt'", TextView.class);
    target.cmpnyexternaldetails_lyout = Utils.findRequiredViewAsType(source, R.id.cmpnyexternaldetails_lyout, "field 'cmpnyexternaldetails_lyout'", CardView.class);
    target.cmpnydetails = Utils.findRequiredViewAsType(source, R.id.cmpnydetails, "field 'cmpnydetails'", LinearLayout.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.main_cell = Utils.findRequiredViewAsType(source, R.id.main_cell, "field 'main_cell'", LinearLayout.class);
    target.imagecard_lyout = Utils.findRequiredViewAsType(source, R.id.imagecard_lyout, "field 'imagecard_lyout'", LinearLayout.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.description_txt = Utils.findRequiredViewAsType(source, R.id.description_txt, "field 'description_txt'", TextView.class);
    target.cardcell = Utils.findRequiredViewAsType(source, R.id.cardcell, "field 'cardcell'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardsAdapter.MyViewHolder target = this.target;
    // The target is cleared before the fields are, so a second call finds it null and throws
    // instead of nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.matchlbl_txt = null;
    target.cmpnyexternaldetails_lyout = null;
    target.cmpnydetails = null;
    target.imageview = null;
    target.main_cell = null;
    target.imagecard_lyout = null;
    target.title_txt = null;
    target.description_txt = null;
    target.cardcell = null;
  }
}
