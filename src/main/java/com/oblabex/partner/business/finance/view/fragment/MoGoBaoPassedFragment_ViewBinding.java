/*
 * Connects the fragment's rv field to the R.id.rv view of the inflated layout and clears it on
 * unbind; a second unbind throws IllegalStateException.
 */
package com.oblabex.partner.business.finance.view.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class MoGoBaoPassedFragment_ViewBinding implements Unbinder {
  private MoGoBaoPassedFragment target;

  public MoGoBaoPassedFragment_ViewBinding(MoGoBaoPassedFragment target, View source) {
    this.target = target;

    // Fails when the layout has no R.id.rv view or that view is not a RecyclerView.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MoGoBaoPassedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
