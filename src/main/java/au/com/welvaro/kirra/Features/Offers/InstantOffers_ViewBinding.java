/*
 * Finds the offers screen's seven bound views by id, either in the activity's window or in a given
 * root view, and stores them in the activity's fields. unbind clears them and can run only once.
 */
package au.com.welvaro.kirra.Features.Offers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InstantOffers_ViewBinding implements Unbinder {
  private InstantOffers target;

  @UiThread
  public InstantOffers_ViewBinding(InstantOffers target) {
    // The decor view covers the whole window, so this constructor works only after setContentView
    // has placed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstantOffers_ViewBinding(InstantOffers target, View source) {
    this.target = target;

    // A missing id makes the lookup fail at once, so each field's id and type must match the
    // layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.beacon_list, "field 'recyclerView'", RecyclerView.class);
    target.first_txt = Utils.findRequiredViewAsType(source, R.id.first_txt, "field 'first_txt'", TextView.class);
    target.second_txt = Utils.findRequiredViewAsType(source, R.id.second_txt, "field 'second_txt'", TextView.class);
    target.mainlyout = Utils.findRequiredViewAsType(source, R.id.mainlyout, "field 'mainlyout'", RelativeLayout.class);
    target.desc_layout = Utils.findRequiredViewAsType(source, R.id.desc_layout, "field 'desc_layout'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstantOffers target = this.target;
    // A second unbind finds the reference already cleared and throws rather than nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.first_txt = null;
    target.second_txt = null;
    target.mainlyout = null;
    target.desc_layout = null;
    target.mToolbar = null;
    target.loading = null;
  }
}
