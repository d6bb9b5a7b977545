/*
 * Fills the eight view fields of a location row holder from the row's view and nulls them on
 * unbind. The fields cover the name, the address and phone labels and values, the website text,
 * the phone layout and the row container. A lookup throws if any id is missing or the view's class
 * differs, so the row layout must define all eight. unbind clears the holder reference first, so a
 * repeated call throws.
 */
package au.com.welvaro.kirra.Adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LocationsListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private LocationsListAdapter.MyViewHolder target;

  @UiThread
  public LocationsListAdapter$MyViewHolder_ViewBinding(LocationsListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.Locationname_txt = Utils.findRequiredViewAsType(source, R.id.Locationname_txt, "field 'Locationname_txt'", TextView.class);
    target.addresslbl_txt = Utils.findRequiredViewAsType(source, R.id.addresslbl_txt, "field 'addresslbl_txt'", TextView.class);
    target.useraddress_txt = Utils.findRequiredViewAsType(source, R.id.useraddress_txt, "field 'useraddress_txt'", TextView.class);
    target.phonelbl_txt = Utils.findRequiredViewAsType(source, R.id.phonelbl_txt, "field 'phonelbl_txt'", TextView.class);
    target.phone_txt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'phone_txt'", TextView.class);
    target.email_txt = Utils.findRequiredViewAsType(source, R.id.email_txt, "field 'email_txt'", TextView.class);
    // Here main_cell must be a LinearLayout in the bookings row layout. The dashboard row binds an
    // id of the same name as a CardView.
    target.phoneno_lyout = Utils.findRequiredViewAsType(source, R.id.phoneno_lyout, "field 'phoneno_lyout'", LinearLayout.class);
    target.main_cell = Utils.findRequiredViewAsType(source, R.id.main_cell, "field 'main_cell'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationsListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Locationname_txt = null;
    target.addresslbl_txt = null;
    target.useraddress_txt = null;
    target.phonelbl_txt = null;
    target.phone_txt = null;
    target.email_txt = null;
    target.phoneno_lyout = null;
    target.main_cell = null;
  }
}
