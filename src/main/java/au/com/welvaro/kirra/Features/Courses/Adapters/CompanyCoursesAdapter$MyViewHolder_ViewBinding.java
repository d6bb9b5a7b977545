/*
 * Connects a company-course row's view holder to its views. The constructor looks up each widget
 * by id in the row view and stores it in the matching holder field, and unbind releases them.
 * ButterKnife's findRequiredViewAsType throws an IllegalStateException that names the field when
 * an id is missing or holds a view of another type, so the row layout must contain all fourteen
 * ids. The target reference also records whether the holder is still bound: the constructor sets
 * it once and the first unbind clears it.
 */
package au.com.welvaro.kirra.Features.Courses.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class CompanyCoursesAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it becomes null once unbind has run.
   */
  private CompanyCoursesAdapter.MyViewHolder target;

  @UiThread
  public CompanyCoursesAdapter$MyViewHolder_ViewBinding(CompanyCoursesAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup casts the found view to the given class. The quoted field description appears
    // only in the exception message when the lookup fails.
    target.img_lyout = Utils.findRequiredViewAsType(source, R.id.img_lyout, "field 'img_lyout'", RelativeLayout.class);
    target.item_img = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'item_img'", ImageView.class);
    target.month_txt = Utils.findRequiredViewAsType(source, R.id.month_txt, "field 'month_txt'", TextView.class);
    target.date_txt = Utils.findRequiredViewAsType(source, R.id.date_txt, "field 'date_txt'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", LinearLayout.class);
    target.auther_img = Utils.findRequiredViewAsType(source, R.id.auther_img, "field 'auther_img'", CircleImageView.class);
    target.course_price = Utils.findRequiredViewAsType(source, R.id.course_price, "field 'course_price'", TextView.class);
    target.location_txt = Utils.findRequiredViewAsType(source, R.id.location_txt, "field 'location_txt'", TextView.class);
    target.location_icon = Utils.findRequiredViewAsType(source, R.id.location_icon, "field 'location_icon'", ImageView.class);
    target.datetime_icon = Utils.findRequiredViewAsType(source, R.id.datetime_icon, "field 'datetime_icon'", ImageView.class);
    target.datetime_txt = Utils.findRequiredViewAsType(source, R.id.datetime_txt, "field 'datetime_txt'", TextView.class);
    target.cart_img = Utils.findRequiredViewAsType(source, R.id.cart_img, "field 'cart_img'", ImageView.class);
    // The field is named maincell but its id is main_cell. A rename on either side must keep this
    // mapping.
    target.maincell = Utils.findRequiredViewAsType(source, R.id.main_cell, "field 'maincell'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local and the member is cleared before the fields are nulled. A
    // second unbind call then fails fast rather than touching a holder that has already been
    // released.
    CompanyCoursesAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every view field of the holder is null, so any later use of the holder's
    // widgets must come after a fresh bind.
    target.img_lyout = null;
    target.item_img = null;
    target.month_txt = null;
    target.date_txt = null;
    target.title = null;
    target.title_layout = null;
    target.auther_img = null;
    target.course_price = null;
    target.location_txt = null;
    target.location_icon = null;
    target.datetime_icon = null;
    target.datetime_txt = null;
    target.cart_img = null;
    target.maincell = null;
  }
}
