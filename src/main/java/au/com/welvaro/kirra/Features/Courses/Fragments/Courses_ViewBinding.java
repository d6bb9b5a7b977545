/*
 * Links the fragment's courseslist field to the RecyclerView with that id in the given view, and
 * clears the link on unbind. unbind also drops the target, so a second call throws
 * IllegalStateException.
 */
package au.com.welvaro.kirra.Features.Courses.Fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Courses_ViewBinding implements Unbinder {
  private Courses target;

  @UiThread
  public Courses_ViewBinding(Courses target, View source) {
    this.target = target;

    target.courseslist = Utils.findRequiredViewAsType(source, R.id.courseslist, "field 'courseslist'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Courses target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseslist = null;
  }
}
