/*
 * ButterKnife view binding for MoGoBaoCheckingFragment: the constructor finds the required rv
 * RecyclerView in the source view and assigns it to the fragment, and unbind clears that field
 * again.
 */
package com.oblabex.partner.business.finance.view.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class MoGoBaoCheckingFragment_ViewBinding implements Unbinder {
  private MoGoBaoCheckingFragment target;

  public MoGoBaoCheckingFragment_ViewBinding(MoGoBaoCheckingFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MoGoBaoCheckingFragment target = this.target;
    // A second unbind call fails because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
