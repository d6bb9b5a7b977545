/*
 * Fills the title, description and card fields of an info-card row holder from its view and clears
 * them on unbind. unbind nulls its holder reference before clearing the fields, so calling it
 * twice throws.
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

public class InterMedaiteAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private InterMedaiteAdapter.MyViewHolder target;

  @UiThread
  public InterMedaiteAdapter$MyViewHolder_ViewBinding(InterMedaiteAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws when its id is missing from source or the view is not of the
    // class given.
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.description_txt = Utils.findRequiredViewAsType(source, R.id.description_txt, "field 'description_txt'", TextView.class);
    target.cardcell = Utils.findRequiredViewAsType(source, R.id.cardcell, "field 'cardcell'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterMedaiteAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_txt = null;
    target.description_txt = null;
    target.cardcell = null;
  }
}
