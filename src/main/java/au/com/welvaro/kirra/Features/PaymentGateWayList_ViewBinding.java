/*
 * Connects PaymentGateWayList's gateway RecyclerView and price layout to views in the layout and
 * clears them on unbind. Lookups start from the decor view when no source is given, and they throw
 * if an id is missing or of the wrong type. unbind throws if it is called twice.
 */
package au.com.welvaro.kirra.Features;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PaymentGateWayList_ViewBinding implements Unbinder {
    private PaymentGateWayList target;

    @UiThread
    public PaymentGateWayList_ViewBinding(PaymentGateWayList target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaymentGateWayList_ViewBinding(PaymentGateWayList target, View source) {
        this.target = target;

        target.gatewayselection = Utils.findRequiredViewAsType(source, R.id.gatewayselection, "field 'gatewayselection'", RecyclerView.class);
        target.price_layout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'price_layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentGateWayList target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared first, which is what makes a repeat call fail.
            this.target = null;
            target.gatewayselection = null;
            target.price_layout = null;
        }
    }
}
