/*
 * Attaches the five views of an ImageNoteadpater.MyViewHolder by id when it is constructed, and
 * unbind clears them again. findRequiredViewAsType throws if an id is missing from the layout or
 * has the wrong view type. A second call to unbind throws IllegalStateException, because the
 * target is cleared on the first call.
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

public class ImageNoteadpater$MyViewHolder_ViewBinding implements Unbinder {
  private ImageNoteadpater.MyViewHolder target;

  @UiThread
  public ImageNoteadpater$MyViewHolder_ViewBinding(ImageNoteadpater.MyViewHolder target,
      View source) {
    this.target = target;

    target.noteicon = Utils.findRequiredViewAsType(source, R.id.noteicon, "field 'noteicon'", ImageView.class);
    target.notedesc = Utils.findRequiredViewAsType(source, R.id.notedesc, "field 'notedesc'", TextView.class);
    target.editimg = Utils.findRequiredViewAsType(source, R.id.editimg, "field 'editimg'", ImageView.class);
    target.deleteImg = Utils.findRequiredViewAsType(source, R.id.delete_img, "field 'deleteImg'", RelativeLayout.class);
    target.mailCell = Utils.findRequiredViewAsType(source, R.id.mail_cell, "field 'mailCell'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageNoteadpater.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are, so any later unbind call fails at the null
    // check.
    this.target = null;

    target.noteicon = null;
    target.notedesc = null;
    target.editimg = null;
    target.deleteImg = null;
    target.mailCell = null;
  }
}
