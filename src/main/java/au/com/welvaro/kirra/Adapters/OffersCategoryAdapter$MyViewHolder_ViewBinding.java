/*
 * Connects an offer category row holder to its text, image and card views by id. unbind clears
 * those references again and may run only once per binding.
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

public class OffersCategoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private OffersCategoryAdapter.MyViewHolder target;

  @UiThread
  public OffersCategoryAdapter$MyViewHolder_ViewBinding(OffersCategoryAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException if the id is absent or the view is of another
    // type.
    target.category_txt = Utils.findRequiredViewAsType(source, R.id.category_txt, "field 'category_txt'", TextView.class);
    target.category_img = Utils.findRequiredViewAsType(source, R.id.category_img, "field 'category_img'", ImageView.class);
    target.card_lyout = Utils.findRequiredViewAsType(source, R.id.card_lyout, "field 'card_lyout'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OffersCategoryAdapter.MyViewHolder target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.category_txt = null;
    target.category_img = null;
    target.card_lyout = null;
  }
}
