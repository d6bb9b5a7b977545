/*
 * Connects the CourseModuleDetails view fields to the views in its inflated layout and routes buy
 * button clicks to its Onclick method. The constructor looks up each view by id and type and
 * assigns the matching field. unbind reverses this, and after it runs the fragment's fields are
 * null.
 */
package au.com.welvaro.kirra.Features.Courses.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CourseModuleDetails_ViewBinding implements Unbinder {
  private CourseModuleDetails target;

  /**
   * Holds the buy button so that unbind can detach its click listener.
   */
  private View view7f090090;

  @UiThread
  public CourseModuleDetails_ViewBinding(final CourseModuleDetails target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the layout lacks the id or the
    // view has a different type.
    target.headerlayout = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.headerlayout, "field 'headerlayout'", LinearLayout.class);
    target.coursetitle = (TextView) Utils.findRequiredViewAsType(source, R.id.coursetitle, "field 'coursetitle'", TextView.class);
    target.coursedesc = (TextView) Utils.findRequiredViewAsType(source, R.id.coursedesc, "field 'coursedesc'", TextView.class);
    target.coursemodule_img = (ImageView) Utils.findRequiredViewAsType(source, R.id.coursemodule_img, "field 'coursemodule_img'", ImageView.class);
    target.price_txt = (TextView) Utils.findRequiredViewAsType(source, R.id.price_txt, "field 'price_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy_btn, "field 'buy_btn' and method 'Onclick'");
    target.buy_btn = (Button) Utils.castView(view, R.id.buy_btn, "field 'buy_btn'", Button.class);
    view7f090090 = view;
    // The debouncing listener ignores further clicks until the main thread runs its queued reset,
    // so a quick double tap calls Onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick();
      }
    });
    target.summary_txt = (TextView) Utils.findRequiredViewAsType(source, R.id.summary_txt, "field 'summary_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseModuleDetails target = this.target;
    // Clearing target first makes a second unbind call throw here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerlayout = null;
    target.coursetitle = null;
    target.coursedesc = null;
    target.coursemodule_img = null;
    target.price_txt = null;
    target.buy_btn = null;
    target.summary_txt = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    view7f090090.setOnClickListener(null);
    view7f090090 = null;
  }
}
