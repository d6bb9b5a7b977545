/*
 * Looks up each of the holder's six row views by id, casts it to the type its field declares and
 * stores it in that field; unbind later sets those fields back to null. The constructor must run
 * first, and unbind may be called only once.
 */
package au.com.welvaro.kirra.Features.Courses.Adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TextNotesAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TextNotesAdapter.MyViewHolder target;

  @UiThread
  public TextNotesAdapter$MyViewHolder_ViewBinding(TextNotesAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the row or the view has another
    // type, and the quoted field name appears in that error.
    target.notetitle = Utils.findRequiredViewAsType(source, R.id.notetitle, "field 'notetitle'", TextView.class);
    target.notedesc = Utils.findRequiredViewAsType(source, R.id.notedesc, "field 'notedesc'", TextView.class);
    target.noteicon = Utils.findRequiredViewAsType(source, R.id.noteicon, "field 'noteicon'", ImageView.class);
    target.edit_img = Utils.findRequiredViewAsType(source, R.id.editimg, "field 'edit_img'", ImageView.class);
    target.deleteImg = Utils.findRequiredViewAsType(source, R.id.delete_img, "field 'deleteImg'", RelativeLayout.class);
    target.mail_cell = Utils.findRequiredViewAsType(source, R.id.mail_cell, "field 'mail_cell'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextNotesAdapter.MyViewHolder target = this.target;
    // Clearing target first means a second unbind reaches this check and throws instead of
    // silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notetitle = null;
    target.notedesc = null;
    target.noteicon = null;
    target.edit_img = null;
    target.deleteImg = null;
    target.mail_cell = null;
  }
}
