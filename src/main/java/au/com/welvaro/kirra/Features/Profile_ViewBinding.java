/*
 * Connects Profile's form fields, image views, buttons and toolbar to the layout, and wires four
 * of them to click handlers on Profile. Views with handlers are kept in their own fields so unbind
 * can detach the listeners. Each listener extends DebouncingOnClickListener, which drops a second
 * click that arrives before the first has been handled, so a double tap calls the handler once.
 * unbind clears the target first, then nulls all bound fields and removes the listeners, and it
 * throws if called again.
 */
package au.com.welvaro.kirra.Features;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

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

public class Profile_ViewBinding implements Unbinder {
    private Profile target;
    /**
     * Held only so unbind can remove the click listener; the listener keeps its own reference to
     * the Profile passed to the constructor.
     */
    private View editImgClickView;
    private View dobEdtClickView;
    private View changePasswordClickView;
    private View signOutClickView;

    @UiThread
    public Profile_ViewBinding(Profile target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Profile_ViewBinding(Profile target, View source) {
        this.target = target;

        target.img_row = Utils.findRequiredViewAsType(source, R.id.img_row, "field 'img_row'", CircleImageView.class);
        // The description names both the field and the method, so a missing view reports which
        // handler could not be attached; castView then checks the type separately.
        View view = Utils.findRequiredView(source, R.id.edit_img, "field 'edit_img' and method 'editImage'");
        target.edit_img = Utils.castView(view, R.id.edit_img, "field 'edit_img'", ImageView.class);
        this.editImgClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls through the constructor's target parameter, not the field, so clearing
                // this.target in unbind does not stop these calls; removing the listener does.
                target.editImage();
            }
        });
        target.input_layout_name = Utils.findRequiredViewAsType(source, R.id.input_layout_name, "field 'input_layout_name'", TextInputLayout.class);
        target.name_edt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'name_edt'", EditText.class);
        target.input_layout_lname = Utils.findRequiredViewAsType(source, R.id.input_layout_lname, "field 'input_layout_lname'", TextInputLayout.class);
        target.Lastname_edt = Utils.findRequiredViewAsType(source, R.id.Lastname_edt, "field 'Lastname_edt'", EditText.class);
        target.input_layout_email = Utils.findRequiredViewAsType(source, R.id.input_layout_email, "field 'input_layout_email'", TextInputLayout.class);
        target.email_edt = Utils.findRequiredViewAsType(source, R.id.email_edt, "field 'email_edt'", EditText.class);
        target.input_layout_phoneno = Utils.findRequiredViewAsType(source, R.id.input_layout_phoneno, "field 'input_layout_phoneno'", TextInputLayout.class);
        target.phonenumber_edt = Utils.findRequiredViewAsType(source, R.id.phonenumber_edt, "field 'phonenumber_edt'", EditText.class);
        target.gender_spinner = Utils.findRequiredViewAsType(source, R.id.gender_spinner, "field 'gender_spinner'", MaterialSpinner.class);
        target.input_layout_Dob = Utils.findRequiredViewAsType(source, R.id.input_layout_Dob, "field 'input_layout_Dob'", TextInputLayout.class);
        // The same local view is reused for each clickable view, so each one must be saved to its
        // click-view field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.Dob_edt, "field 'Dob_edt' and method 'DOBClick'");
        target.Dob_edt = Utils.castView(view, R.id.Dob_edt, "field 'Dob_edt'", EditText.class);
        this.dobEdtClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.DOBClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_changepassword, "field 'btn_changepassword' and method 'ChangePassword'");
        target.btn_changepassword = Utils.castView(view, R.id.btn_changepassword, "field 'btn_changepassword'", Button.class);
        this.changePasswordClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ChangePassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_signout, "field 'btn_signout' and method 'SignOutClick'");
        target.btn_signout = Utils.castView(view, R.id.btn_signout, "field 'btn_signout'", Button.class);
        this.signOutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.SignOutClick();
            }
        });
        // Bound without a click handler, so unbind only nulls it.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Profile target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.img_row = null;
            target.edit_img = null;
            target.input_layout_name = null;
            target.name_edt = null;
            target.input_layout_lname = null;
            target.Lastname_edt = null;
            target.input_layout_email = null;
            target.email_edt = null;
            target.input_layout_phoneno = null;
            target.phonenumber_edt = null;
            target.gender_spinner = null;
            target.input_layout_Dob = null;
            target.Dob_edt = null;
            target.btn_changepassword = null;
            target.btn_signout = null;
            target.mToolbar = null;
            // Each click view is non-null here, because the constructor either sets all four or
            // throws before the object exists.
            this.editImgClickView.setOnClickListener(null);
            this.editImgClickView = null;
            this.dobEdtClickView.setOnClickListener(null);
            this.dobEdtClickView = null;
            this.changePasswordClickView.setOnClickListener(null);
            this.changePasswordClickView = null;
            this.signOutClickView.setOnClickListener(null);
            this.signOutClickView = null;
        }
    }
}
