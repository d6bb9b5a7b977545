/*
 * Binds each view field of a booked ticket row holder by id from the source view, and clears them
 * all on unbind. One field needs the custom CircularTextView type, so a layout that puts a
 * different view under that id fails at bind time. Unbind nulls the target before the fields, so a
 * second call throws instead of running again.
 */
package au.com.welvaro.kirra.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.welvaro.kirra.R;
import au.com.welvaro.kirra.Widgets.CircularTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TicketsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TicketsAdapter.MyViewHolder target;

  @UiThread
  public TicketsAdapter$MyViewHolder_ViewBinding(TicketsAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.eventimage = Utils.findRequiredViewAsType(source, R.id.eventimage, "field 'eventimage'", ImageView.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.time_txt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'time_txt'", TextView.class);
    target.day_txt = Utils.findRequiredViewAsType(source, R.id.day_txt, "field 'day_txt'", TextView.class);
    target.date_txt = Utils.findRequiredViewAsType(source, R.id.date_txt, "field 'date_txt'", TextView.class);
    target.month_txt = Utils.findRequiredViewAsType(source, R.id.month_txt, "field 'month_txt'", TextView.class);
    target.location_txt = Utils.findRequiredViewAsType(source, R.id.location_txt, "field 'location_txt'", TextView.class);
    // The lookup casts to CircularTextView, so the view under nooftckts_txt in the layout must be
    // that type or a subclass of it.
    target.nooftckts_txt = Utils.findRequiredViewAsType(source, R.id.nooftckts_txt, "field 'nooftckts_txt'", CircularTextView.class);
    target.dateandtime_txt = Utils.findRequiredViewAsType(source, R.id.dateandtime_txt, "field 'dateandtime_txt'", TextView.class);
    target.nooftcktslbl_txt = Utils.findRequiredViewAsType(source, R.id.nooftcktslbl_txt, "field 'nooftcktslbl_txt'", TextView.class);
    // main_cell is bound as a LinearLayout here, while the ticket type row binds the same id as a
    // CardView. Each holder is checked against its own layout.
    target.main_cell = Utils.findRequiredViewAsType(source, R.id.main_cell, "field 'main_cell'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketsAdapter.MyViewHolder target = this.target;
    // A null target means unbind already ran once, and this second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventimage = null;
    target.title_txt = null;
    target.time_txt = null;
    target.day_txt = null;
    target.date_txt = null;
    target.month_txt = null;
    target.location_txt = null;
    target.nooftckts_txt = null;
    target.dateandtime_txt = null;
    target.nooftcktslbl_txt = null;
    target.main_cell = null;
  }
}
