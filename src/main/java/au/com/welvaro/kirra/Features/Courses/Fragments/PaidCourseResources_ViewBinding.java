/*
 * Butter Knife binding for PaidCourseResources: the constructor finds the required views by id in
 * source and assigns them to the fragment's fields. unbind clears them.
 */
package au.com.welvaro.kirra.Features.Courses.Fragments;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PaidCourseResources_ViewBinding implements Unbinder {
  private PaidCourseResources target;

  @UiThread
  public PaidCourseResources_ViewBinding(PaidCourseResources target, View source) {
    this.target = target;

    target.empty_lyout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_lyout'", LinearLayout.class);
    target.resources_list = Utils.findRequiredViewAsType(source, R.id.resources_list, "field 'resources_list'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaidCourseResources target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty_lyout = null;
    target.resources_list = null;
  }
}
