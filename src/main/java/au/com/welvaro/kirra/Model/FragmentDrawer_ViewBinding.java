/*
 * Connects a FragmentDrawer to its inflated layout: each bound field is looked up by view id and
 * cast to its declared type. The footer and profile name views are wired to the fragment's click
 * methods. ButterKnife.bind in FragmentDrawer.onCreateView constructs this object, and unbind
 * reverses every assignment. The fields are filled in place on the fragment.
 */
package au.com.welvaro.kirra.Model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentDrawer_ViewBinding implements Unbinder {
  private FragmentDrawer target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View footerlayoutClickView;
  private View profilenameClickView;

  @UiThread
  public FragmentDrawer_ViewBinding(final FragmentDrawer target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing from the layout or
    // the view has another type; the string names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.drawerList, "field 'recyclerView'", RecyclerView.class);
    target.image_lyout = Utils.findRequiredViewAsType(source, R.id.image_lyout, "field 'image_lyout'", LinearLayout.class);
    target.appimg_row = Utils.findRequiredViewAsType(source, R.id.appimg_row, "field 'appimg_row'", ImageView.class);
    target.img_row = Utils.findRequiredViewAsType(source, R.id.img_row, "field 'img_row'", CircleImageView.class);
    // One lookup serves both the footerlayout field and its click handler; the view is cast only
    // after it has been found.
    view = Utils.findRequiredView(source, R.id.footerlayout, "field 'footerlayout' and method 'setFooterlayoutclick'");
    target.footerlayout = Utils.castView(view, R.id.footerlayout, "field 'footerlayout'", LinearLayout.class);
    footerlayoutClickView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap opens the web page
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setFooterlayoutclick();
      }
    });
    target.imagelayout = Utils.findRequiredViewAsType(source, R.id.imagelayout, "field 'imagelayout'", LinearLayout.class);
    target.nav_header_container = Utils.findRequiredViewAsType(source, R.id.nav_header_container, "field 'nav_header_container'", RelativeLayout.class);
    target.footer_txt = Utils.findRequiredViewAsType(source, R.id.footer_txt, "field 'footer_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.profilename, "field 'profilename' and method 'Profileclick'");
    target.profilename = Utils.castView(view, R.id.profilename, "field 'profilename'", TextView.class);
    profilenameClickView = view;
    // Same debounced wiring as the footer, routing taps on the header name to Profileclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Profileclick();
      }
    });
    target.version_txt = Utils.findRequiredViewAsType(source, R.id.version_txt, "field 'version_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDrawer target = this.target;
    // A second unbind is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before its fields are nulled, so any call during teardown
    // already sees the binding as cleared.
    this.target = null;

    target.recyclerView = null;
    target.image_lyout = null;
    target.appimg_row = null;
    target.img_row = null;
    target.footerlayout = null;
    target.imagelayout = null;
    target.nav_header_container = null;
    target.footer_txt = null;
    target.profilename = null;
    target.version_txt = null;

    // Removing the listeners drops the views' references to the fragment through the click
    // handlers.
    footerlayoutClickView.setOnClickListener(null);
    footerlayoutClickView = null;
    profilenameClickView.setOnClickListener(null);
    profilenameClickView = null;
  }
}
