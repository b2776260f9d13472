/*
 * Binds one MyViewHolder row to its inflated item view. The constructor fills the name field and
 * attaches a debouncing click listener to the body layout that calls the holder's onItemClick.
 * unbind reverses both steps, and it can run only once.
 */
package com.oblabex.partner.sdm;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SDMHomeActivity$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws instead of clearing twice.
   */
  private SDMHomeActivity.MyViewHolder target;

  /**
   * Kept only so unbind can detach the click listener attached in the constructor.
   */
  private View bodyLayoutView;

  public SDMHomeActivity$MyViewHolder_ViewBinding(final SDMHomeActivity.MyViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llBodyLayout, "method 'onItemClick'");
    bodyLayoutView = view;
    // ButterKnife's debouncing listener drops repeated taps that arrive in quick succession, so
    // one burst of taps starts at most one onItemClick navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    SDMHomeActivity.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;

    bodyLayoutView.setOnClickListener(null);
    bodyLayoutView = null;
  }
}
