/*
 * Connects the view fields of LoyalityPoints to their layout views and clears them again. The
 * one-argument constructor uses the activity window's decor view as the search root and passes it
 * to the two-argument one, which looks up each id and casts the view to the field's type. unbind
 * drops the activity reference first and then nulls every field, so a second call finds target
 * null and throws.
 */
package au.com.welvaro.kirra.Features;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoyalityPoints_ViewBinding implements Unbinder {
  private LoyalityPoints target;

  @UiThread
  public LoyalityPoints_ViewBinding(LoyalityPoints target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoyalityPoints_ViewBinding(LoyalityPoints target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has another
    // type, so the layout must contain all eight ids.
    target.qrcode_layout = Utils.findRequiredViewAsType(source, R.id.qrcode_layout, "field 'qrcode_layout'", RelativeLayout.class);
    target.lnr_lyt_info = Utils.findRequiredViewAsType(source, R.id.lnr_lyt_info, "field 'lnr_lyt_info'", LinearLayout.class);
    target.scannlayout = Utils.findRequiredViewAsType(source, R.id.scannlayout, "field 'scannlayout'", RelativeLayout.class);
    target.redeem_btn = Utils.findRequiredViewAsType(source, R.id.redeem_btn, "field 'redeem_btn'", Button.class);
    target.offerpoints_txt = Utils.findRequiredViewAsType(source, R.id.offerpoints_txt, "field 'offerpoints_txt'", TextView.class);
    target.pointscount_txt = Utils.findRequiredViewAsType(source, R.id.pointscount_txt, "field 'pointscount_txt'", TextView.class);
    target.clickscan_txt = Utils.findRequiredViewAsType(source, R.id.clickscan_txt, "field 'clickscan_txt'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoyalityPoints target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrcode_layout = null;
    target.lnr_lyt_info = null;
    target.scannlayout = null;
    target.redeem_btn = null;
    target.offerpoints_txt = null;
    target.pointscount_txt = null;
    target.clickscan_txt = null;
    target.mToolbar = null;
  }
}
