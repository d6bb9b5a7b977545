/*
 * Sets the CourseSections RecyclerView field from its inflated layout by id and type and throws
 * IllegalStateException if the view is absent; unbind sets the field back to null.
 */
package au.com.welvaro.kirra.Features.Courses.Fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CourseSections_ViewBinding implements Unbinder {
  private CourseSections target;

  @UiThread
  public CourseSections_ViewBinding(CourseSections target, View source) {
    this.target = target;

    target.coursemodules_list = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.coursemodules_list, "field 'coursemodules_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseSections target = this.target;
    // Clearing target before the field means a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coursemodules_list = null;
  }
}
