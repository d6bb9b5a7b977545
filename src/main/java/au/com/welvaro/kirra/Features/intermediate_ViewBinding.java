/*
 * Links the two bound fields of intermediate to views in the fragment's inflated layout and clears
 * them again. The constructor takes the root view as its source, and each lookup throws if the id
 * is absent or the view has another type. unbind nulls both fields and refuses a second call.
 */
package au.com.welvaro.kirra.Features;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class intermediate_ViewBinding implements Unbinder {
  private intermediate target;

  @UiThread
  public intermediate_ViewBinding(intermediate target, View source) {
    this.target = target;

    target.main_layout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'main_layout'", LinearLayout.class);
    target.intermediate_list = Utils.findRequiredViewAsType(source, R.id.intermediate_list, "field 'intermediate_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    intermediate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_layout = null;
    target.intermediate_list = null;
  }
}
