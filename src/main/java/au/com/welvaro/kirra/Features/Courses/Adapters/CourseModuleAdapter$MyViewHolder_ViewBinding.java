/*
 * Connects a course-module row's view holder to its six widgets. The constructor finds each id in
 * the row view and assigns it to the holder, and unbind releases them. A missing id or a view of
 * another type makes ButterKnife's findRequiredViewAsType throw an IllegalStateException. The
 * second unbind call throws too, because the first one nulls target.
 */
package au.com.welvaro.kirra.Features.Courses.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CourseModuleAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is set once in the constructor and cleared by unbind.
   */
  private CourseModuleAdapter.MyViewHolder target;

  @UiThread
  public CourseModuleAdapter$MyViewHolder_ViewBinding(CourseModuleAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // course_img must be an AppCompatImageView in the layout, because the lookup casts to that
    // class.
    target.course_img = Utils.findRequiredViewAsType(source, R.id.course_img, "field 'course_img'", AppCompatImageView.class);
    target.coursetitle_txt = Utils.findRequiredViewAsType(source, R.id.coursetitle_txt, "field 'coursetitle_txt'", TextView.class);
    target.courseprice_txt = Utils.findRequiredViewAsType(source, R.id.courseprice_txt, "field 'courseprice_txt'", TextView.class);
    target.favourite_img = Utils.findRequiredViewAsType(source, R.id.favourite_img, "field 'favourite_img'", ImageView.class);
    target.cart_img = Utils.findRequiredViewAsType(source, R.id.cart_img, "field 'cart_img'", ImageView.class);
    // The field and the id are both mail_cell. It is the card that opens the module details and
    // runs the fade-in.
    target.mail_cell = Utils.findRequiredViewAsType(source, R.id.mail_cell, "field 'mail_cell'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The member is cleared before the fields are nulled, so any later unbind throws "Bindings
    // already cleared."
    CourseModuleAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.course_img = null;
    target.coursetitle_txt = null;
    target.courseprice_txt = null;
    target.favourite_img = null;
    target.cart_img = null;
    target.mail_cell = null;
  }
}
