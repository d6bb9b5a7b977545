/*
 * Connects TicketDetails to its layout. The constructor finds each required view by id in the
 * source view, checks its type and stores it in the matching activity field. It also hooks the
 * share icon's click to ShareImageClick through a debouncing listener. unbind reverses this by
 * clearing the fields and the listener, and it may be called only once.
 */
package au.com.welvaro.kirra.Features.Tickets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import au.com.welvaro.kirra.R;
import au.com.welvaro.kirra.Widgets.CircularTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TicketDetails_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private TicketDetails target;

  /**
   * Kept so that unbind can remove the click listener from the share view.
   */
  private View view7f0902cf;

  @UiThread
  public TicketDetails_ViewBinding(TicketDetails target) {
    // Binds against the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketDetails_ViewBinding(final TicketDetails target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is absent from the
    // layout or the view has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.eventimage = Utils.findRequiredViewAsType(source, R.id.eventimage, "field 'eventimage'", ImageView.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.time_txt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'time_txt'", TextView.class);
    target.day_txt = Utils.findRequiredViewAsType(source, R.id.day_txt, "field 'day_txt'", TextView.class);
    target.date_txt = Utils.findRequiredViewAsType(source, R.id.date_txt, "field 'date_txt'", TextView.class);
    target.month_txt = Utils.findRequiredViewAsType(source, R.id.month_txt, "field 'month_txt'", TextView.class);
    target.location_txt = Utils.findRequiredViewAsType(source, R.id.location_txt, "field 'location_txt'", TextView.class);
    target.nooftckts_txt = Utils.findRequiredViewAsType(source, R.id.nooftckts_txt, "field 'nooftckts_txt'", CircularTextView.class);
    target.dateandtime_txt = Utils.findRequiredViewAsType(source, R.id.dateandtime_txt, "field 'dateandtime_txt'", TextView.class);
    target.nooftcktslbl_txt = Utils.findRequiredViewAsType(source, R.id.nooftcktslbl_txt, "field 'nooftcktslbl_txt'", TextView.class);
    target.total_txt = Utils.findRequiredViewAsType(source, R.id.total_txt, "field 'total_txt'", TextView.class);
    target.totalprice_txt = Utils.findRequiredViewAsType(source, R.id.totalprice_txt, "field 'totalprice_txt'", TextView.class);
    target.qr_code = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qr_code'", ImageView.class);
    // One lookup serves both the field and the click method, and castView then checks the type.
    view = Utils.findRequiredView(source, R.id.shareimage, "field 'shareimage' and method 'ShareImageClick'");
    target.shareimage = Utils.castView(view, R.id.shareimage, "field 'shareimage'", ImageView.class);
    view7f0902cf = view;
    // The debouncing listener ignores further clicks until its re-enable has run on the main
    // thread, so taps arriving before that are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ShareImageClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketDetails target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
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
    target.total_txt = null;
    target.totalprice_txt = null;
    target.qr_code = null;
    target.shareimage = null;

    // Removing the listener drops the view's reference back to the activity.
    view7f0902cf.setOnClickListener(null);
    view7f0902cf = null;
  }
}
