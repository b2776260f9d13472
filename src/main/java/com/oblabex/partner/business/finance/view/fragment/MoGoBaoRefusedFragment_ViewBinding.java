/*
 * Binds the fragment's RecyclerView field to the R.id.rv view found in the source view, and clears
 * that field again on unbind.
 */
package com.oblabex.partner.business.finance.view.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class MoGoBaoRefusedFragment_ViewBinding implements Unbinder {
  private MoGoBaoRefusedFragment target;

  public MoGoBaoRefusedFragment_ViewBinding(MoGoBaoRefusedFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MoGoBaoRefusedFragment target = this.target;
    // A second unbind call throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
