/*
 * Connects the view fields of a UserContact to views in a layout, and later disconnects them. The
 * constructor looks up each view by resource id under the given root, casts it to the field's type
 * and assigns it. unbind then nulls the same fields. The two must be called in that order, and
 * unbind only once, because it clears its own target reference and refuses a second call.
 */
package au.com.welvaro.kirra.Features.ContactUs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import fr.ganfra.materialspinner.MaterialSpinner;

public class UserContact_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind, and null afterwards, which is how a repeated unbind
   * is detected.
   */
  private UserContact target;

  /**
   * Each lookup throws an exception naming the quoted field if the id is absent under source or
   * the view has another type, so every listed id must exist in the layout inflated into source.
   */
  @UiThread
  public UserContact_ViewBinding(UserContact target, View source) {
    this.target = target;

    target.restaurentname_txt = Utils.findRequiredViewAsType(source, R.id.restaurentname_txt, "field 'restaurentname_txt'", TextView.class);
    target.socialmedia_layout = Utils.findRequiredViewAsType(source, R.id.socialmedia_layout, "field 'socialmedia_layout'", LinearLayout.class);
    target.addresslbl_txt = Utils.findRequiredViewAsType(source, R.id.addresslbl_txt, "field 'addresslbl_txt'", TextView.class);
    target.useraddress_txt = Utils.findRequiredViewAsType(source, R.id.useraddress_txt, "field 'useraddress_txt'", TextView.class);
    target.phone_txt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'phone_txt'", TextView.class);
    // The field is WebSite_txt but the layout id is website_txt, so renaming either side means
    // editing this line.
    target.WebSite_txt = Utils.findRequiredViewAsType(source, R.id.website_txt, "field 'WebSite_txt'", TextView.class);
    target.enquiry_spinner = Utils.findRequiredViewAsType(source, R.id.enquiry_spinner, "field 'enquiry_spinner'", MaterialSpinner.class);
    target.submitform_btn = Utils.findRequiredViewAsType(source, R.id.submitform_btn, "field 'submitform_btn'", Button.class);
    target.name_edt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'name_edt'", EditText.class);
    target.Contact_edt = Utils.findRequiredViewAsType(source, R.id.Contact_edt, "field 'Contact_edt'", EditText.class);
    target.email_edt = Utils.findRequiredViewAsType(source, R.id.email_edt, "field 'email_edt'", EditText.class);
    target.Message_edt = Utils.findRequiredViewAsType(source, R.id.Message_edt, "field 'Message_edt'", EditText.class);
    target.address_lyout = Utils.findRequiredViewAsType(source, R.id.address_lyout, "field 'address_lyout'", LinearLayout.class);
    target.contactusform_lyout = Utils.findRequiredViewAsType(source, R.id.contactusform_lyout, "field 'contactusform_lyout'", LinearLayout.class);
    target.enquryformlbl = Utils.findRequiredViewAsType(source, R.id.enquryformlbl, "field 'enquryformlbl'", TextView.class);
    target.nameWrapper = Utils.findRequiredViewAsType(source, R.id.nameWrapper, "field 'nameWrapper'", TextInputLayout.class);
    target.emailWrapper = Utils.findRequiredViewAsType(source, R.id.emailWrapper, "field 'emailWrapper'", TextInputLayout.class);
    target.contactwrapper = Utils.findRequiredViewAsType(source, R.id.contactwrapper, "field 'contactwrapper'", TextInputLayout.class);
    target.messageWrapper = Utils.findRequiredViewAsType(source, R.id.messageWrapper, "field 'messageWrapper'", TextInputLayout.class);
    target.map_lyout = Utils.findRequiredViewAsType(source, R.id.map_lyout, "field 'map_lyout'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call it, so that these twenty fields are cleared and the
   * target is released.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserContact target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference makes a second unbind throw and stops this binding from keeping the
    // UserContact reachable.
    this.target = null;

    // Nulling each field drops the UserContact's references to the views, so the view hierarchy
    // can be freed even if the UserContact object outlives it.
    target.restaurentname_txt = null;
    target.socialmedia_layout = null;
    target.addresslbl_txt = null;
    target.useraddress_txt = null;
    target.phone_txt = null;
    target.WebSite_txt = null;
    target.enquiry_spinner = null;
    target.submitform_btn = null;
    target.name_edt = null;
    target.Contact_edt = null;
    target.email_edt = null;
    target.Message_edt = null;
    target.address_lyout = null;
    target.contactusform_lyout = null;
    target.enquryformlbl = null;
    target.nameWrapper = null;
    target.emailWrapper = null;
    target.contactwrapper = null;
    target.messageWrapper = null;
    target.map_lyout = null;
  }
}
