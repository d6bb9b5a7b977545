/*
 * Connects LoginActivity's annotated fields and click handlers to the views of its layout. The
 * constructor looks up each required view by id and casts it to the field's type. For the three
 * clickable views it installs a DebouncingOnClickListener that calls submit, SignUpClick or
 * ForgotPassword, and keeps each of those views in a field so unbind can detach its listener.
 * unbind clears the activity's view fields and these listeners; it works once, and any later call
 * throws IllegalStateException.
 */
package au.com.welvaro.kirra.Features;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131296262;

  private View view2131296396;

  private View view2131296987;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and its
    // message names the field.
    target.mainlyout = Utils.findRequiredViewAsType(source, R.id.mainlyout, "field 'mainlyout'", LinearLayout.class);
    target.app_logo = Utils.findRequiredViewAsType(source, R.id.app_logo, "field 'app_logo'", ImageView.class);
    target.input_layout_name = Utils.findRequiredViewAsType(source, R.id.input_layout_name, "field 'input_layout_name'", TextInputLayout.class);
    target.email_edt = Utils.findRequiredViewAsType(source, R.id.email_edt, "field 'email_edt'", EditText.class);
    target.input_layout_password = Utils.findRequiredViewAsType(source, R.id.input_layout_password, "field 'input_layout_password'", TextInputLayout.class);
    target.password_edt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'password_edt'", EditText.class);
    // Looked up first as a plain View because the same view is both assigned to a field and given
    // a click listener.
    view = Utils.findRequiredView(source, R.id.btn_signin, "field 'btn_signin' and method 'submit'");
    target.btn_signin = Utils.castView(view, R.id.btn_signin, "field 'btn_signin'", Button.class);
    view2131296396 = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap does not run
    // submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.signup_lyout, "field 'signup_lyout' and method 'SignUpClick'");
    target.signup_lyout = Utils.castView(view, R.id.signup_lyout, "field 'signup_lyout'", LinearLayout.class);
    view2131296987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SignUpClick();
      }
    });
    target.noaccount_lbl = Utils.findRequiredViewAsType(source, R.id.noaccount_lbl, "field 'noaccount_lbl'", TextView.class);
    target.signup_txt = Utils.findRequiredViewAsType(source, R.id.signup_txt, "field 'signup_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.Forgotpassowrd_txt, "field 'Forgotpassowrd_txt' and method 'ForgotPassword'");
    target.Forgotpassowrd_txt = Utils.castView(view, R.id.Forgotpassowrd_txt, "field 'Forgotpassowrd_txt'", TextView.class);
    view2131296262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ForgotPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a second unbind fails the null check above
    // instead of clearing twice.
    this.target = null;

    target.mainlyout = null;
    target.app_logo = null;
    target.input_layout_name = null;
    target.email_edt = null;
    target.input_layout_password = null;
    target.password_edt = null;
    target.btn_signin = null;
    target.signup_lyout = null;
    target.noaccount_lbl = null;
    target.signup_txt = null;
    target.Forgotpassowrd_txt = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listener classes.
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131296987.setOnClickListener(null);
    view2131296987 = null;
    view2131296262.setOnClickListener(null);
    view2131296262 = null;
  }
}
