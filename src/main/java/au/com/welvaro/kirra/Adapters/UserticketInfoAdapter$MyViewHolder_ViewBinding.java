/*
 * Fills and clears the three view fields of a UserticketInfoAdapter row holder. ButterKnife.bind
 * in the holder's constructor finds this class by name and runs its constructor, and unbind nulls
 * the fields.
 */
package au.com.welvaro.kirra.Adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UserticketInfoAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private UserticketInfoAdapter.MyViewHolder target;

  @UiThread
  public UserticketInfoAdapter$MyViewHolder_ViewBinding(UserticketInfoAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws at bind time if an id is missing from the row layout or belongs to a view of another
    // type.
    target.ticketheader_txt = Utils.findRequiredViewAsType(source, R.id.ticketheader_txt, "field 'ticketheader_txt'", TextView.class);
    target.tickettypelbl_txt = Utils.findRequiredViewAsType(source, R.id.tickettypelbl_txt, "field 'tickettypelbl_txt'", TextView.class);
    target.maincell = Utils.findRequiredViewAsType(source, R.id.maincell, "field 'maincell'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserticketInfoAdapter.MyViewHolder target = this.target;
    // A second unbind fails here because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ticketheader_txt = null;
    target.tickettypelbl_txt = null;
    target.maincell = null;
  }
}
