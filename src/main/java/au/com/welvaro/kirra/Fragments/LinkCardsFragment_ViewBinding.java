/*
 * Butter Knife binder for LinkCardsFragment that assigns its one RecyclerView field from the
 * inflated view and clears it on unbind. Binding throws if the id is absent or not a RecyclerView,
 * and a second unbind throws IllegalStateException.
 */
package au.com.welvaro.kirra.Fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LinkCardsFragment_ViewBinding implements Unbinder {
  private LinkCardsFragment target;

  @UiThread
  public LinkCardsFragment_ViewBinding(LinkCardsFragment target, View source) {
    this.target = target;

    target.linkedcards_list = Utils.findRequiredViewAsType(source, R.id.linkedcards_list, "field 'linkedcards_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkCardsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linkedcards_list = null;
  }
}
