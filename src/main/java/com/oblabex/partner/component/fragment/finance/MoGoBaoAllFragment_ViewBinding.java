/*
 * Binds the RecyclerView with id rv into MoGoBaoAllFragment.rv and clears it in unbind. Binding
 * fails if the layout lacks that view, and a second unbind throws because target is already null.
 */
package com.oblabex.partner.component.fragment.finance;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class MoGoBaoAllFragment_ViewBinding implements Unbinder {
  private MoGoBaoAllFragment target;

  public MoGoBaoAllFragment_ViewBinding(MoGoBaoAllFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MoGoBaoAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
