/*
 * Connects MenuActivity's five @BindView fields to views in its layout and later clears them. The
 * one-argument constructor searches from the window's decor view, so setContentView must have run
 * first. Each lookup throws an exception naming the field if the id is missing or the view has a
 * different type. unbind nulls the stored target before clearing the fields, so a second call
 * throws instead of clearing again.
 */
package au.com.welvaro.kirra.Features;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

public class MenuActivity_ViewBinding implements Unbinder {
    private MenuActivity target;

    @UiThread
    public MenuActivity_ViewBinding(MenuActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MenuActivity_ViewBinding(MenuActivity target, View source) {
        this.target = target;

        // Lines follow the @BindView fields of MenuActivity; adding a field there needs a matching
        // lookup here and a matching null in unbind.
        target.parent_lyout = Utils.findRequiredViewAsType(source, R.id.parent_lyout, "field 'parent_lyout'", RelativeLayout.class);
        target.menulist = Utils.findRequiredViewAsType(source, R.id.menulist, "field 'menulist'", RecyclerView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.shimmer_layout = Utils.findRequiredViewAsType(source, R.id.shimmer_layout, "field 'shimmer_layout'", ShimmerFrameLayout.class);
        target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MenuActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.parent_lyout = null;
            target.menulist = null;
            target.mToolbar = null;
            target.shimmer_layout = null;
            target.content_layout = null;
        }
    }
}
