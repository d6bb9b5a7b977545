/*
 * Wires a LecturesandSectionsAdapter row holder to its layout. The constructor looks up each of
 * the twelve row views in the given source view by resource id and stores it in the matching
 * holder field. unbind() releases them again. The constructor must run first, and unbind() works
 * only once, because it clears the stored target.
 */
package au.com.welvaro.kirra.Features.Courses.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LecturesandSectionsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. unbind() sets this to null, which is how a repeated unbind()
   * call is detected.
   */
  private LecturesandSectionsAdapter.MyViewHolder target;

  @UiThread
  public LecturesandSectionsAdapter$MyViewHolder_ViewBinding(
      LecturesandSectionsAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the source or the view has a different
    // class, so a layout that lacks any of these views fails here rather than at first use.
    target.sectionstitle_txt = Utils.findRequiredViewAsType(source, R.id.sectionstitle_txt, "field 'sectionstitle_txt'", TextView.class);
    target.lectureid_txt = Utils.findRequiredViewAsType(source, R.id.lectureid_txt, "field 'lectureid_txt'", TextView.class);
    target.coursecomplete_img = Utils.findRequiredViewAsType(source, R.id.coursecomplete_img, "field 'coursecomplete_img'", ImageView.class);
    target.lecturetitle_txt = Utils.findRequiredViewAsType(source, R.id.lecturetitle_txt, "field 'lecturetitle_txt'", TextView.class);
    // The field lecturemduration_text is filled from the view with id lectureduration_text. The
    // two names differ, so renaming the field or the id must keep this pairing.
    target.lecturemduration_text = Utils.findRequiredViewAsType(source, R.id.lectureduration_text, "field 'lecturemduration_text'", TextView.class);
    target.lecturetype_img = Utils.findRequiredViewAsType(source, R.id.lecturetype_img, "field 'lecturetype_img'", ImageView.class);
    // Plain lookup with no type check, because the holder field is declared as a bare View.
    target.sectionsview_line = Utils.findRequiredView(source, R.id.sectionsview_line, "field 'sectionsview_line'");
    target.lectures_lyout = Utils.findRequiredViewAsType(source, R.id.lectures_lyout, "field 'lectures_lyout'", LinearLayout.class);
    target.main_lyout = Utils.findRequiredViewAsType(source, R.id.main_lyout, "field 'main_lyout'", LinearLayout.class);
    target.sub_lyout = Utils.findRequiredViewAsType(source, R.id.sub_lyout, "field 'sub_lyout'", LinearLayout.class);
    target.courseprogress = Utils.findRequiredViewAsType(source, R.id.courseprogress, "field 'courseprogress'", SeekBar.class);
    target.lecturemaxduration_text = Utils.findRequiredViewAsType(source, R.id.lecturemaxduration_text, "field 'lecturemaxduration_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LecturesandSectionsAdapter.MyViewHolder target = this.target;
    // A second unbind() reaches this throw because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row views once bindings are
    // released.
    target.sectionstitle_txt = null;
    target.lectureid_txt = null;
    target.coursecomplete_img = null;
    target.lecturetitle_txt = null;
    target.lecturemduration_text = null;
    target.lecturetype_img = null;
    target.sectionsview_line = null;
    target.lectures_lyout = null;
    target.main_lyout = null;
    target.sub_lyout = null;
    target.courseprogress = null;
    target.lecturemaxduration_text = null;
  }
}
