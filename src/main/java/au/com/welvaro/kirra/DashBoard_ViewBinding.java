/*
 * Assigns the dashboard activity's five layout fields from its view tree and clears them on
 * unbind. The one-argument constructor searches the window's decor view, so the content view must
 * already be set. The two-argument form accepts any root view. unbind nulls the fields and the
 * target reference, and a repeated call throws IllegalStateException.
 */
package au.com.welvaro.kirra;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class DashBoard_ViewBinding implements Unbinder {
    private DashBoard target;

    @UiThread
    public DashBoard_ViewBinding(DashBoard target) {
        // The decor view is the window's root, so ids anywhere in the activity layout are
        // reachable.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DashBoard_ViewBinding(DashBoard target, View source) {
        this.target = target;

        target.linear_lyout = Utils.findRequiredViewAsType(source, R.id.linear_lyout, "field 'linear_lyout'", LinearLayout.class);
        target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
        target.parent_lyout = Utils.findRequiredViewAsType(source, R.id.parent_lyout, "field 'parent_lyout'", RelativeLayout.class);
        // The field name differs from the id: fragment_container is stored in mFragmentContainer.
        target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DashBoard target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linear_lyout = null;
        target.navigation = null;
        target.parent_lyout = null;
        target.mFragmentContainer = null;
        target.drawerLayout = null;
    }
}
