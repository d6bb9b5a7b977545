/*
 * Fills SplashScreen's three bound view fields from its view tree and nulls them again on unbind.
 * Each lookup throws if its id is missing or has a different view type. A second unbind throws
 * IllegalStateException.
 */
package au.com.welvaro.kirra;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashScreen_ViewBinding implements Unbinder {
  private SplashScreen target;

  @UiThread
  public SplashScreen_ViewBinding(SplashScreen target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashScreen_ViewBinding(SplashScreen target, View source) {
    this.target = target;

    target.app_txt = Utils.findRequiredViewAsType(source, R.id.app_txt, "field 'app_txt'", TextView.class);
    target.spoons_img = Utils.findRequiredViewAsType(source, R.id.spoons_img, "field 'spoons_img'", ImageView.class);
    target.parent_lyout = Utils.findRequiredViewAsType(source, R.id.parent_lyout, "field 'parent_lyout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.app_txt = null;
    target.spoons_img = null;
    target.parent_lyout = null;
  }
}
