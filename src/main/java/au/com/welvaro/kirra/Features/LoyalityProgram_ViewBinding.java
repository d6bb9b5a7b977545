/*
 * Connects the view fields of LoyalityProgram to their layout views and clears them again. The
 * one-argument constructor searches from the activity window's decor view and delegates to the
 * two-argument form. That form resolves each of the thirteen ids and casts the view to the field's
 * type. unbind clears the stored activity before nulling the fields, so a repeat call throws
 * instead of clearing twice.
 */
package au.com.welvaro.kirra.Features;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoyalityProgram_ViewBinding implements Unbinder {
  private LoyalityProgram target;

  @UiThread
  public LoyalityProgram_ViewBinding(LoyalityProgram target) {
    // The decor view is the root of the whole window, so ids anywhere in the content layout, the
    // toolbar included, can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoyalityProgram_ViewBinding(LoyalityProgram target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.parent_lyout = Utils.findRequiredViewAsType(source, R.id.parent_lyout, "field 'parent_lyout'", RelativeLayout.class);
    target.lnr_lyt_info = Utils.findRequiredViewAsType(source, R.id.lnr_lyt_info, "field 'lnr_lyt_info'", LinearLayout.class);
    target.pointscount_txt = Utils.findRequiredViewAsType(source, R.id.pointscount_txt, "field 'pointscount_txt'", TextView.class);
    // The eight entry boxes are bound one by one; the text watchers added in onCreate rely on
    // every one being non-null, so a missing id fails here with the field's name rather than
    // later.
    target.firstpin_edt = Utils.findRequiredViewAsType(source, R.id.firstpin_edt, "field 'firstpin_edt'", EditText.class);
    target.secondpin_edt = Utils.findRequiredViewAsType(source, R.id.secondpin_edt, "field 'secondpin_edt'", EditText.class);
    target.thirdpin_edt = Utils.findRequiredViewAsType(source, R.id.thirdpin_edt, "field 'thirdpin_edt'", EditText.class);
    target.fourthpin_edt = Utils.findRequiredViewAsType(source, R.id.fourthpin_edt, "field 'fourthpin_edt'", EditText.class);
    target.pointone_edt = Utils.findRequiredViewAsType(source, R.id.pointone_edt, "field 'pointone_edt'", EditText.class);
    target.pointtwo_edt = Utils.findRequiredViewAsType(source, R.id.pointtwo_edt, "field 'pointtwo_edt'", EditText.class);
    target.pointthree_edt = Utils.findRequiredViewAsType(source, R.id.pointthree_edt, "field 'pointthree_edt'", EditText.class);
    target.pointfour_edt = Utils.findRequiredViewAsType(source, R.id.pointfour_edt, "field 'pointfour_edt'", EditText.class);
    target.redeem_btn = Utils.findRequiredViewAsType(source, R.id.redeem_btn, "field 'redeem_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoyalityProgram target = this.target;
    // Guards against a second unbind: target is nulled right after, so only the first call reaches
    // the field clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.parent_lyout = null;
    target.lnr_lyt_info = null;
    target.pointscount_txt = null;
    target.firstpin_edt = null;
    target.secondpin_edt = null;
    target.thirdpin_edt = null;
    target.fourthpin_edt = null;
    target.pointone_edt = null;
    target.pointtwo_edt = null;
    target.pointthree_edt = null;
    target.pointfour_edt = null;
    target.redeem_btn = null;
  }
}
