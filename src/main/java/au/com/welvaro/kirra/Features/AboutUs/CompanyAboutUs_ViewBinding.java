/*
 * Binds CompanyAboutUs's four view fields from the inflated layout by id.
 * Utils.findRequiredViewAsType fails if a view is missing or has the wrong type. unbind nulls the
 * same fields again.
 */
package au.com.welvaro.kirra.Features.AboutUs;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CompanyAboutUs_ViewBinding implements Unbinder {
    private CompanyAboutUs target;

    @UiThread
    public CompanyAboutUs_ViewBinding(CompanyAboutUs target, View source) {
        this.target = target;

        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
        target.img_row = Utils.findRequiredViewAsType(source, R.id.img_row, "field 'img_row'", ImageView.class);
        target.aboutus_desc = Utils.findRequiredViewAsType(source, R.id.aboutus_txt, "field 'aboutus_desc'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompanyAboutUs target = this.target;
        // Unbind may run only once, because target is cleared on the first call and a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scroll = null;
        target.img_row = null;
        target.aboutus_desc = null;
        target.webView = null;
    }
}
