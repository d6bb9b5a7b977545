/*
 * Binds the empty layout and course list of a MyCourses fragment by resource id and clears them on
 * unbind().
 */
package au.com.welvaro.kirra.Features.Courses.Fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyCourses_ViewBinding implements Unbinder {
    private MyCourses target;

    @UiThread
    public MyCourses_ViewBinding(MyCourses target, View source) {
        this.target = target;

        // Throws naming the field if the id is missing under source or has another type.
        target.empty_lyout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_lyout'", LinearLayout.class);
        target.mycourses = Utils.findRequiredViewAsType(source, R.id.mycourses, "field 'mycourses'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCourses target = this.target;
        // The first unbind() clears this.target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.empty_lyout = null;
        target.mycourses = null;
    }
}
