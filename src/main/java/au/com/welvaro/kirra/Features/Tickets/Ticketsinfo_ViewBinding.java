/*
 * Connects Ticketsinfo's annotated fields to their views and routes Continue button clicks to
 * ContinueClick, then releases them in unbind. The constructor looks up each view by id and throws
 * if one is missing. unbind nulls the fields, removes the click listener, and may run only once.
 */
package au.com.welvaro.kirra.Features.Tickets;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Ticketsinfo_ViewBinding implements Unbinder {
  private Ticketsinfo target;

  private View view7f0900cc;

  @UiThread
  public Ticketsinfo_ViewBinding(Ticketsinfo target) {
    // Uses the window's decor view as the root, so all ids are searched across the whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ticketsinfo_ViewBinding(final Ticketsinfo target, View source) {
    this.target = target;

    View view;
    target.name_edt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'name_edt'", EditText.class);
    target.mobileno_edt = Utils.findRequiredViewAsType(source, R.id.mobileno_edt, "field 'mobileno_edt'", EditText.class);
    target.Email_edt = Utils.findRequiredViewAsType(source, R.id.Email_edt, "field 'Email_edt'", EditText.class);
    target.totalamount_lyout = Utils.findRequiredViewAsType(source, R.id.totalamount_lyout, "field 'totalamount_lyout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.continue_btn, "field 'continue_btn' and method 'ContinueClick'");
    target.continue_btn = Utils.castView(view, R.id.continue_btn, "field 'continue_btn'", Button.class);
    // The button view is kept so that unbind can detach its listener after the target's field has
    // been nulled.
    view7f0900cc = view;
    // DebouncingOnClickListener drops rapid repeat clicks, limiting duplicate booking requests
    // from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ContinueClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Ticketsinfo target = this.target;
    // Clearing target first makes a second unbind call fail instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name_edt = null;
    target.mobileno_edt = null;
    target.Email_edt = null;
    target.totalamount_lyout = null;
    target.continue_btn = null;

    view7f0900cc.setOnClickListener(null);
    view7f0900cc = null;
  }
}
