/*
 * Finds the news fragment's four bound views by id in the inflated root and stores them in its
 * fields. unbind clears those fields and also drops the fragment reference, so it works only once;
 * a second call throws.
 */
package au.com.welvaro.kirra.Features.News.Fragments;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

public class NewsActivity_ViewBinding implements Unbinder {
  private NewsActivity target;

  @UiThread
  public NewsActivity_ViewBinding(NewsActivity target, View source) {
    this.target = target;

    // The lookup fails when the id is missing from the layout, so the layout and the field types
    // must stay in step.
    target.nestedscroll = Utils.findRequiredViewAsType(source, R.id.nestedscroll, "field 'nestedscroll'", NestedScrollView.class);
    target.shimmer_layout = Utils.findRequiredViewAsType(source, R.id.shimmer_layout, "field 'shimmer_layout'", ShimmerFrameLayout.class);
    target.newslist = Utils.findRequiredViewAsType(source, R.id.newslist, "field 'newslist'", RecyclerView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is cleared before the fields, so a repeated unbind hits the null
    // check above.
    this.target = null;

    target.nestedscroll = null;
    target.shimmer_layout = null;
    target.newslist = null;
    target.webview = null;
  }
}
