/*
 * Fills the img and txt fields of an ErrorViewHolder with views found by id in the row view, and
 * nulls them on unbind.
 */
package com.oblabex.partner.base.adapter.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.base.R;

public class BaseRecyclerAdapter$ErrorViewHolder_ViewBinding implements Unbinder {
  private BaseRecyclerAdapter.ErrorViewHolder target;

  public BaseRecyclerAdapter$ErrorViewHolder_ViewBinding(BaseRecyclerAdapter.ErrorViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name goes into the failure message raised when the id is missing or the
    // view has another type.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseRecyclerAdapter.ErrorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only the first unbind gets past the check above, because target is cleared right here.
    this.target = null;

    target.img = null;
    target.txt = null;
  }
}
