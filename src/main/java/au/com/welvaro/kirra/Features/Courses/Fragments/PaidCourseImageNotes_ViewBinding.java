/*
 * Binds a PaidCourseImageNotes object's empty layout, note list and add-note button, and routes
 * button clicks to its AddnoteClick(). The constructor also keeps the button view so unbind() can
 * detach the listener as well as null the fields.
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

public class PaidCourseImageNotes_ViewBinding implements Unbinder {
    private PaidCourseImageNotes target;

    /**
     * Kept because the target's add_note field is cleared in unbind(), but the listener still has
     * to be removed from this view.
     */
    private View addNoteView;

    @UiThread
    public PaidCourseImageNotes_ViewBinding(PaidCourseImageNotes target, View source) {
        this.target = target;

        target.empty_lyout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_lyout'", LinearLayout.class);
        target.coursenote_list = Utils.findRequiredViewAsType(source, R.id.coursenote_list, "field 'coursenote_list'", RecyclerView.class);
        View view;
        // Found untyped first so the same view can take the click listener, then cast to
        // RelativeLayout for the field.
        view = Utils.findRequiredView(source, R.id.add_note, "field 'add_note' and method 'AddnoteClick'");
        target.add_note = Utils.castView(view, R.id.add_note, "field 'add_note'", RelativeLayout.class);
        addNoteView = view;
        // DebouncingOnClickListener drops clicks that come in quick succession. The listener
        // captures the constructor's target, not this.target, so it still reaches the object after
        // unbind() unless it is removed.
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
        PaidCourseImageNotes target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.empty_lyout = null;
        target.coursenote_list = null;
        target.add_note = null;

        // Removing the listener stops later clicks from calling AddnoteClick() on the unbound
        // target.
        addNoteView.setOnClickListener(null);
        addNoteView = null;
    }
}
