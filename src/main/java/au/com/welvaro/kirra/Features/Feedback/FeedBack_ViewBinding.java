/*
 * Connects the feedback form's layout to the fields of a FeedBack target and routes taps on the
 * submit button to its SubmitClick. The constructor needs the inflated layout, because each lookup
 * fails if a view id is missing or holds another type. unbind then releases every view and the
 * click listener, and it may be called only once.
 */
package au.com.welvaro.kirra.Features.Feedback;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import fr.ganfra.materialspinner.MaterialSpinner;

public class FeedBack_ViewBinding implements Unbinder {
  /**
   * The target is held until unbind so that a second call can be detected, and it is null
   * afterwards.
   */
  private FeedBack target;

  /**
   * This holds the submit button, kept so that unbind can remove its click listener.
   */
  private View view7f0901c3;

  @UiThread
  public FeedBack_ViewBinding(final FeedBack target, View source) {
    this.target = target;

    View view;
    target.parent_lyout = Utils.findRequiredViewAsType(source, R.id.parent_lyout, "field 'parent_lyout'", LinearLayout.class);
    target.input_layout_name = Utils.findRequiredViewAsType(source, R.id.input_layout_name, "field 'input_layout_name'", TextInputLayout.class);
    target.name_edt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'name_edt'", EditText.class);
    target.input_layout_email = Utils.findRequiredViewAsType(source, R.id.input_layout_email, "field 'input_layout_email'", TextInputLayout.class);
    target.email_edt = Utils.findRequiredViewAsType(source, R.id.email_edt, "field 'email_edt'", EditText.class);
    target.input_layout_mobileno = Utils.findRequiredViewAsType(source, R.id.input_layout_mobileno, "field 'input_layout_mobileno'", TextInputLayout.class);
    target.mobileno_edt = Utils.findRequiredViewAsType(source, R.id.mobileno_edt, "field 'mobileno_edt'", EditText.class);
    target.feedbacktype_spinner = Utils.findRequiredViewAsType(source, R.id.feedbacktype_spinner, "field 'feedbacktype_spinner'", MaterialSpinner.class);
    target.input_layout_message = Utils.findRequiredViewAsType(source, R.id.input_layout_message, "field 'input_layout_message'", TextInputLayout.class);
    target.message_edt = Utils.findRequiredViewAsType(source, R.id.message_edt, "field 'message_edt'", EditText.class);
    // The submit button is fetched as a plain View first, so the same reference can take the
    // listener and be stored for unbind. It is then cast to Button for the field.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'SubmitClick'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    view7f0901c3 = view;
    // DebouncingOnClickListener drops a tap that arrives before the main thread has finished with
    // the previous one, so a quick double tap calls SubmitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so the button keeps the target reachable until
        // the listener is removed in unbind.
        target.SubmitClick();
      }
    });
    target.feedbackdesc_txt = Utils.findRequiredViewAsType(source, R.id.feedbackdesc_txt, "field 'feedbackdesc_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBack target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second call throw at the check above.
    this.target = null;

    target.parent_lyout = null;
    target.input_layout_name = null;
    target.name_edt = null;
    target.input_layout_email = null;
    target.email_edt = null;
    target.input_layout_mobileno = null;
    target.mobileno_edt = null;
    target.feedbacktype_spinner = null;
    target.input_layout_message = null;
    target.message_edt = null;
    target.submit_btn = null;
    target.feedbackdesc_txt = null;

    // Removing the listener drops the button's link to the target, so the view and the screen can
    // be freed separately.
    view7f0901c3.setOnClickListener(null);
    view7f0901c3 = null;
  }
}
