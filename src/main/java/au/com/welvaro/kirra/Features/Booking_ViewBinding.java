/*
 * Connects each view field of a Booking to the view with the matching id and type, and clears
 * those fields again on unbind. ButterKnife.bind in Booking leads here. findRequiredViewAsType
 * fails at once if a view is absent or of another type, so the layout must contain all thirteen
 * ids.
 */
package au.com.welvaro.kirra.Features;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Booking_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it and so marks the bindings as cleared.
   */
  private Booking target;

  @UiThread
  public Booking_ViewBinding(Booking target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Booking_ViewBinding(Booking target, View source) {
    this.target = target;

    // The quoted string names the field in the error message if the lookup fails.
    target.fnamelbl_txt = Utils.findRequiredViewAsType(source, R.id.fnamelbl_txt, "field 'fnamelbl_txt'", TextView.class);
    target.fname_edt = Utils.findRequiredViewAsType(source, R.id.fname_edt, "field 'fname_edt'", EditText.class);
    target.lnamelbl_txt = Utils.findRequiredViewAsType(source, R.id.lnamelbl_txt, "field 'lnamelbl_txt'", TextView.class);
    target.lname_edt = Utils.findRequiredViewAsType(source, R.id.lname_edt, "field 'lname_edt'", EditText.class);
    target.emaillbl_txt = Utils.findRequiredViewAsType(source, R.id.emaillbl_txt, "field 'emaillbl_txt'", TextView.class);
    target.email_edt = Utils.findRequiredViewAsType(source, R.id.email_edt, "field 'email_edt'", EditText.class);
    target.mobilenolbl_txt = Utils.findRequiredViewAsType(source, R.id.mobilenolbl_txt, "field 'mobilenolbl_txt'", TextView.class);
    target.mobileno_edt = Utils.findRequiredViewAsType(source, R.id.mobileno_edt, "field 'mobileno_edt'", EditText.class);
    target.bookingdatelbl_txt = Utils.findRequiredViewAsType(source, R.id.bookingdatelbl_txt, "field 'bookingdatelbl_txt'", TextView.class);
    target.bookingdate_edt = Utils.findRequiredViewAsType(source, R.id.bookingdate_edt, "field 'bookingdate_edt'", EditText.class);
    target.noofseatslbl_txt = Utils.findRequiredViewAsType(source, R.id.noofseatslbl_txt, "field 'noofseatslbl_txt'", TextView.class);
    target.noofseats_edt = Utils.findRequiredViewAsType(source, R.id.noofseats_edt, "field 'noofseats_edt'", EditText.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Booking target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fnamelbl_txt = null;
    target.fname_edt = null;
    target.lnamelbl_txt = null;
    target.lname_edt = null;
    target.emaillbl_txt = null;
    target.email_edt = null;
    target.mobilenolbl_txt = null;
    target.mobileno_edt = null;
    target.bookingdatelbl_txt = null;
    target.bookingdate_edt = null;
    target.noofseatslbl_txt = null;
    target.noofseats_edt = null;
    target.mToolbar = null;
  }
}
