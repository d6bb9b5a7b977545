/*
 * Connects an EventDetails activity to its layout. The constructor looks up each annotated view by
 * id, stores it in the activity's field, and attaches click listeners that call Eventaddressclick
 * and BookTicketsClick. unbind reverses this by clearing the fields and both listeners, and it may
 * be called once per binding. ButterKnife.bind in onCreate builds it after setContentView, so the
 * views already exist.
 */
package au.com.welvaro.kirra.Features.Events;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EventDetails_ViewBinding implements Unbinder {
  private EventDetails target;

  /**
   * These two fields keep the address text and the booking bar so unbind can remove their click
   * listeners after the typed fields are nulled.
   */
  private View view1027;

  private View view1025;

  @UiThread
  public EventDetails_ViewBinding(EventDetails target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventDetails_ViewBinding(final EventDetails target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type. A layout change that drops or retypes one of these ids
    // therefore fails at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.event_img = Utils.findRequiredViewAsType(source, R.id.event_img, "field 'event_img'", ImageView.class);
    target.month_txt = Utils.findRequiredViewAsType(source, R.id.month_txt, "field 'month_txt'", TextView.class);
    target.date_txt = Utils.findRequiredViewAsType(source, R.id.date_txt, "field 'date_txt'", TextView.class);
    target.eventtitle = Utils.findRequiredViewAsType(source, R.id.eventtitle, "field 'eventtitle'", TextView.class);
    target.eventdesc = Utils.findRequiredViewAsType(source, R.id.eventdesc, "field 'eventdesc'", TextView.class);
    target.leftdate_lyout = Utils.findRequiredViewAsType(source, R.id.leftdate_lyout, "field 'leftdate_lyout'", LinearLayout.class);
    target.datetime_lbl = Utils.findRequiredViewAsType(source, R.id.datetime_lbl, "field 'datetime_lbl'", TextView.class);
    target.enddatetime_lyout = Utils.findRequiredViewAsType(source, R.id.enddatetime_lyout, "field 'enddatetime_lyout'", LinearLayout.class);
    target.datetime_lyout = Utils.findRequiredViewAsType(source, R.id.datetime_lyout, "field 'datetime_lyout'", LinearLayout.class);
    target.enddatetime_lbl = Utils.findRequiredViewAsType(source, R.id.enddatetime_lbl, "field 'enddatetime_lbl'", TextView.class);
    target.enddatetime = Utils.findRequiredViewAsType(source, R.id.enddatetime, "field 'enddatetime'", TextView.class);
    target.datetime = Utils.findRequiredViewAsType(source, R.id.datetime, "field 'datetime'", TextView.class);
    target.eventaddress_lbl = Utils.findRequiredViewAsType(source, R.id.eventaddress_lbl, "field 'eventaddress_lbl'", TextView.class);
    // The lookup and the cast are split because the same view both fills the field and receives a
    // click listener.
    view = Utils.findRequiredView(source, R.id.eventaddresstext, "field 'eventaddresstext' and method 'Eventaddressclick'");
    target.eventaddresstext = Utils.castView(view, R.id.eventaddresstext, "field 'eventaddresstext'", TextView.class);
    view1027 = view;
    // DebouncingOnClickListener drops a click that arrives before a previous one has been handled,
    // so a double tap does not open maps or TicketTypes twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Eventaddressclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.booktckts_lyout, "field 'booktckts_lyout' and method 'BookTicketsClick'");
    target.booktckts_lyout = Utils.castView(view, R.id.booktckts_lyout, "field 'booktckts_lyout'", LinearLayout.class);
    view1025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BookTicketsClick();
      }
    });
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.booktckts_txt = Utils.findRequiredViewAsType(source, R.id.booktckts_txt, "field 'booktckts_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDetails target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views; any use of them after
    // unbind throws NullPointerException.
    target.mToolbar = null;
    target.event_img = null;
    target.month_txt = null;
    target.date_txt = null;
    target.eventtitle = null;
    target.eventdesc = null;
    target.leftdate_lyout = null;
    target.datetime_lbl = null;
    target.enddatetime_lyout = null;
    target.datetime_lyout = null;
    target.enddatetime_lbl = null;
    target.enddatetime = null;
    target.datetime = null;
    target.eventaddress_lbl = null;
    target.eventaddresstext = null;
    target.booktckts_lyout = null;
    target.scrollview = null;
    target.booktckts_txt = null;

    // Removing the listeners stops the views from holding the target through the anonymous
    // listener classes.
    view1027.setOnClickListener(null);
    view1027 = null;
    view1025.setOnClickListener(null);
    view1025 = null;
  }
}
