/*
 * Connects a Registration instance to its inflated layout: the constructor finds each required
 * view by id, checks its type, assigns it to the matching field and attaches debounced click
 * listeners that call EditProfilePic, DOBClick and RegistrationClick. unbind reverses this by
 * clearing the fields and detaching the listeners, and it can run only once per binding. The three
 * clickable views are kept in their own fields so their listeners can still be removed after the
 * activity's fields are cleared.
 */
package au.com.welvaro.kirra.Features;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import fr.ganfra.materialspinner.MaterialSpinner;

public class Registration_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the binding as cleared.
   */
  private Registration target;

  private View imgRowView;

  private View dobEdtView;

  private View btnSigninView;

  @UiThread
  public Registration_ViewBinding(Registration target) {
    // Searches from the window's decor view, so it must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Registration_ViewBinding(final Registration target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.main_layout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'main_layout'", LinearLayout.class);
    // Views that also take a click method are found once, then cast, so one lookup serves both the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.img_row, "field 'img_row' and method 'EditProfilePic'");
    target.img_row = Utils.castView(view, R.id.img_row, "field 'img_row'", CircleImageView.class);
    imgRowView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, which keeps a double tap from
    // opening the chooser twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.EditProfilePic();
      }
    });
    target.input_layout_name = Utils.findRequiredViewAsType(source, R.id.input_layout_name, "field 'input_layout_name'", TextInputLayout.class);
    target.input_layout_lname = Utils.findRequiredViewAsType(source, R.id.input_layout_lname, "field 'input_layout_lname'", TextInputLayout.class);
    target.input_layout_phoneno = Utils.findRequiredViewAsType(source, R.id.input_layout_phoneno, "field 'input_layout_phoneno'", TextInputLayout.class);
    target.input_layout_Dob = Utils.findRequiredViewAsType(source, R.id.input_layout_Dob, "field 'input_layout_Dob'", TextInputLayout.class);
    target.input_layout_email = Utils.findRequiredViewAsType(source, R.id.input_layout_email, "field 'input_layout_email'", TextInputLayout.class);
    target.input_layout_password = Utils.findRequiredViewAsType(source, R.id.input_layout_password, "field 'input_layout_password'", TextInputLayout.class);
    target.input_layout_confirmpassword = Utils.findRequiredViewAsType(source, R.id.input_layout_confirmpassword, "field 'input_layout_confirmpassword'", TextInputLayout.class);
    target.name_edt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'name_edt'", EditText.class);
    target.Lastname_edt = Utils.findRequiredViewAsType(source, R.id.Lastname_edt, "field 'Lastname_edt'", EditText.class);
    target.phonenumber_edt = Utils.findRequiredViewAsType(source, R.id.phonenumber_edt, "field 'phonenumber_edt'", EditText.class);
    target.gender_spinner = Utils.findRequiredViewAsType(source, R.id.gender_spinner, "field 'gender_spinner'", MaterialSpinner.class);
    view = Utils.findRequiredView(source, R.id.Dob_edt, "field 'Dob_edt' and method 'DOBClick'");
    target.Dob_edt = Utils.castView(view, R.id.Dob_edt, "field 'Dob_edt'", EditText.class);
    dobEdtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.DOBClick();
      }
    });
    target.email_edt = Utils.findRequiredViewAsType(source, R.id.email_edt, "field 'email_edt'", EditText.class);
    target.password_edt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'password_edt'", EditText.class);
    target.confirmpassword_edt = Utils.findRequiredViewAsType(source, R.id.confirmpassword_edt, "field 'confirmpassword_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_signin, "field 'btn_signin' and method 'RegistrationClick'");
    target.btn_signin = Utils.castView(view, R.id.btn_signin, "field 'btn_signin'", Button.class);
    btnSigninView = view;
    // Debouncing here also keeps a quick double tap from running RegistrationClick, and so from
    // sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.RegistrationClick();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Registration target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_layout = null;
    target.img_row = null;
    target.input_layout_name = null;
    target.input_layout_lname = null;
    target.input_layout_phoneno = null;
    target.input_layout_Dob = null;
    target.input_layout_email = null;
    target.input_layout_password = null;
    target.input_layout_confirmpassword = null;
    target.name_edt = null;
    target.Lastname_edt = null;
    target.phonenumber_edt = null;
    target.gender_spinner = null;
    target.Dob_edt = null;
    target.email_edt = null;
    target.password_edt = null;
    target.confirmpassword_edt = null;
    target.btn_signin = null;
    target.mToolbar = null;

    // Listeners are detached through the saved views because the activity's own view fields were
    // already set to null above.
    imgRowView.setOnClickListener(null);
    imgRowView = null;
    dobEdtView.setOnClickListener(null);
    dobEdtView = null;
    btnSigninView.setOnClickListener(null);
    btnSigninView = null;
  }
}
