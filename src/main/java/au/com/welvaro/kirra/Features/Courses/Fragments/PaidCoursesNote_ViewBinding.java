/*
 * Connects PaidCoursesNote's annotated fields to views in its inflated layout, and routes taps on
 * add_note to AddnoteClick. unbind clears those fields and removes the listener again.
 */
package au.com.welvaro.kirra.Features.Courses.Fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaidCoursesNote_ViewBinding implements Unbinder {
    private PaidCoursesNote target;

    /**
     * Holds the add_note view so that unbind can remove the listener set on it.
     */
    private View view7f09004c;

    @UiThread
    public PaidCoursesNote_ViewBinding(final PaidCoursesNote target, View source) {
        this.target = target;

        View view;
        // These lookups are "required": a missing id or a mismatched view type throws, and the
        // message names the field.
        target.empty_lyout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_lyout'", LinearLayout.class);
        target.coursenote_list = Utils.findRequiredViewAsType(source, R.id.coursenote_list, "field 'coursenote_list'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.add_note, "field 'add_note' and method 'AddnoteClick'");
        target.add_note = Utils.castView(view, R.id.add_note, "field 'add_note'", RelativeLayout.class);
        view7f09004c = view;
        // The debouncing listener drops rapid repeat taps, so a quick double tap does not open two
        // note dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.AddnoteClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PaidCoursesNote target = this.target;
        // Calling unbind a second time throws, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.empty_lyout = null;
        target.coursenote_list = null;
        target.add_note = null;

        view7f09004c.setOnClickListener(null);
        view7f09004c = null;
    }
}
