/*
 * Wires a MyCoursesAdapter row holder to its layout. It looks up the course image, title, progress
 * bar and card in the source view and stores each one in the holder. unbind() nulls those fields
 * and throws IllegalStateException if called a second time.
 */
package au.com.welvaro.kirra.Features.Courses.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyCoursesAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyCoursesAdapter.MyViewHolder target;

  @UiThread
  public MyCoursesAdapter$MyViewHolder_ViewBinding(MyCoursesAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the source or the view is not of the expected
    // class.
    target.courseimage = Utils.findRequiredViewAsType(source, R.id.courseimage, "field 'courseimage'", ImageView.class);
    target.course_title = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'course_title'", TextView.class);
    target.course_progress = Utils.findRequiredViewAsType(source, R.id.course_progress, "field 'course_progress'", ProgressBar.class);
    target.main_cell = Utils.findRequiredViewAsType(source, R.id.main_cell, "field 'main_cell'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCoursesAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseimage = null;
    target.course_title = null;
    target.course_progress = null;
    target.main_cell = null;
  }
}
