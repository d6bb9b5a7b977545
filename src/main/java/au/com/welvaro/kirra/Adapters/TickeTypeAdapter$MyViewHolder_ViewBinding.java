/*
 * Binds every view field of a ticket type row holder by id from the source view, and clears them
 * all on unbind. The fields must be set before the adapter touches the holder. Unbind works once:
 * it nulls the target first, so a repeat call finds it null and throws.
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

public class TickeTypeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TickeTypeAdapter.MyViewHolder target;

  @UiThread
  public TickeTypeAdapter$MyViewHolder_ViewBinding(TickeTypeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws at bind time if its id is absent from the row layout or the view there
    // has a different type.
    target.tickettype_txt = Utils.findRequiredViewAsType(source, R.id.tickettype_txt, "field 'tickettype_txt'", TextView.class);
    target.price_txt = Utils.findRequiredViewAsType(source, R.id.price_txt, "field 'price_txt'", TextView.class);
    target.minus_lyout = Utils.findRequiredViewAsType(source, R.id.minus_lyout, "field 'minus_lyout'", LinearLayout.class);
    target.img_minus = Utils.findRequiredViewAsType(source, R.id.img_minus, "field 'img_minus'", ImageView.class);
    target.plus_lyout = Utils.findRequiredViewAsType(source, R.id.plus_lyout, "field 'plus_lyout'", LinearLayout.class);
    target.img_plus = Utils.findRequiredViewAsType(source, R.id.img_plus, "field 'img_plus'", ImageView.class);
    target.ticketcount_txt = Utils.findRequiredViewAsType(source, R.id.ticketcount_txt, "field 'ticketcount_txt'", TextView.class);
    // The field maincell is looked up under the id main_cell, so renaming either side means
    // changing this line.
    target.maincell = Utils.findRequiredViewAsType(source, R.id.main_cell, "field 'maincell'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TickeTypeAdapter.MyViewHolder target = this.target;
    // Clearing target before the fields makes any second unbind fail here rather than touch a
    // released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tickettype_txt = null;
    target.price_txt = null;
    target.minus_lyout = null;
    target.img_minus = null;
    target.plus_lyout = null;
    target.img_plus = null;
    target.ticketcount_txt = null;
    target.maincell = null;
  }
}
