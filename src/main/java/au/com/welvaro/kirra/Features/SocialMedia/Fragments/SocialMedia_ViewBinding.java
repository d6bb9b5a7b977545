/*
 * Binds SocialMedia's socialmedia_list field to the RecyclerView with that id in the given root
 * view, throwing if that view is absent or of another type. unbind clears the field and the
 * target, and a second call throws IllegalStateException.
 */
package au.com.welvaro.kirra.Features.SocialMedia.Fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SocialMedia_ViewBinding implements Unbinder {
  private SocialMedia target;

  @UiThread
  public SocialMedia_ViewBinding(SocialMedia target, View source) {
    this.target = target;

    target.socialmedia_list = Utils.findRequiredViewAsType(source, R.id.socialmedia_list, "field 'socialmedia_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialMedia target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.socialmedia_list = null;
  }
}
