/*
 * Binds thirteen views of a lecture screen into fields of a LecturesandSections object and clears
 * them again. The constructor finds each view by resource id under the given root view and writes
 * it straight into the target's fields. Those fields hold views only between construction and
 * unbind(), and a second unbind() throws.
 */
package au.com.welvaro.kirra.Features.Courses.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class LecturesandSections_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind() can null the fields; the first unbind() call sets it to null.
     */
    private LecturesandSections target;

    @UiThread
    public LecturesandSections_ViewBinding(LecturesandSections target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the quoted field if the id is missing
        // under source or the view has another type, so a layout lacking any of these views fails
        // here rather than later.
        target.documentlyout = Utils.findRequiredViewAsType(source, R.id.documentlyout, "field 'documentlyout'", LinearLayout.class);
        target.open_btn = Utils.findRequiredViewAsType(source, R.id.open_btn, "field 'open_btn'", Button.class);
        target.leture_img = Utils.findRequiredViewAsType(source, R.id.leture_img, "field 'leture_img'", ImageView.class);
        target.video_thumbimg = Utils.findRequiredViewAsType(source, R.id.video_thumbimg, "field 'video_thumbimg'", ImageView.class);
        target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btnPlay, "field 'btnPlay'", ImageView.class);
        target.youtube_player_view = Utils.findRequiredViewAsType(source, R.id.youtube_player_view, "field 'youtube_player_view'", YouTubePlayerView.class);
        // Untyped lookup: the divider is stored as a plain View, so no type check is made.
        target.vidoeplayer_divider = Utils.findRequiredView(source, R.id.vidoeplayer_divider, "field 'vidoeplayer_divider'");
        // The resource id is tab_lyout while the field is tabLyout; the error text uses the field
        // name.
        target.tabLyout = Utils.findRequiredViewAsType(source, R.id.tab_lyout, "field 'tabLyout'", LinearLayout.class);
        target.resources_lyout = Utils.findRequiredViewAsType(source, R.id.resources_lyout, "field 'resources_lyout'", LinearLayout.class);
        target.textnote_lyout = Utils.findRequiredViewAsType(source, R.id.textnote_lyout, "field 'textnote_lyout'", LinearLayout.class);
        target.imgnote_lyout = Utils.findRequiredViewAsType(source, R.id.imgnote_lyout, "field 'imgnote_lyout'", LinearLayout.class);
        target.lectureslbl_txt = Utils.findRequiredViewAsType(source, R.id.lectureslbl_txt, "field 'lectureslbl_txt'", TextView.class);
        target.lectures_list = Utils.findRequiredViewAsType(source, R.id.lectures_list, "field 'lectures_list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LecturesandSections target = this.target;
        // A second call ends here because the first one cleared this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field stops the target from holding on to the old view tree after unbind.
        target.documentlyout = null;
        target.open_btn = null;
        target.leture_img = null;
        target.video_thumbimg = null;
        target.btnPlay = null;
        target.youtube_player_view = null;
        target.vidoeplayer_divider = null;
        target.tabLyout = null;
        target.resources_lyout = null;
        target.textnote_lyout = null;
        target.imgnote_lyout = null;
        target.lectureslbl_txt = null;
        target.lectures_list = null;
    }
}
