/*
 * Assigns a MatchCenter target's tab layout and view pager from a source view that the caller
 * passes in, and nulls both in unbind.
 */
package au.com.welvaro.kirra.Fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class MatchCenter_ViewBinding implements Unbinder {
  private MatchCenter target;

  @UiThread
  public MatchCenter_ViewBinding(MatchCenter target, View source) {
    this.target = target;

    // Both lookups fail if the source lacks tab_layout or viewpager, or holds another view type
    // there.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchCenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any later unbind throws at the check above.
    this.target = null;

    target.tabLayout = null;
    target.mViewPager = null;
  }
}
