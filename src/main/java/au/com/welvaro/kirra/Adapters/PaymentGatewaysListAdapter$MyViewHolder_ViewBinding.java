/*
 * Connects a payment method row holder to its icon, title and card views by id. unbind clears
 * those references and throws if it is called a second time.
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

public class PaymentGatewaysListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PaymentGatewaysListAdapter.MyViewHolder target;

  @UiThread
  public PaymentGatewaysListAdapter$MyViewHolder_ViewBinding(PaymentGatewaysListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, makes findRequiredViewAsType throw an
    // IllegalStateException naming the field.
    target.img_row = Utils.findRequiredViewAsType(source, R.id.img_row, "field 'img_row'", ImageView.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.card_lyout = Utils.findRequiredViewAsType(source, R.id.card_lyout, "field 'card_lyout'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentGatewaysListAdapter.MyViewHolder target = this.target;
    // The target is set to null before the fields are cleared, so a repeated call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_row = null;
    target.title_txt = null;
    target.card_lyout = null;
  }
}
