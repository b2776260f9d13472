/*
 * Connects a list row's holder to its views: the constructor finds the name text view and sends
 * clicks on the row body to the holder's onItemClick, and unbind undoes both. Unbind may run only
 * once; a second call throws because target is already null.
 */
package com.oblabex.partner.sdm.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.sdm.R;

public class SDMHomeActivity$SDMHomeViewHolder_ViewBinding implements Unbinder {
  private SDMHomeActivity.SDMHomeViewHolder target;

  private View viewBodyLayout;

  public SDMHomeActivity$SDMHomeViewHolder_ViewBinding(final SDMHomeActivity.SDMHomeViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llBodyLayout, "method 'onItemClick'");
    viewBodyLayout = view;
    // The debouncing listener drops repeated clicks that arrive before it re-enables, so a quick
    // double tap calls onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    SDMHomeActivity.SDMHomeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;

    // The listener is detached so the row view no longer reaches the holder after unbinding.
    viewBodyLayout.setOnClickListener(null);
    viewBodyLayout = null;
  }
}
