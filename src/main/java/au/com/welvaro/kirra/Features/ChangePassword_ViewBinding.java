/*
 * Connects a ChangePassword screen to its layout. The constructor looks up each view by resource
 * ID under a root view, casts it to the expected widget type and stores it in the target's
 * matching field. It also attaches a click listener to the change-password button that calls the
 * target's setBtn_changepassword. unbind undoes this by clearing every field and the button
 * listener, and it works once per binding, since a second call throws. The lookups can only
 * succeed after the target's content view has been set, because each required view must already
 * exist in the hierarchy.
 */
package au.com.welvaro.kirra.Features;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class ChangePassword_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null to mark the bindings as cleared.
   */
  private ChangePassword target;

  /**
   * Keeps the button view so unbind can still detach its click listener after the target's button
   * field has been cleared.
   */
  private View view7f090089;

  @UiThread
  public ChangePassword_ViewBinding(ChangePassword target) {
    // Uses the window's decor view as the search root, so every view in the activity's hierarchy
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePassword_ViewBinding(final ChangePassword target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if no view has this ID or if it is not of the given class, so
    // the layout and the field types must stay in step.
    target.changepassword_lyout = Utils.findRequiredViewAsType(source, R.id.changepassword_lyout, "field 'changepassword_lyout'", LinearLayout.class);
    target.applogo = Utils.findRequiredViewAsType(source, R.id.app_logo, "field 'applogo'", ImageView.class);
    target.input_layout_oldpassword = Utils.findRequiredViewAsType(source, R.id.input_layout_oldpassword, "field 'input_layout_oldpassword'", TextInputLayout.class);
    target.input_layout_nwpswrd = Utils.findRequiredViewAsType(source, R.id.input_layout_nwpswrd, "field 'input_layout_nwpswrd'", TextInputLayout.class);
    target.oldpswrd_edt = Utils.findRequiredViewAsType(source, R.id.oldpswrd_edt, "field 'oldpswrd_edt'", EditText.class);
    target.input_layout_confirmpswd = Utils.findRequiredViewAsType(source, R.id.input_layout_confirmpswd, "field 'input_layout_confirmpswd'", TextInputLayout.class);
    target.newpassword_edt = Utils.findRequiredViewAsType(source, R.id.newpassword_edt, "field 'newpassword_edt'", EditText.class);
    target.confirmpassword_edt = Utils.findRequiredViewAsType(source, R.id.confirmpassword_edt, "field 'confirmpassword_edt'", EditText.class);
    // The button is looked up once as a plain View, so the same reference serves both the field
    // cast and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_changepassword, "field 'btn_changepassword' and method 'setBtn_changepassword'");
    target.btn_changepassword = Utils.castView(view, R.id.btn_changepassword, "field 'btn_changepassword'", Button.class);
    view7f090089 = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a double tap does not
    // call setBtn_changepassword twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtn_changepassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePassword target = this.target;
    // A second call throws instead of doing nothing, because the first call has already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changepassword_lyout = null;
    target.applogo = null;
    target.input_layout_oldpassword = null;
    target.input_layout_nwpswrd = null;
    target.oldpswrd_edt = null;
    target.input_layout_confirmpswd = null;
    target.newpassword_edt = null;
    target.confirmpassword_edt = null;
    target.btn_changepassword = null;

    // The listener is removed from the stored view rather than from the target's field, which has
    // already been cleared above.
    view7f090089.setOnClickListener(null);
    view7f090089 = null;
  }
}
