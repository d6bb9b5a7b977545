/*
 * Wires an EventsAdapter.MyViewHolder to the views of its row. The constructor looks up each view
 * by id in the given row view and stores it in the holder's matching field, and unbind later sets
 * those same fields to null. The constructor must run before the holder's fields are read, and
 * unbind may run only once per instance.
 */
package au.com.welvaro.kirra.Features.Events.Adapters;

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

public class EventsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is null after unbind, which is how a second unbind call
   * is detected.
   */
  private EventsAdapter.MyViewHolder target;

  @UiThread
  public EventsAdapter$MyViewHolder_ViewBinding(EventsAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the row or the view is not of the stated class,
    // and the quoted text names the field in the error. A layout change therefore shows up at bind
    // time rather than as a later null.
    target.img_lyout = Utils.findRequiredViewAsType(source, R.id.img_lyout, "field 'img_lyout'", LinearLayout.class);
    target.item_img = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'item_img'", ImageView.class);
    target.leftdate_lyout = Utils.findRequiredViewAsType(source, R.id.leftdate_lyout, "field 'leftdate_lyout'", LinearLayout.class);
    target.month_txt = Utils.findRequiredViewAsType(source, R.id.month_txt, "field 'month_txt'", TextView.class);
    target.date_txt = Utils.findRequiredViewAsType(source, R.id.date_txt, "field 'date_txt'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.location_txt = Utils.findRequiredViewAsType(source, R.id.location_txt, "field 'location_txt'", TextView.class);
    target.location_icon = Utils.findRequiredViewAsType(source, R.id.location_icon, "field 'location_icon'", ImageView.class);
    target.date_lyout = Utils.findRequiredViewAsType(source, R.id.date_lyout, "field 'date_lyout'", LinearLayout.class);
    target.datetime_icon = Utils.findRequiredViewAsType(source, R.id.datetime_icon, "field 'datetime_icon'", ImageView.class);
    target.datetime_txt = Utils.findRequiredViewAsType(source, R.id.datetime_txt, "field 'datetime_txt'", TextView.class);
    // The field maincell is bound to the id main_cell, so renaming one does not rename the other.
    target.maincell = Utils.findRequiredViewAsType(source, R.id.main_cell, "field 'maincell'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventsAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so that a repeat call reaches the throw above.
    this.target = null;

    target.img_lyout = null;
    target.item_img = null;
    target.leftdate_lyout = null;
    target.month_txt = null;
    target.date_txt = null;
    target.title = null;
    target.location_txt = null;
    target.location_icon = null;
    target.date_lyout = null;
    target.datetime_icon = null;
    target.datetime_txt = null;
    target.maincell = null;
  }
}
