/*
 * Binds and unbinds the view fields of a TicketsListAdapter row holder. ButterKnife.bind in the
 * holder's constructor reaches this class by its name. The constructor fills each of the seven
 * fields from the row view, and unbind later nulls them so the holder stops referencing those
 * views.
 */
package au.com.welvaro.kirra.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TicketsListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets this to null, which marks the bindings as cleared and makes
   * any second unbind throw.
   */
  private TicketsListAdapter.MyViewHolder target;

  @UiThread
  public TicketsListAdapter$MyViewHolder_ViewBinding(TicketsListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view is not of the given
    // type, so a layout change fails here at bind time.
    target.ticketheader_txt = Utils.findRequiredViewAsType(source, R.id.ticketheader_txt, "field 'ticketheader_txt'", TextView.class);
    target.tickettypelbl_txt = Utils.findRequiredViewAsType(source, R.id.tickettypelbl_txt, "field 'tickettypelbl_txt'", TextView.class);
    target.img_minus = Utils.findRequiredViewAsType(source, R.id.img_minus, "field 'img_minus'", ImageView.class);
    target.img_plus = Utils.findRequiredViewAsType(source, R.id.img_plus, "field 'img_plus'", ImageView.class);
    target.ticketcount_txt = Utils.findRequiredViewAsType(source, R.id.ticketcount_txt, "field 'ticketcount_txt'", TextView.class);
    target.ticketprice_txt = Utils.findRequiredViewAsType(source, R.id.ticketprice_txt, "field 'ticketprice_txt'", TextView.class);
    target.maincell = Utils.findRequiredViewAsType(source, R.id.maincell, "field 'maincell'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketsListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ticketheader_txt = null;
    target.tickettypelbl_txt = null;
    target.img_minus = null;
    target.img_plus = null;
    target.ticketcount_txt = null;
    target.ticketprice_txt = null;
    target.maincell = null;
  }
}
