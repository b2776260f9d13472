/*
 * Fills the img, txt and subtxt fields of an EmptyViewHolder with views looked up by id inside the
 * row view, and nulls them again on unbind.
 */
package com.oblabex.partner.base.adapter.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.base.R;

public class BaseRecyclerAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private BaseRecyclerAdapter.EmptyViewHolder target;

  public BaseRecyclerAdapter$EmptyViewHolder_ViewBinding(BaseRecyclerAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails at once if source has no view with that id or the view there is
    // not of the requested type.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    target.subtxt = Utils.findRequiredViewAsType(source, R.id.subtxt, "field 'subtxt'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseRecyclerAdapter.EmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so any later unbind call throws instead of
    // clearing twice.
    this.target = null;

    target.img = null;
    target.txt = null;
    target.subtxt = null;
  }
}
