/*
 * Connects the annotated fields of CourseDetails to the views of its inflated layout and routes
 * add-to-cart clicks to AddCartClick. The constructor looks up each required view by id and fails
 * with the quoted field name when a view is missing or has the wrong type. unbind nulls every
 * field and detaches the click listener. The target reference serves as the state flag, so
 * unbinding an already cleared binding throws.
 */
package au.com.welvaro.kirra.Features.Courses.Activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class CourseDetails_ViewBinding implements Unbinder {
  private CourseDetails target;

  /**
   * Holds the add-to-cart button so unbind can remove its listener after the target's fields are
   * cleared.
   */
  private View view7f090051;

  @UiThread
  public CourseDetails_ViewBinding(CourseDetails target, View source) {
    this.target = target;

    View view;
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.course_img = Utils.findRequiredViewAsType(source, R.id.course_img, "field 'course_img'", ImageView.class);
    target.youtube_player_view = Utils.findRequiredViewAsType(source, R.id.youtube_player_view, "field 'youtube_player_view'", YouTubePlayerView.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btnPlay, "field 'btnPlay'", ImageView.class);
    target.videoplyer = Utils.findRequiredViewAsType(source, R.id.videoplyer, "field 'videoplyer'", RelativeLayout.class);
    target.weekname_txt = Utils.findRequiredViewAsType(source, R.id.weekname_txt, "field 'weekname_txt'", TextView.class);
    target.date_txt = Utils.findRequiredViewAsType(source, R.id.date_txt, "field 'date_txt'", TextView.class);
    target.datetime_lyout = Utils.findRequiredViewAsType(source, R.id.datetime_lyout, "field 'datetime_lyout'", LinearLayout.class);
    target.coursetitle = Utils.findRequiredViewAsType(source, R.id.coursetitle, "field 'coursetitle'", TextView.class);
    target.coursename = Utils.findRequiredViewAsType(source, R.id.coursename, "field 'coursename'", TextView.class);
    target.datetime_lbl = Utils.findRequiredViewAsType(source, R.id.datetime_lbl, "field 'datetime_lbl'", TextView.class);
    target.datetime = Utils.findRequiredViewAsType(source, R.id.datetime, "field 'datetime'", TextView.class);
    target.coursedesc = Utils.findRequiredViewAsType(source, R.id.coursedesc, "field 'coursedesc'", TextView.class);
    target.main_layout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'main_layout'", LinearLayout.class);
    target.booktckts_txt = Utils.findRequiredViewAsType(source, R.id.booktckts_txt, "field 'booktckts_txt'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // This view backs both a field and a method, so it is looked up once, cast for the field, and
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.addtocart_btn, "field 'addtocart_btn' and method 'AddCartClick'");
    target.addtocart_btn = Utils.castView(view, R.id.addtocart_btn, "field 'addtocart_btn'", TextView.class);
    view7f090051 = view;
    // DebouncingOnClickListener ignores further taps until the current one has been handled, which
    // limits duplicate add-to-cart requests from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AddCartClick();
      }
    });
    target.viewcourses_btn = Utils.findRequiredViewAsType(source, R.id.viewcourses_btn, "field 'viewcourses_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail at the check above.
    this.target = null;

    target.scrollview = null;
    target.course_img = null;
    target.youtube_player_view = null;
    target.btnPlay = null;
    target.videoplyer = null;
    target.weekname_txt = null;
    target.date_txt = null;
    target.datetime_lyout = null;
    target.coursetitle = null;
    target.coursename = null;
    target.datetime_lbl = null;
    target.datetime = null;
    target.coursedesc = null;
    target.main_layout = null;
    target.booktckts_txt = null;
    target.webView = null;
    target.addtocart_btn = null;
    target.viewcourses_btn = null;

    // Detaching the listener stops the view from holding the old target through the click
    // callback.
    view7f090051.setOnClickListener(null);
    view7f090051 = null;
  }
}
